package LorlaTro.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import LorlaTro.tools.Indicators;
import LorlaTro.tools.SpriteCollection;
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

/**
 * Walked by touch into the level's three hazards, the player loses its 3 hit points: the level is lost, the game
 * freezes and the level-failed dialog (group 120's, timers 20 and 21) offers Restart and Main menu. Restart plays
 * the level again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
public class LevelPlayJobTest {

    @Test
    public void losingEveryHitPointShowsTheLevelFailedDialog() {
        GameRun run = GameScenes.toLevel();
        // The player is the first sprite of group 58; group 57 is the move area.
        int player = GameScenes.group(58)[0];
        int area = GameScenes.group(57)[0];
        GameManager m = GameManager.getInstance();
        // the right side of the move area (group 57): each press walks the player right, into the next hazard
        float x = (Indicators.getSpritePositionX(m, area) - Indicators.getScreenPositionX(m) + Indicators.getSpriteWidth(m, area)) / 2880f - 2;
        float y = (Indicators.getSpritePositionY(m, area) - Indicators.getScreenPositionY(m) + Indicators.getSpriteHeight(m, area) / 2f) / 2880f;
        // Hit points are scaled by 2880: 8640, 5760, 2880, then 0. Each pass holds the press until
        // exactly one point is lost.
        for (int hp = 8640; hp > 0; hp -= 2880) {
            final int left = hp - 2880;
            long t = SystemClock.uptimeMillis();
            run.canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            assertTrue(run.runUntil(() -> GameScenes.value(Variables.property12, player) == left, 8000));
            run.canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
            run.run(400);
        }
        final int[] dialog = {-1};
        assertTrue(run.runUntil(() -> {
            // The failed dialog is told apart by its two valid buttons, Restart and Main menu.
            for (int d : GameScenes.group(63))
                if (((SpriteCollection) Variables.property25.get(d)).countValidSprites() == 2)
                    dialog[0] = d;
            return dialog[0] != -1;
        }, 5000));
        assertEquals(1, GameScenes.group(63).length);
        // Volatile slot 9 is 2880 while the level is lost, and 0 again after the restart.
        assertEquals(2880, Variables.global_intVolatile[9]);
        assertTrue(m.isCurrentlyFrozen());

        // Restart: the level loads again and runs, unfrozen, with its wave and the player's 3 hit points
        int roomsBefore = run.rooms.size();
        GameScenes.tap(run, GameScenes.dialogButton(dialog[0], 8640), true);
        assertTrue(run.runUntil(() -> run.rooms.size() > roomsBefore + 1 && run.room() == 12, 15000));
        // Group 70 holding one sprite marks the wave as present.
        assertTrue(run.runUntil(() -> GameScenes.group(70).length == 1, 3000));
        assertEquals(8640, GameScenes.value(Variables.property12, GameScenes.group(58)[0]));
        assertEquals(0, Variables.global_intVolatile[9]);
        assertFalse(GameManager.getInstance().isCurrentlyFrozen());
    }
}
