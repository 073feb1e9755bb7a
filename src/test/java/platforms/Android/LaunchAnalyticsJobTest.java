/*
 * Simulates a market install by broadcasting an install referrer, then starts the game through
 * GameRun and checks what the analytics tracker received on that first launch. It expects three
 * custom variables (the stored installation UUID, a count and a days value) and page views with a
 * launch count and an activation page that ends in the referrer.
 */
package platforms.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.List;
import java.util.regex.Pattern;

import norrolio.common.utils.FilePref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.device.Background;
import stubs.gl.ShadowEglHelper;
import stubs.gl.ShadowValidSurfaceView;

/** The first launch after a market install reports its count, install UUID, days and activation page with the referrer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
public class LaunchAnalyticsJobTest {

    @Test
    public void firstLaunchReportsActivationWithTheReferrer() {
        String referrer = "utm_source=google&utm_medium=cpc&utm_campaign=spring";
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", referrer));
        // The broadcast is settled before GameRun.start, so the first launch already finds the
        // referrer it has to report.
        Background.idle();

        GameRun run = GameRun.start();
        GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
        // The custom variables are set while the looper runs, so the test waits for the third
        // before it reads all three.
        assertTrue(run.runUntil(() -> tracker.getCustomVar(3) != null, 5000));
        assertEquals(new FilePref(app, "installation").getString("installation.uuid", null), tracker.getCustomVar(1)[1]);
        assertEquals("1", tracker.getCustomVar(2)[1]);
        assertEquals("0", tracker.getCustomVar(3)[1]);
        // The stored counter is one ahead of the "1" reported in variable 2.
        assertEquals(2, new FilePref(app, "installation").getInt("installation.launches", 0));

        assertTrue(run.runUntil(() -> tracker.getTrackedPageViews().toString().contains("/Launches/1"), 5000));
        List<String> pages = tracker.getTrackedPageViews();
        // The list prints as "[a, b, ...]". The pattern wants an entry holding game_, then
        // /activation/SD=0 or 1, and ending in the quoted referrer, closed by a comma or the
        // bracket.
        assertTrue(pages.toString(), pages.toString().matches(".*game_[^,/]*/activation/SD=[01]/" + Pattern.quote(referrer) + "[,\\]].*"));
        run.stop();
    }
}
