/*
 * Broadcasts a referrer naming the lannero source and a mobtag campaign, lets the receivers and
 * started services run, then checks both stored copies and the request sent to v2/ws.php.
 */
package sdkjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.content.Intent;

import norrolio.common.utils.FilePref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Background;

/**
 * The market's install referrer is stored by both receivers, and a LanneRo one sends the
 * attribution request to ws.lannero.com (this machine, through the test hosts file).
 */
@RunWith(RobolectricTestRunner.class)
public class ReferrerTest extends SdkJobs {

    @Test
    public void referrerStoredAndLanneRoRequestSent() throws Exception {
        // assumeTrue skips, rather than fails, the test when the server cannot take port 80.
        assumeTrue("port 80 is needed for ws.lannero.com", server.takesLanneRo());
        server.put("v2/ws.php", "OK\n");
        // The campaign value mobtag-7 comes back as mobtag=mobtag-7 in the request checked below.
        String referrer = "utm_source=lannero&utm_campaign=mobtag-7";

        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", referrer));
        Background.idle();
        runServices();

        // One copy is kept in the "installation" FilePref under market.referrer, the other in the
        // "analytics" shared preferences.
        assertEquals(referrer, new FilePref(app, "installation").getString("market.referrer", null));
        assertEquals(referrer, app.getSharedPreferences("analytics", 0).getString("analytics.marketreferrer", null));
        assertTrue(server.requests().toString(), requested("GET /v2/ws.php?mobtag=mobtag-7&campaign_action_id=1&"));
    }
}
