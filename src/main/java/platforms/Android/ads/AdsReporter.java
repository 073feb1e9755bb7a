package platforms.Android.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Listener the game activity hands to its banner provider; told when a provider shows its
 * banner.
 */
public class AdsReporter {
	private static final String TAG = "AdsReporter";

	private final Activity mActivity;

	public AdsReporter(Activity activity) {
		mActivity = activity;
	}

	public void onAdShown(String network) {
		// getLocalClassName gives the activity's class name relative to the app's package; the
		// value is only logged.
		Log.d(TAG, network + " banner shown in " + mActivity.getLocalClassName());
	}
}
