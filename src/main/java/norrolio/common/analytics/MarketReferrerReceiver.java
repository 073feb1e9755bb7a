/*
 * Install-referrer receiver: when the broadcast carries a "referrer" extra, it saves the value
 * under "market.referrer" in the "installation" FilePref and passes it to
 * GoogleAnalytics.setReferrer, which creates the tracker if needed. The intent is then always
 * forwarded to the library's AnalyticsReceiver.
 */
package norrolio.common.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.apps.analytics.AnalyticsReceiver;

import norrolio.common.utils.FilePref;
import norrolio.common.utils.L;

public class MarketReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    	 String referrer = intent.getStringExtra("referrer");
         String filename = "installation";

         // A null referrer skips saving and setReferrer, but the intent is still forwarded.
         if (referrer != null) {
             FilePref prefs = new FilePref(context, filename);
             prefs.edit()
                     .putString("market.referrer", referrer)
                     .commit();
             if (L.isEnabled()) L.d("Saving google anayltics referrer: " + referrer);
             GoogleAnalytics.setReferrer(referrer);
         }
        // Continue as usual thru the original AnalyticsReceiver implementation.
         try {
            // Any exception from the library receiver is swallowed, so onReceive never throws it.
            new AnalyticsReceiver().onReceive(context, intent);
        } catch (Exception e) {
            
        }
    }
}
