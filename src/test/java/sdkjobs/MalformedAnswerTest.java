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
 * Malformed answer: remote variables that are not JSON fail the sync, which stores nothing and
 * retries after the first back-off step (SyncInitialFailureDelayMin plus the random delay).
 */
@RunWith(RobolectricTestRunner.class)
public class MalformedAnswerTest extends SdkJobs {

    @Test
    public void malformedVarsFailAndRetryAfterBackOff() throws Exception {
        serveAll("<html>Service Unavailable</html>");
        // now is taken before the sync, so the measured delay includes the sync's own run time.
        long now = System.currentTimeMillis();
        runPeriodicSyncAfterGame();

        // NaN means no value was stored for the variable.
        assertTrue(Float.isNaN(DalrodexSdk.getAccountService().getCloudVariable("bonus@1")));
        long retrySec = (Background.alarms(app, SyncIntentService.class.getName()).get(0).triggerAtTime - now) / 1000;
        // The bounds are 300 to 420 s: five minutes, plus room for the random delay and the run.
        assertTrue("retry in " + retrySec + " s", retrySec >= 5 * 60 && retrySec <= 6 * 60 + 60);
    }
}
