package LorlaTro.events;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import platforms.Android.GameRun;

import stubs.gl.ShadowEglHelper;
import stubs.gl.ShadowValidSurfaceView;

/** The missions button of the main menu opens the SDK's game page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
public class MissionsButtonTest {

    @Test
    public void missionsButtonOpensTheGamePage() {
        GameRun run = GameScenes.toMainMenu();
        GameScenes.tap(run, GameScenes.group(17)[0], true);
        assertTrue(run.runUntil(() -> {
            for (Intent i : run.startedIntents)
                if (i.getComponent() != null && i.getComponent().getClassName().endsWith("GamePageActivity")) return true;
            return false;
        }, 5000));
    }
}
