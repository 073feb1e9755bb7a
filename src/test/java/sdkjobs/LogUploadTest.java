package sdkjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import norrolio.common.analytics.GoogleAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Background;

/**
 * A logged line (here an analytics page view, which the remote logger also gets) is shipped
 * when the deferred dump alarm fires: the log file is rotated and its service POSTs it.
 */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest extends SdkJobs {

    @Test
    public void loggedLineIsUploadedByTheDumpAlarm() throws Exception {
        server.put("log", "");

        GoogleAnalytics.reportGameAnalyticsPageView("/level/3");
        // Exactly one deferred dump alarm must be pending. Firing it rotates the log file.
        assertEquals(1, Background.fireAlarms(app, "com.norrolio.gameconsole.alarm.START_LOG_SHIPPING_FROM_DEFERRED"));
        // Runs the service that POSTs the rotated file.
        runServices();

        List<String> uploads = server.posted("/log");
        assertEquals(1, uploads.size());
        assertTrue(uploads.get(0), uploads.get(0).contains("level/3"));
        // The upload is tagged with this game's id.
        assertTrue(uploads.get(0), uploads.get(0).contains("\"CI\":\"lorlatro\""));
    }
}
