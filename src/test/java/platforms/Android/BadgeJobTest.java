package platforms.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import LorlaTro.tools.Actions;

import android.widget.TextView;

import dalrodex.norrolio.gameconsole.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import platforms.base.ResourceManager;

import stubs.gl.ShadowEglHelper;
import stubs.gl.ShadowValidSurfaceView;

/**
 * G12: on the main menu the game unlocks its level-1 badge, whose mission the catalog holds, then asks for the SDK
 * overlay from its own thread, as its timer does: the overlay counts one mission completed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
public class BadgeJobTest {

    @Test
    public void unlockedBadgeShowsInTheOverlay() {
        GameRun run = GameRun.start();
        assertTrue(run.runUntil(() -> run.room() == 2, 40000));
        // the badge that finishing level 1 awards (CustomEventHandler.awardBadge), as the game names it
        String badge = ResourceManager.getBadgeText(0, 0);
        assertTrue(Actions.isBadgeEnabled(badge));
        assertFalse(Actions.isBadgeUnlocked(badge));
        Actions.unlockBadge(badge);

        boolean[] shown = new boolean[2];
        new Thread(() -> { shown[0] = Actions.displayDalrodexOverlay(); shown[1] = true; }).start();
        assertTrue(run.runUntil(() -> shown[1], 10000));
        assertTrue(shown[0]);
        assertTrue(Actions.isBadgeUnlocked(badge));
        TextView missions = (TextView) run.activity.findViewById(R.id.overlay_notification_counterText);
        assertEquals("1", missions.getText().toString());
        run.stop();
    }
}
