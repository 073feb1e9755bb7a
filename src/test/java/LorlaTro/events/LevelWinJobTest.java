package LorlaTro.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import LorlaTro.tools.Actions;
import LorlaTro.tools.Variables;

import android.view.View;
import android.widget.TextView;

import dalrodex.norrolio.gameconsole.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import platforms.Android.GameRun;
import platforms.Android.LorlaTro_2;
import platforms.base.ResourceManager;

import stubs.gl.ShadowEglHelper;
import stubs.gl.ShadowValidSurfaceView;

/**
 * Level 1's wave (group 137's layout) is one enemy; FIRE shoots it, the level is won: the completed dialog
 * shows the score, the stars, best score and next level are stored, the level's badge completes its mission and the
 * SDK's overlay shows over the game. Next level leaves the dialog for level 2, which runs unfrozen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
public class LevelWinJobTest {

    @Test
    public void shootingTheWaveWinsTheLevel() {
        GameRun run = GameScenes.toLevel();
        String badge = ResourceManager.getBadgeText(0, 0);
        assertFalse(Actions.isBadgeUnlocked(badge));
        // Set before the win, so that the reached level stored afterwards can be checked as 5760,
        // level 2.
        Variables.global_intCloud[26] = 2880;                       // a player who has reached level 1 only
        // The wave (group 70) must be present before FIRE (group 31) is tapped.
        assertTrue(run.runUntil(() -> GameScenes.group(70).length == 1, 3000));
        GameScenes.tap(run, GameScenes.group(31)[0], true);

        final int[] dialog = {-1};
        assertTrue(run.runUntil(() -> {
            for (int d : GameScenes.group(63))
                if (GameScenes.value(Variables.property28, d) == 8640)
                    dialog[0] = d;
            return dialog[0] != -1;
        }, 5000));
        // The score is property1 of group 120's first sprite.
        int score = GameScenes.value(Variables.property1, GameScenes.group(120)[0]);
        assertTrue(score > 0);
        // On the win, slot 0 gets level 1's stars, slot 35 the best score and slot 26 the next
        // level.
        assertEquals(2880, Variables.global_intCloud[0]);
        assertEquals(score, Variables.global_intCloud[35]);
        assertEquals(5760, Variables.global_intCloud[26]);
        assertTrue(run.runUntil(() -> Actions.isBadgeUnlocked(badge), 3000));

        // Polled, since the overlay view appears only some time after the win.
        assertTrue(run.runUntil(() -> run.activity.findViewById(R.id.overlay_notification_counterText) != null, 5000));
        TextView missions = run.activity.findViewById(R.id.overlay_notification_counterText);
        assertEquals("1", missions.getText().toString());
        assertFalse(LorlaTro_2.Instance.isBannerShown());
        run.activity.findViewById(R.id.close_btn).performClick();

        int roomsBefore = run.rooms.size();
        // 11520 is the Next level action.
        GameScenes.tap(run, GameScenes.dialogButton(dialog[0], 11520), true);
        assertTrue(run.runUntil(() -> run.rooms.size() > roomsBefore + 1 && run.room() == 12, 15000));
        // The current level is now 5760, level 2.
        assertEquals(5760, Variables.global_intVolatile[3]);
        assertTrue(run.runUntil(() -> GameScenes.group(70).length == 1, 3000));
        assertFalse(GameManager.getInstance().isCurrentlyFrozen());
    }
}
