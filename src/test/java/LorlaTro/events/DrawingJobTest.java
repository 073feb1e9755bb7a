package LorlaTro.events;

import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import platforms.Android.GameRun;

import stubs.gl.ShadowEglHelper;
import stubs.gl.ShadowValidSurfaceView;
import stubs.gl.StandInGL;

/**
 * From the start the game loop draws frames through GL10; the main menu, reached by the game's own flow, draws its
 * tiled background (27x17 tiles of one texture), sprites (one textured quad each), canvas shapes (filled rectangles)
 * and text (glyph quads of the font texture).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
public class DrawingJobTest {

    @Test
    public void mainMenuDrawsBackgroundSpritesShapesAndText() {
        GameRun run = GameRun.start();
        // More than 10 frames shows that the loop keeps drawing, not just a first frame.
        assertTrue("no frame drawn", run.runUntil(() -> StandInGL.frameCount() > 10, 10000));
        assertTrue(run.runUntil(() -> run.room() == 2, 30000));
        // missing() looks only at the last frame, so it is retried until a single frame holds
        // everything.
        assertTrue("main menu: " + missing(), run.runUntil(() -> run.room() == 2 && missing() == null, 15000));
    }

    /** What the last frame lacks, or null. */
    private static String missing() {
        Object texture = null, background = null;
        int tiles = 0, shapes = 0, textBatches = 0;
        Set<Object> sprites = new HashSet<Object>();
        for (StandInGL.Call c : StandInGL.lastFrame()) {
            // args[1] of glBindTexture is the texture name; later draws use it.
            if (c.name.equals("glBindTexture"))
                texture = c.args[1];
            else if (c.name.equals("glDrawElements") && c.args[0].equals(6))
                shapes++;
            else if (c.name.equals("glDrawElements")) {
                // Six indices per quad (two triangles), so a draw of 12 indices is 2 quads.
                int quads = (Integer) c.args[1] / 6;
                // The texture of the first quad draw in the frame is taken to be the background's.
                if (background == null)
                    background = texture;
                if (texture == background)
                    tiles += quads;
                else if (quads == 1)
                    sprites.add(texture);
                else
                    textBatches++;
            }
        }
        // The background must be exactly 27 × 17 = 459 tiles.
        if (tiles != 27 * 17)
            return "tiled background of " + tiles + " tiles";
        if (sprites.size() < 2)
            return "sprites " + sprites;
        if (shapes == 0)
            return "no canvas shape";
        return textBatches == 0 ? "no text" : null;
    }
}
