package LorlaTro.events;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import LorlaTro.tools.SpriteCollection;
import LorlaTro.tools.Variables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import platforms.Android.GameRun;
import platforms.Android.PersistenceStorage;
import platforms.base.ResourceManager;

import stubs.gl.ShadowEglHelper;
import stubs.gl.ShadowValidSurfaceView;

/**
 * The activity's pause during a level saves the variables and pauses the sounds; back in, the level's pause menu
 * (the game's own, group 63, as level 12 is listed in Int[50]) shows over the frozen game; its Resume brings the
 * sounds back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
public class PauseResumeJobTest {

    @Test
    public void pauseSavesAndResumeShowsTheMenu() throws Exception {
        GameRun run = GameScenes.toLevel();
        // The record is removed first, so its reappearance proves this pause saved it.
        PersistenceStorage.remove("PersistentVariablesRecord");
        run.controller.pause();
        assertTrue(run.runUntil(() -> PersistenceStorage.isExists("PersistentVariablesRecord"), 3000));
        // mySoundsPaused is private and static, so it is read by reflection with a null target.
        Field paused = ResourceManager.class.getDeclaredField("mySoundsPaused");
        paused.setAccessible(true);
        assertTrue(paused.getBoolean(null));

        run.controller.resume();
        // A one-element array lets the lambda hand back the dialog it found.
        final int[] menu = {-1};
        assertTrue(run.runUntil(() -> {
            // The pause menu is the group-63 dialog whose property28 is 2880 and which holds three
            // valid sprites. The game must also be frozen underneath it.
            for (int d : GameScenes.group(63))
                if (GameScenes.value(Variables.property28, d) == 2880 && ((SpriteCollection) Variables.property25.get(d)).countValidSprites() == 3)
                    menu[0] = d;
            return menu[0] != -1 && GameManager.getInstance().isCurrentlyFrozen();
        }, 5000));

        // Resume: the game runs again, with its sounds
        GameScenes.tap(run, GameScenes.dialogButton(menu[0], 2880), true);
        // Resume must both unfreeze the game and clear the paused flag of the sounds.
        assertTrue(run.runUntil(() -> !GameManager.getInstance().isCurrentlyFrozen(), 3000));
        assertFalse(paused.getBoolean(null));
    }
}
