package LorlaTro.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import LorlaTro.tools.Variables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import platforms.Android.GameRun;

import stubs.gl.ShadowEglHelper;
import stubs.gl.ShadowValidSurfaceView;

/** A tap on a level tile of the main menu makes it the current level and loads the game room (room 10 = level 12). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
public class LevelSelectTest {

    @Test
    public void levelSelectLoadsTheChosenLevel() {
        GameScenes.toLevel();
        // Slot 3 is the current level, scaled by 2880: 2880 is level 1. Slot 4 holds 28800, that
        // is 10, the game room.
        assertEquals(2880, Variables.global_intVolatile[3]);
        assertEquals(28800, Variables.global_intVolatile[4]);
    }
}
