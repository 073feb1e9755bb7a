package LorlaTro.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import LorlaTro.BasicCanvas;
import LorlaTro.tools.Indicators;
import LorlaTro.tools.IntVector;
import LorlaTro.tools.SpriteCollection;
import LorlaTro.tools.Variables;
import LorlaTro.tools.java.MutableInteger;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import platforms.Android.GameRun;
import platforms.Android.LorlaTro_2;

import stubs.gl.ShadowEglHelper;
import stubs.gl.ShadowValidSurfaceView;

/**
 * The game's custom events, run by the game itself from its start (GameRun) with the shipped data, driven by touch,
 * keys and the game's timers. Room N of the game is level N+2 of the engine: the level select loads level 12.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
public class CustomEventsTest {

    private static int value(LorlaTro.tools.IntHashtable property, int sprite) {
        return ((MutableInteger) property.get(sprite)).Value;
    }

    private static int[] group(int g) {
        IntVector v = GameManager.groupsArray[g];
        int n = 0;
        int[] ids = new int[v.Size];
        for (int i = 0; i < v.Size; i++)
            if (v.Array[i] != -1) ids[n++] = v.Array[i];
        return java.util.Arrays.copyOf(ids, n);
    }

    /** Touch down and up on the centre of a sprite, in screen pixels. */
    private static void tap(GameRun run, int sprite, boolean release) {
        GameManager m = GameManager.getInstance();
        float scale = 800f * 2880 / Indicators.getCanvasWidth(BasicCanvas.Canvas);
        float x = (Indicators.getSpritePositionX(m, sprite) - Indicators.getScreenPositionX(m) + Indicators.getSpriteWidth(m, sprite) / 2f) / 2880 * scale;
        float y = (Indicators.getSpritePositionY(m, sprite) - Indicators.getScreenPositionY(m) + Indicators.getSpriteHeight(m, sprite) / 2f) / 2880 * scale;
        long t = SystemClock.uptimeMillis();
        run.canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        run.run(200);
        if (release)
            run.canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
        run.run(300);
    }

    private static GameRun toMainMenu() {
        GameRun run = GameRun.start();
        assertTrue(run.runUntil(() -> run.room() == 1, 10000));
        BasicCanvas.Canvas.setNextLevel(2, false, false);
        assertTrue(run.runUntil(() -> run.room() == 2 && BasicCanvas.Canvas.myTotalTimeElapsed > 500, 15000));
        return run;
    }

    /** Taps the level-1 tile of the level select: the level becomes current and its room loads. */
    private static GameRun toLevel() {
        GameRun run = toMainMenu();
        int tile = -1;
        for (int button : group(303)) {
            SpriteCollection icons = (SpriteCollection) Variables.property1.get(button);
            if (icons.retrieveFirstSprite() != -1 && value(Variables.property0, icons.retrieveFirstSprite()) == 2880)
                tile = button;
        }
        assertTrue("no level-1 tile", tile != -1);
        tap(run, tile, true);
        assertTrue(run.runUntil(() -> run.room() == 12 && BasicCanvas.Canvas.myTotalTimeElapsed > 500, 15000));
        return run;
    }

    @Test
    public void introGoesThroughTheLoadingRoomToTheMainMenu() {
        GameRun run = GameRun.start();
        assertTrue(run.runUntil(() -> run.room() == 1, 10000));
        // the intro's status (timer 55, then the SDK init result) moves on; the loading bar then finishes
        assertTrue(run.runUntil(() -> run.room() == 0, 30000));
        assertTrue(run.runUntil(() -> run.room() == 2, 15000));
    }

    @Test
    public void levelSelectLoadsTheChosenLevel() {
        toLevel();
        assertEquals(2880, Variables.global_intVolatile[3]);
        assertEquals(28800, Variables.global_intVolatile[4]);
    }

    @Test
    public void pauseInALevelShowsTheGamesMenu() {
        GameRun run = toLevel();
        run.key(KeyEvent.KEYCODE_MENU);
        final int[] menu = {-1};
        assertTrue(run.runUntil(() -> {
            for (int d : group(63))
                if (value(Variables.property28, d) == 2880 && ((SpriteCollection) Variables.property25.get(d)).countValidSprites() == 3)
                    menu[0] = d;
            return menu[0] != -1;
        }, 5000));
        SpriteCollection buttons = (SpriteCollection) Variables.property25.get(menu[0]);
        int[] actions = new int[3];
        for (int i = 0, n = 0; i < buttons.getLength(); i++)
            if (buttons.isValid(i)) actions[n++] = value(Variables.property0, buttons.getSprite(i));
        java.util.Arrays.sort(actions);
        // resume, main menu, restart
        assertEquals("[2880, 5760, 8640]", java.util.Arrays.toString(actions));
        assertTrue(GameManager.getInstance().isCurrentlyFrozen());
    }

    @Test
    public void mainMenuShowsTheBanner() {
        GameRun run = toMainMenu();
        assertTrue(run.runUntil(() -> LorlaTro_2.Instance.isBannerShown(), 3000));
    }

    @Test
    public void missionsButtonOpensTheGamePage() {
        GameRun run = toMainMenu();
        tap(run, group(17)[0], true);
        assertTrue(run.runUntil(() -> {
            for (Intent i : run.startedIntents)
                if (i.getComponent() != null && i.getComponent().getClassName().endsWith("GamePageActivity")) return true;
            return false;
        }, 5000));
    }

    @Test
    public void hazardHitCostsTheWalkingPlayerALife() {
        GameRun run = toLevel();
        int player = group(58)[0];
        assertEquals(8640, value(Variables.property12, player));
        // hold the move area (group 57) on its right side: the player walks right into the hazard
        int area = group(57)[0];
        GameManager m = GameManager.getInstance();
        float x = (Indicators.getSpritePositionX(m, area) - Indicators.getScreenPositionX(m) + Indicators.getSpriteWidth(m, area)) / 2880f - 2;
        float y = (Indicators.getSpritePositionY(m, area) - Indicators.getScreenPositionY(m) + Indicators.getSpriteHeight(m, area) / 2f) / 2880f;
        long t = SystemClock.uptimeMillis();
        run.canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        assertTrue(run.runUntil(() -> value(Variables.property12, player) == 5760, 8000));
    }
}
