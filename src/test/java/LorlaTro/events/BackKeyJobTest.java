package LorlaTro.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import LorlaTro.tools.Variables;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import platforms.Android.GameRun;

import stubs.gl.ShadowEglHelper;
import stubs.gl.ShadowValidSurfaceView;

/**
 * Back in the game's pause menu (group 62 buttons) leaves the level for the main menu; Back in the main menu
 * (group 177) asks the exit question and puts the hub button away (322 → 317); Back again answers No (group 62);
 * Back in room 4 (group 44) goes on to the level.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
public class BackKeyJobTest {

    @Test
    public void backKeyActsPerRoom() {
        GameRun run = GameScenes.toLevel();
        run.key(KeyEvent.KEYCODE_MENU);
        // The dialog of kind 2880 is the game's pause menu, opened by MENU in the level.
        assertTrue(run.runUntil(() -> dialog(2880) != -1, 5000));
        run.run(1000);
        run.key(KeyEvent.KEYCODE_BACK);
        // More than 500 ms elapsed shows the main menu is running, not only loaded.
        assertTrue(run.runUntil(() -> run.room() == 2 && LorlaTro.BasicCanvas.Canvas.myTotalTimeElapsed > 500, 15000));

        run.run(2000);
        // Taken before Back, because Back changes the hub button's group.
        int hub = GameScenes.group(317)[0];
        run.key(KeyEvent.KEYCODE_BACK);
        // The exit question is the dialog of kind 5760, and it freezes the game.
        assertTrue(run.runUntil(() -> dialog(5760) != -1 && GameManager.getInstance().isCurrentlyFrozen(), 3000));
        assertFalse(GameManager.getInstance().getSprite(hub).myPhysicalSprite.isVisible());
        run.run(1000);

        run.key(KeyEvent.KEYCODE_BACK);
        // The second Back answers No: the dialog closes, the game unfreezes and the room stays 2.
        assertTrue(run.runUntil(() -> dialog(5760) == -1 && !GameManager.getInstance().isCurrentlyFrozen(), 3000));
        assertEquals(2, run.room());

        // room 4's back sprite (group 44) goes on to the level
        LorlaTro.BasicCanvas.Canvas.setNextLevel(4, false, false);
        assertTrue(run.runUntil(() -> run.room() == 4 && LorlaTro.BasicCanvas.Canvas.myTotalTimeElapsed > 500, 15000));
        run.key(KeyEvent.KEYCODE_BACK);
        // From room 4, Back leads to room 12, the level.
        assertTrue(run.runUntil(() -> run.room() == 12, 15000));
    }

    /** The shown game dialog (group 63) of the given kind (property28), or -1. */
    private static int dialog(int kind) {
        // A dialog counts only if property29 is 2880 as well; -1 when none is shown.
        for (int d : GameScenes.group(63))
            if (GameScenes.value(Variables.property28, d) == kind && GameScenes.value(Variables.property29, d) == 2880)
                return d;
        return -1;
    }
}
