package LorlaTro.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import LorlaTro.tools.SpriteCollection;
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
 * The MENU key in the game room (listed in Int[50]) pauses the game and shows the game's own menu, not the engine's:
 * resume, restart, main menu. Main menu leaves the level for the main menu, which runs unfrozen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
public class GamePauseMenuTest {

    @Test
    public void pauseInALevelShowsTheGamesMenu() {
        GameRun run = GameScenes.toLevel();
        run.key(KeyEvent.KEYCODE_MENU);
        final int[] menu = {-1};
        // The game's menu is the group-63 dialog of kind 2880 with exactly three valid buttons.
        assertTrue(run.runUntil(() -> {
            for (int d : GameScenes.group(63))
                if (GameScenes.value(Variables.property28, d) == 2880 && ((SpriteCollection) Variables.property25.get(d)).countValidSprites() == 3)
                    menu[0] = d;
            return menu[0] != -1;
        }, 5000));
        SpriteCollection buttons = (SpriteCollection) Variables.property25.get(menu[0]);
        int[] actions = new int[3];
        // Empty slots are skipped and n counts only valid buttons, so the three found above fill
        // actions exactly.
        for (int i = 0, n = 0; i < buttons.getLength(); i++)
            if (buttons.isValid(i)) actions[n++] = GameScenes.value(Variables.property0, buttons.getSprite(i));
        // Sorted, so the check does not depend on the order of the button slots.
        java.util.Arrays.sort(actions);
        // resume, main menu, restart
        assertEquals("[2880, 5760, 8640]", java.util.Arrays.toString(actions));
        assertTrue(GameManager.getInstance().isCurrentlyFrozen());
        // The engine's in-game menu stays hidden in this room, unlike in rooms not listed in
        // Int[50].
        assertFalse(LorlaTro.BasicCanvas.Canvas.isIngameMenuVisible());

        // Main menu: the main menu runs, unfrozen
        GameScenes.tap(run, GameScenes.dialogButton(menu[0], 5760), true);
        // More than 500 ms elapsed means room 2 is running, not only loaded.
        assertTrue(run.runUntil(() -> run.room() == 2 && LorlaTro.BasicCanvas.Canvas.myTotalTimeElapsed > 500, 15000));
        assertFalse(GameManager.getInstance().isCurrentlyFrozen());
    }
}
