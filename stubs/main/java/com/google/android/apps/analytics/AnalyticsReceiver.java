// Stand-in for the Google Analytics v1 install-referrer receiver (AnalyticsReceiver of the old
// analytics jar, which no registry serves). It hands the referrer to the in-memory tracker
// stand-in and sends nothing.
package com.google.android.apps.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AnalyticsReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String referrer = intent.getStringExtra("referrer");
		if (referrer != null) {
			GoogleAnalyticsTracker.getInstance().setReferrer(referrer);
		}
	}
}
