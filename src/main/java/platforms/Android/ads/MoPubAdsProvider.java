package platforms.Android.ads;

/*
 * Stand-in for the MoPub ad network's banner. The network's SDK is not part of this project:
 * this provider shows a plain placeholder banner (one solid blue shape with the word "Ad").
 */

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class MoPubAdsProvider extends AndroidViewAdsProvider {

	public MoPubAdsProvider(Activity activity, ViewGroup parent) {
		super(activity, parent);
	}

	@Override
	protected View createAdView() {
		// Builds a new view on each call; the base class calls it only when it holds no banner.
		return PlaceholderBanner.create(mActivity, 0xFF1E40AF);
	}

	@Override
	protected String getNetworkName() {
		// This name appears in the listener's log line.
		return "MoPub";
	}
}
