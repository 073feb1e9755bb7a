package sdkjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import norrolio.common.DalrodexSdk;
import norrolio.common.services.sync.impl.SyncIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import stubs.device.Background;

/** The SDK start configures its services, the periodic sync and the log shipping. */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest extends SdkJobs {

    @Test
    public void startSchedulesFirstPeriodicSyncAndLogShipping() {
        // The SDK start ran before the test, so the account service already exists.
        assertNotNull(DalrodexSdk.getAccountService());
        // now is taken before the services run, so it precedes the scheduling.
        long now = System.currentTimeMillis();
        runServices();

        // initSync asks for the periodic schedule; the first one waits initDelaySeconds * 2 (12000 s)
        // plus the random delay (SyncMinRandomDelaySec..SyncMaxRandomDelaySec).
        List<ShadowAlarmManager.ScheduledAlarm> sync = Background.alarms(app, SyncIntentService.class.getName());
        // Exactly one sync alarm: the periodic one.
        assertEquals(1, sync.size());
        long delaySec = (sync.get(0).triggerAtTime - now) / 1000;
        // The bounds are 12000 to 12065 s: 12000 plus up to 60 s of random delay, plus 5 s of
        // slack for the time between now and scheduling.
        assertTrue("first sync in " + delaySec + " s", delaySec >= 12000 && delaySec <= 12060 + 5);

        // RemoteLoggerEnabled: the repeating log-shipping alarm is set
        assertEquals(1, Background.alarms(app, "com.norrolio.gameconsole.alarm.START_LOG_SHIPPING_FROM_REPEATING").size());
    }
}
