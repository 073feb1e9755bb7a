package LorlaTro.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import LorlaTro.BasicCanvas;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import platforms.Android.GameRun;

import stubs.gl.ShadowEglHelper;
import stubs.gl.ShadowValidSurfaceView;

/** The main menu (room 2) is listed in Int[50]: MENU there opens no in-game menu and leaves the game running. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
public class MenuRefusedTest {

    @Test
    public void menuKeyInTheMainMenuIsRefused() {
        GameRun run = GameScenes.toMainMenu();
        run.key(KeyEvent.KEYCODE_MENU);
        run.run(1500);
        assertFalse(BasicCanvas.Canvas.isIngameMenuVisible());
        assertNull(BasicCanvas.Canvas.getBasicScreen());
        assertFalse(GameManager.getInstance().isCurrentlyFrozen());
        assertEquals(0, GameScenes.group(63).length);
        assertEquals(2, run.room());
    }
}
