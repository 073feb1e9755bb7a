package platforms.Android.ads;

/*
 * Stand-in for the Inneractive ad network's banner. The network's SDK is not part of this
 * project: this provider shows a plain placeholder banner (one solid green shape with the word
 * "Ad"). The refresh interval is kept; a placeholder has nothing to refresh.
 */

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class InneractiveAdsProvider extends AndroidViewAdsProvider {
	/** Seconds between banner refreshes, as the network would be asked for. */
	private final int mRefreshSeconds;

	public InneractiveAdsProvider(Activity activity, ViewGroup parent, int refreshSeconds) {
		super(activity, parent);
		mRefreshSeconds = refreshSeconds;
	}

	@Override
	protected View createAdView() {
		// Builds a new view on each call. The base class calls this only when it holds no banner.
		return PlaceholderBanner.create(mActivity, 0xFF166534);
	}

	@Override
	protected String getNetworkName() {
		// This name appears in the listener's log line.
		return "Inneractive";
	}
}
