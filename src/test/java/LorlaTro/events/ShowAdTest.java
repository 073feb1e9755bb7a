package LorlaTro.events;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import platforms.Android.GameRun;
import platforms.Android.LorlaTro_2;

import stubs.gl.ShadowEglHelper;
import stubs.gl.ShadowValidSurfaceView;

/** The main menu asks for the banner (show_ads allows it by default). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
public class ShowAdTest {

    @Test
    public void mainMenuShowsTheBanner() {
        GameRun run = GameScenes.toMainMenu();
        assertTrue(run.runUntil(() -> LorlaTro_2.Instance.isBannerShown(), 3000));
    }
}
