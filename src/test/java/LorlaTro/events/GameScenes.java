package LorlaTro.events;

import static org.junit.Assert.assertTrue;

import LorlaTro.BasicCanvas;
import LorlaTro.tools.Indicators;
import LorlaTro.tools.IntVector;
import LorlaTro.tools.SpriteCollection;
import LorlaTro.tools.Variables;
import LorlaTro.tools.java.MutableInteger;

import android.os.SystemClock;
import android.view.MotionEvent;

import platforms.Android.GameRun;

/**
 * Runs the game from its start (GameRun) with the shipped data, for the tests of the game's custom events: touch,
 * keys and the game's timers drive it. Room N of the game is level N+2 of the engine; the level select loads
 * level 12. Each test class starts the game once, so each needs a fresh JVM (surefire reuseForks=false).
 */
final class GameScenes {

    private GameScenes() {
    }

    static int value(LorlaTro.tools.IntHashtable property, int sprite) {
        return ((MutableInteger) property.get(sprite)).Value;
    }

    static int[] group(int g) {
        // Slots holding -1 are skipped; the result keeps the live ids in slot order, trimmed to
        // their count.
        IntVector v = GameManager.groupsArray[g];
        int n = 0;
        int[] ids = new int[v.Size];
        for (int i = 0; i < v.Size; i++)
            if (v.Array[i] != -1) ids[n++] = v.Array[i];
        return java.util.Arrays.copyOf(ids, n);
    }

    /** The button of a game dialog (group 63, its property25) that runs the given action (property0). */
    static int dialogButton(int dialog, int action) {
        SpriteCollection buttons = (SpriteCollection) Variables.property25.get(dialog);
        for (int i = 0; i < buttons.getLength(); i++)
            if (buttons.isValid(i) && value(Variables.property0, buttons.getSprite(i)) == action)
                return buttons.getSprite(i);
        throw new AssertionError("no button for " + action);
    }

    /** Touch down and up on the centre of a sprite, in screen pixels. */
    static void tap(GameRun run, int sprite, boolean release) {
        drag(run, sprite, 0, release);
    }

    /** Touch down on the centre of a sprite, a move of dx screen pixels in steps of 10, and up if release. */
    static void drag(GameRun run, int sprite, int dx, boolean release) {
        GameManager m = GameManager.getInstance();
        // World units are divided by 2880 and then multiplied by scale. For example, with a canvas
        // width of 800 × 2880, scale is 2880, so a centre at 288000 lands at x 100 × 2880 / 2880 =
        // 100.
        float scale = 800f * 2880 / Indicators.getCanvasWidth(BasicCanvas.Canvas);
        // Subtracting the screen position follows the camera; adding half the width aims at the
        // sprite's centre.
        float x = (Indicators.getSpritePositionX(m, sprite) - Indicators.getScreenPositionX(m) + Indicators.getSpriteWidth(m, sprite) / 2f) / 2880 * scale;
        float y = (Indicators.getSpritePositionY(m, sprite) - Indicators.getScreenPositionY(m) + Indicators.getSpriteHeight(m, sprite) / 2f) / 2880 * scale;
        long t = SystemClock.uptimeMillis();
        run.canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        run.run(200);
        // Steps of at most 10 pixels toward dx, in either sign, and the last step takes the rest,
        // so moved ends exactly at dx. For dx 25 the steps reach 10, 20, 25.
        for (int moved = 0; moved != dx; ) {
            moved += Math.max(-10, Math.min(10, dx - moved));
            // Every move keeps the down time t, so it belongs to the same gesture.
            run.canvas.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + moved, y, 0));
            run.run(60);
        }
        // Without release the finger stays down, so a caller can go on holding or dragging.
        if (release)
            run.canvas.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y, 0));
        run.run(300);
    }

    static GameRun toMainMenu() {
        GameRun run = GameRun.start();
        assertTrue(run.runUntil(() -> run.room() == 1, 10000));
        BasicCanvas.Canvas.setNextLevel(2, false, false);
        // Waiting past 500 ms lets the menu's own start-up run before any touch.
        assertTrue(run.runUntil(() -> run.room() == 2 && BasicCanvas.Canvas.myTotalTimeElapsed > 500, 15000));
        return run;
    }

    /** Taps the level-1 tile of the level select: the level becomes current and its room loads. */
    static GameRun toLevel() {
        GameRun run = toMainMenu();
        int tile = -1;
        // The level-1 tile is the group-303 button whose first icon has the action value 2880.
        for (int button : group(303)) {
            SpriteCollection icons = (SpriteCollection) Variables.property1.get(button);
            if (icons.retrieveFirstSprite() != -1 && value(Variables.property0, icons.retrieveFirstSprite()) == 2880)
                tile = button;
        }
        assertTrue("no level-1 tile", tile != -1);
        tap(run, tile, true);
        // The level select loads level 12, which is room 10 of the game.
        assertTrue(run.runUntil(() -> run.room() == 12 && BasicCanvas.Canvas.myTotalTimeElapsed > 500, 15000));
        return run;
    }
}
