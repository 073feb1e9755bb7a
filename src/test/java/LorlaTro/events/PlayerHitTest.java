package LorlaTro.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import LorlaTro.tools.Indicators;
import LorlaTro.tools.Variables;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import platforms.Android.GameRun;

import stubs.gl.ShadowEglHelper;
import stubs.gl.ShadowValidSurfaceView;

/** Held on the move area, the player walks into the hazard; the hit costs one of its 3 hit points. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
public class PlayerHitTest {

    @Test
    public void hazardHitCostsTheWalkingPlayerALife() {
        GameRun run = GameScenes.toLevel();
        int player = GameScenes.group(58)[0];
        // Hit points are kept times 2880, so 8640 is 3 and the 5760 awaited below is 2.
        assertEquals(8640, GameScenes.value(Variables.property12, player));
        // hold the move area (group 57) on its right side: the player walks right into the hazard
        int area = GameScenes.group(57)[0];
        GameManager m = GameManager.getInstance();
        // Positions are scaled by 2880, and subtracting the screen position gives screen pixels. x
        // is the area's right edge less two pixels, so the touch lands just inside it. y is the
        // area's vertical middle.
        float x = (Indicators.getSpritePositionX(m, area) - Indicators.getScreenPositionX(m) + Indicators.getSpriteWidth(m, area)) / 2880f - 2;
        float y = (Indicators.getSpritePositionY(m, area) - Indicators.getScreenPositionY(m) + Indicators.getSpriteHeight(m, area) / 2f) / 2880f;
        long t = SystemClock.uptimeMillis();
        // Only a DOWN event is sent, with no UP, so the touch stays held while the level runs.
        run.canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        assertTrue(run.runUntil(() -> GameScenes.value(Variables.property12, player) == 5760, 8000));
    }
}
