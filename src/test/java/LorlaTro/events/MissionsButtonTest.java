package LorlaTro.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import LorlaTro.tools.Variables;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import platforms.Android.GameRun;

import stubs.gl.ShadowEglHelper;
import stubs.gl.ShadowValidSurfaceView;

/**
 * G3: the main menu's buttons of group 175, tapped through their touch areas (group 68): missions opens the SDK's
 * game page, more games its catalog, volume the volume dialog (297).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
public class MissionsButtonTest {

    @Test
    public void menuButtonsOpenTheGamePageTheCatalogAndTheVolumeDialog() {
        GameRun run = GameScenes.toMainMenu();
        assertEquals(3, GameScenes.group(175).length);
        GameScenes.tap(run, button(11520), true);
        assertTrue(run.runUntil(() -> started(run, "launchEvent_gameMissionPage"), 5000));
        GameScenes.tap(run, button(8640), true);
        assertTrue(run.runUntil(() -> started(run, "launchEvent_moreGames"), 5000));
        GameScenes.tap(run, button(5760), true);
        assertTrue(run.runUntil(() -> GameScenes.group(297).length == 1, 3000));
    }

    /** The group-175 button whose action (property0) is the given one. */
    static int button(int action) {
        for (int b : GameScenes.group(175))
            if (GameScenes.value(Variables.property0, b) == action) return b;
        throw new AssertionError("no button for " + action);
    }

    private static boolean started(GameRun run, String launchEvent) {
        for (Intent i : run.startedIntents)
            if (launchEvent.equals(i.getStringExtra("norrolio.gameconsole.services.SocialServiceFactory.LAUNCH_EVENT_KEY")))
                return true;
        return false;
    }
}
