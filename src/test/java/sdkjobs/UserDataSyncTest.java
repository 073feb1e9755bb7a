package sdkjobs;

import static org.junit.Assert.assertEquals;

import java.util.List;

import norrolio.common.DalrodexSdk;
import norrolio.common.utils.MoDi;
import norrolio.gameconsole.services.IAwardsManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Login, down sync (the server's XP becomes the player's) and, when the game pauses,
 * up sync, which sends only what changed since the last sync.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDataSyncTest extends SdkJobs {

    @Test
    public void loginDownThenUpSync() throws Exception {
        server.put("login", LOGIN);
        // The server already holds 300 XP for player-1.
        server.setUserTotals("player-1", 300, 40, 0); // synced from another device
        assertEquals(DalrodexSdk.DalrodexInitResult.SUCCESS, initSdk());

        // the server's 300 XP and the 100 a new player starts with, which the sync sent up
        IAwardsManager awards = MoDi.getInjector(app).getInstance(IAwardsManager.class);
        // 300 from the server plus the 100 of a new player gives 400.
        assertEquals(400, awards.getExperiencePoints());
        // The user id comes from the login answer.
        assertEquals("player-1", DalrodexSdk.getAppPref().getString("user_id", null));

        DalrodexSdk.getLifecycleListener().onGamePause();
        // Pausing the game starts the up sync, which runs here.
        runServices();

        List<String> posted = server.posted("/userdata");
        // The first POST is from init, the second from the pause.
        assertEquals(2, posted.size());
        JSONObject up = new JSONObject(posted.get(1));
        assertEquals("player-1", up.getString("userId"));
        // Nothing changed since init's sync, so nothing is added.
        assertEquals(0, up.getInt("xpToAdd"));
        assertEquals(0, up.getInt("coinsToAdd"));
    }
}
