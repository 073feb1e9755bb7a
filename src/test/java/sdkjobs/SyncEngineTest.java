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
 * After the game has run (init, then exit, which blocks only the up sync), the periodic alarm
 * runs the other categories' adapters against the stand-in, except those synced too recently;
 * remote variables reach the account service; a successful run keeps the next periodic alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncEngineTest extends SdkJobs {

    @Test
    public void periodicAlarmRunsTheAllowedAdapters() throws Exception {
        serveAll("{\"d\":[{\"Name\":\"bonus\",\"Value\":3}]}");
        assertEquals(DalrodexSdk.DalrodexInitResult.SUCCESS, initSdk());
        // Read right after init, and compared after the periodic run.
        long scheduledAt = Background.alarms(app, SyncIntentService.class.getName()).get(0).triggerAtTime;
        DalrodexSdk.getLifecycleListener().onGameExit();

        runPeriodicSync();

        // timestamp=0 because none of these categories has synced before.
        for (String request : new String[] {"GET /categories?timestamp=0", "GET /missions?timestamp=0",
                "GET /vars?timestamp=0&gameId=lorlatro 200", "GET /promotions 200"}) {
            assertTrue(request + " in " + server.requests(), requested(request));
        }
        // user data synced at init less than SyncMinMinutesBetweenSyncs ago: throttled; the up sync is blocked
        assertEquals(1, server.posted("/userdata").size());
        // The server names the variable "bonus", and it is read back as "bonus@1".
        assertEquals(3f, DalrodexSdk.getAccountService().getCloudVariable("bonus@1"), 0f);

        List<ShadowAlarmManager.ScheduledAlarm> next = Background.alarms(app, SyncIntentService.class.getName());
        // Still one alarm: no retry was added next to the periodic one.
        assertEquals(1, next.size());
        assertEquals(scheduledAt, next.get(0).triggerAtTime);
    }
}
