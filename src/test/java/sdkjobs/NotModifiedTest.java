package sdkjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import norrolio.common.DalrodexSdk;
import norrolio.common.services.sync.impl.SyncIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Background;

/**
 * 304 path: the remote variables are asked for again with their ETag; the stand-in answers 304,
 * which counts as a successful sync that keeps the stored values.
 */
@RunWith(RobolectricTestRunner.class)
public class NotModifiedTest extends SdkJobs {

    @Test
    public void notModifiedVarsKeepValuesAndSucceed() throws Exception {
        serveAll("{\"d\":[{\"Name\":\"bonus\",\"Value\":3}]}");
        runPeriodicSyncAfterGame();
        // This is the periodic alarm set after the first sync succeeded.
        long scheduledAt = Background.alarms(app, SyncIntentService.class.getName()).get(0).triggerAtTime;

        DalrodexSdk.getSyncService().syncNow(7, true, 30000);
        runServices();

        // The second request for vars must get 304 back from the server.
        assertTrue(server.requests().toString(), requested("GET /vars?timestamp=0&gameId=lorlatro 304"));
        // The value stored by the first sync survives the 304.
        assertEquals(3f, DalrodexSdk.getAccountService().getCloudVariable("bonus@1"), 0f);
        // success keeps the periodic alarm; a failure would have set a retry minutes from now
        assertEquals(scheduledAt, Background.alarms(app, SyncIntentService.class.getName()).get(0).triggerAtTime);
    }
}
