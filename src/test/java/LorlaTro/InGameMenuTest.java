package LorlaTro;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platforms.Android.GameRun;

/**
 * Runs the whole game (GameRun). The in-game menu command, declared once more in a BasicCanvas piece before the merge,
 * must keep its initializer: with it null the MENU key opened the Exit box instead of the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class InGameMenuTest {

    @Test
    public void menuKeyShowsTheInGameMenuInARoomThatAllowsIt() {
        final GameRun run = GameRun.start();
        assertTrue(run.runUntil(() -> run.room() == 1, 10000));
        // room 3 is not among the rooms without the in-game menu; rooms from 2 on pass through the loading room
        BasicCanvas.Canvas.setNextLevel(3, false, false);
        assertTrue(run.runUntil(() -> run.room() == 0 || run.room() == 3, 10000));
        if (!run.runUntil(() -> run.room() == 3, 3000))
            BasicCanvas.Canvas.setNextLevel(3, false, false);
        assertTrue(run.runUntil(() -> run.room() == 3 && BasicCanvas.Canvas.myTotalTimeElapsed > 0, 10000));

        run.key(KeyEvent.KEYCODE_MENU);
        assertTrue(run.runUntil(() -> BasicCanvas.Canvas.isIngameMenuVisible(), 5000));
    }
}
