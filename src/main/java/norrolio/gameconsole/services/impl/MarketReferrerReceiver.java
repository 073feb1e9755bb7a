package norrolio.gameconsole.services.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.apps.analytics.AnalyticsReceiver;

import lannero.ad.sdk.LanneRoSDK;

/**
 * Saves the install referrer and then passes the broadcast to exactly one of two receivers, chosen
 * by utm_source.
 */
public class MarketReferrerReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String referrer = intent.getStringExtra("referrer");
		if (referrer != null){
			SharedPreferences prefs = context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
			// commit() writes synchronously, so the referrer is stored before the broadcast is
			// passed on.
			prefs.edit().putString("analytics.marketreferrer", referrer).commit();
		}
		if (isSourceEquals(referrer, "lannero")) {
			new LanneRoSDK().onReceive(context, intent);
		} else {
			try {
				new AnalyticsReceiver().onReceive(context, intent);
			} catch (Exception ex)
			{
				// failures of the analytics receiver are ignored
			}
		}
	}

	private boolean isSourceEquals(String referrer, String sourceName) {
		if(referrer == null || sourceName == null) {
			return false;
		}
		// The referrer is parsed as '&'-separated name=value pairs. Pairs without exactly one '='
		// are skipped, and values are not URL-decoded. For example,
		// "utm_source=lannero&utm_medium=x" matches "lannero".
		String[] tuples = referrer.split("&");
		for(int i=0; i<tuples.length; i++) {
			String[] nameValue = tuples[i].split("=");
			if(nameValue.length == 2 && nameValue[0].equals("utm_source") && nameValue[1].equals(sourceName)) {
				return true;
			}
		}
		return false;
	}

}
