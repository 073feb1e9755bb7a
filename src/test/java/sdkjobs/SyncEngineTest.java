package sdkjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import norrolio.common.DalrodexSdk;
import norrolio.common.services.sync.impl.SyncIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import stubs.device.Background;

/**
 * S11: the periodic alarm runs every category's adapters against the stand-in; remote variables
 * reach the account service; a successful run keeps the next periodic alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncEngineTest extends SdkJobs {

    @Test
    public void periodicAlarmRunsAllAdapters() throws Exception {
        serveAll("{\"d\":[{\"Name\":\"bonus\",\"Value\":3}]}");
        awaitNotificationsSetUp();
        runServices();
        long scheduledAt = Background.alarms(app, SyncIntentService.class.getName()).get(0).triggerAtTime;

        runPeriodicSync();

        for (String request : new String[] {"GET /login?", "POST /userdata 200", "GET /missions?timestamp=0",
                "GET /vars?timestamp=0&gameId=lorlatro 200", "GET /promotions 200", "GET /categories"}) {
            assertTrue(request + " in " + server.requests(), requested(request));
        }
        assertEquals(3f, DalrodexSdk.getAccountService().getCloudVariable("bonus@1"), 0f);

        List<ShadowAlarmManager.ScheduledAlarm> next = Background.alarms(app, SyncIntentService.class.getName());
        assertEquals(1, next.size());
        assertEquals(scheduledAt, next.get(0).triggerAtTime);
    }
}
