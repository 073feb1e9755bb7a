package LorlaTro.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import LorlaTro.BasicCanvas;
import LorlaTro.tools.SpriteCollection;
import LorlaTro.tools.Variables;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import platforms.Android.GameRun;
import platforms.Android.LorlaTro_2;

import stubs.gl.ShadowEglHelper;
import stubs.gl.ShadowValidSurfaceView;

/**
 * The main menu asks for the banner (show_ads allows it by default), from the network the cloud's banner share (64)
 * picks; it is hidden when a level is loaded (while the activity is paused and the in-game menu shows: InGameMenuJobTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
public class ShowAdTest {

    @Test
    public void mainMenuShowsTheBannerUntilALevelLoads() {
        GameRun run = GameRun.start();
        // a banner share of 0 leaves every banner to the other network, refreshed every 30 s
        Variables.global_intCloud[64] = 0;
        Variables.global_intCloud[65] = 30 * 2880;
        assertTrue(run.runUntil(() -> run.room() == 1, 10000));
        // This jumps straight to room 2, the main menu, without waiting for the intro.
        BasicCanvas.Canvas.setNextLevel(2, false, false);
        assertTrue(run.runUntil(() -> run.room() == 2 && LorlaTro_2.Instance.isBannerShown(), 15000));
        // The extra 200 ms lets the reporter log the shown banner before the log is read.
        run.run(200);
        assertTrue(ShadowLog.getLogsForTag("AdsReporter").get(0).msg.startsWith("Inneractive banner shown"));
        // The banner view is the first child of the second child of the canvas's parent.
        View banner = ((ViewGroup) ((ViewGroup) run.canvas.getParent()).getChildAt(1)).getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The level tile is the group-303 button whose first icon has property0 2880. Buttons
        // without an icon have a first sprite of -1 and are skipped.
        for (int button : GameScenes.group(303)) {
            SpriteCollection icons = (SpriteCollection) Variables.property1.get(button);
            if (icons.retrieveFirstSprite() != -1 && GameScenes.value(Variables.property0, icons.retrieveFirstSprite()) == 2880) {
                GameScenes.tap(run, button, true);
                break;
            }
        }
        // Room 12 is the level, and loading it must hide the banner and set its view to GONE.
        assertTrue(run.runUntil(() -> run.room() == 12, 15000));
        assertFalse(LorlaTro_2.Instance.isBannerShown());
        assertEquals(View.GONE, banner.getVisibility());
    }
}
