package sdkjobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import norrolio.common.DalrodexSdk;
import norrolio.common.utils.MoDi;
import norrolio.gameconsole.services.IAwardsManager;
import norrolio.gameconsole.views.impl.Catalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * The user-data sync against a server that keeps the player's totals: XP earned in the game goes up with the next
 * sync, whose down part gives it back, so the catalog still shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDataKeptTest extends SdkJobs {

    @Test
    public void xpEarnedInTheGameStaysAfterADownSync() throws Exception {
        server.put("login", LOGIN);
        assertEquals(DalrodexSdk.DalrodexInitResult.SUCCESS, initSdk()); // a new player's first start
        IAwardsManager awards = MoDi.getInjector(app).getInstance(IAwardsManager.class);
        // Unlocking a badge awards XP through the awards manager.
        DalrodexSdk.getAccountService().unlockBadge("badge_1"); // level 1 finished: its mission's XP
        // XP is read only after the awards manager's writes have finished.
        awards.waitForIOTasks();
        int xp = awards.getExperiencePoints();

        // This second init sends the XP up, then takes the totals back down. The server keeps
        // them, so the XP must be unchanged.
        assertEquals(DalrodexSdk.DalrodexInitResult.SUCCESS, initSdk()); // the game's next start syncs
        Intent intent = new Intent(app, Catalog.class);
        // Opens the catalog as it opens when the game exits.
        intent.putExtra("norrolio.gameconsole.services.SocialServiceFactory.LAUNCH_EVENT_KEY", "launchEvent_exitGame");
        // setup runs create, start and resume, so the XP view is filled in.
        Activity catalog = Robolectric.buildActivity(Catalog.class, intent).setup().get();
        assertEquals(String.valueOf(xp), ((TextView) catalog.findViewById(R.id.pb_xpValueTextView)).getText().toString());
    }
}
