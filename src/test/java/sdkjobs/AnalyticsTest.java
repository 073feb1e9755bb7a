/*
 * Sends the market's install-referrer broadcast, reports one game page view, runs a periodic sync
 * through the SdkJobs helpers, then checks the referrer and the page views the
 * GoogleAnalyticsTracker singleton recorded.
 */
package sdkjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platforms.Android.LorlaTro_2;
import stubs.device.Background;

/**
 * The market referrer reaches the tracker; the game's page views (/game_<pkg>/...) and the
 * console's (/<pkg>/PS2/..., here the periodic sync's) are tracked.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest extends SdkJobs {

    @Test
    public void referrerAndPageViewsReachTheTracker() throws Exception {
        String referrer = "utm_source=google&utm_medium=cpc&utm_campaign=spring";
        // setPackage limits the broadcast to this app's own receivers.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", referrer));
        // Lets the broadcast be delivered before the tracker is read.
        Background.idle();
        LorlaTro_2.reportAnalyticsPageView("/room/2");
        // Waits for the notifications set-up, runs the started services, fires the sync alarm and
        // runs services again, so the sync's page views are tracked too.
        runPeriodicSync();

        GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
        assertEquals(referrer, tracker.getReferrer());
        List<String> pages = tracker.getTrackedPageViews();
        assertTrue(pages.toString(), has(pages, "game_", "/room/2"));
        // The empty prefix accepts any page that holds the sync path.
        assertTrue(pages.toString(), has(pages, "", "/PS2/SyncVerbose/StartSync/"));
    }

    /**
     * True when some page starts with start and contains part; an empty start matches every page,
     * and an empty list gives false.
     */
    private static boolean has(List<String> pages, String start, String part) {
        for (String page : pages) {
            if (page.startsWith(start) && page.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
