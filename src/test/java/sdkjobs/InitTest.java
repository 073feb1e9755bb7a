package sdkjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import platforms.Android.LorlaTro_2;
import stubs.device.Background;

/** The game polls the SDK init, whose user-data sync the stand-in answers: status 2. */
@RunWith(RobolectricTestRunner.class)
public class InitTest extends SdkJobs {

    @Test
    public void gamePollsInitToSuccess() throws Exception {
        // Only the login answer is served. The user data is kept by the server itself.
        server.put("login", LOGIN);
        awaitNotificationsSetUp();

        assertEquals(2, pollInit(this));
        // clientUserId comes from the ANDROID_ID that startServer sets.
        assertTrue(requested("GET /login?clientUserId="));
        assertTrue(requested("POST /userdata 200"));
    }

    /** As the game's init event polls getDalrodexInitStatus, with the device running the sync service. */
    static int pollInit(SdkJobs test) {
        final LorlaTro_2 game = Robolectric.buildActivity(LorlaTro_2.class).get();
        // This is an array so the lambda can write the latest status into it.
        final int[] status = {game.getDalrodexInitStatus()};
        assertTrue(Background.waitUntil(() -> {
            test.runServices();
            status[0] = game.getDalrodexInitStatus();
            // Status 1 means init is still running. Any other value ends the polling.
            return status[0] != 1;
        }, 30000));
        return status[0];
    }
}
