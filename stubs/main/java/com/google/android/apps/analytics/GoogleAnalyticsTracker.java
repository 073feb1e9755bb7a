// Stand-in for the Google Analytics v1 tracker (GoogleAnalyticsTracker of the old analytics jar,
// which no registry serves). Only the members the project calls. It keeps the session, page views,
// custom variables and referrer it is given in memory and sends nothing; tests read them back
// through getTrackedPageViews(), getCustomVar() and getReferrer().
package com.google.android.apps.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleAnalyticsTracker {

	private static final GoogleAnalyticsTracker sInstance = new GoogleAnalyticsTracker();

	private final List<String> mPageViews = new ArrayList<String>();
	private final Map<Integer, String[]> mCustomVars = new HashMap<Integer, String[]>();
	private String mAccountId;
	private String mReferrer;

	public static GoogleAnalyticsTracker getInstance() {
		return sInstance;
	}

	public synchronized void startNewSession(String accountId, int dispatchPeriodSeconds, Context context) {
		mAccountId = accountId;
	}

	public void setDebug(boolean debug) {
	}

	public void setDryRun(boolean dryRun) {
	}

	public synchronized boolean setReferrer(String referrer) {
		mReferrer = referrer;
		return true;
	}

	public synchronized void trackPageView(String page) {
		mPageViews.add(page);
	}

	/** Slots 1 to 5, as in the real tracker. */
	public synchronized boolean setCustomVar(int index, String name, String value) {
		if (index < 1 || index > 5) {
			return false;
		}
		mCustomVars.put(index, new String[] {name, value});
		return true;
	}

	// For tests.

	public synchronized List<String> getTrackedPageViews() {
		return new ArrayList<String>(mPageViews);
	}

	/** {name, value} of a slot, or null. */
	public synchronized String[] getCustomVar(int index) {
		return mCustomVars.get(index);
	}

	public synchronized String getReferrer() {
		return mReferrer;
	}

	public synchronized String getAccountId() {
		return mAccountId;
	}
}
