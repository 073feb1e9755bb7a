package platforms.Android.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A provider whose banner is an Android View: the view is created on the first show and added
 * to the ad container, hidden by visibility, and removed from the container on destroy.
 */
public abstract class AndroidViewAdsProvider implements AdsProvider {
	protected final Activity mActivity;
	private final ViewGroup mParent;
	private View mAdView;
	private AdsReporter mListener;

	public AndroidViewAdsProvider(Activity activity, ViewGroup parent) {
		mActivity = activity;
		mParent = parent;
	}

	/** Creates the banner view of this network. */
	protected abstract View createAdView();

	/** The network's name, as reported to the listener. */
	protected abstract String getNetworkName();

	@Override
	public void show() {
		// Created once and reused. After destroy, the next show creates a new view and adds it.
		if (mAdView == null) {
			mAdView = createAdView();
			mParent.addView(mAdView);
		}
		mAdView.setVisibility(View.VISIBLE);
		// Reported on every show, even when the banner was already visible. A null listener gets
		// no reports.
		if (mListener != null) {
			mListener.onAdShown(getNetworkName());
		}
	}

	@Override
	public void hide() {
		// Before the first show there is nothing to hide.
		if (mAdView != null) {
			mAdView.setVisibility(View.GONE);
		}
	}

	@Override
	public void destroy() {
		if (mAdView != null) {
			mParent.removeView(mAdView);
			mAdView = null;
		}
	}

	@Override
	public void setListener(AdsReporter listener) {
		mListener = listener;
	}
}
