/*
 * Base controller for an award dialog. It records whether the dialog was opened as a launch-event
 * overlay, turns Share into a social-network login followed by a post defined by the subclass, and
 * turns Next, Back and the end of messages into close callbacks. The social network object is
 * created on the first share and reused after that, and activity results from the provider are
 * forwarded to it. setActivityControlProvider must therefore be called before the first
 * onShareClicked. Analytics page views carry the dialog type, a ref that marks overlay launches,
 * and the player's XP and regular coin balance.
 */
package norrolio.gameconsole.controllers.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.util.HashMap;

import norrolio.common.DalrodexSdk;
import norrolio.common.analytics.GoogleAnalytics;
import norrolio.common.utils.AndroidUtils;
import norrolio.common.utils.L;
import norrolio.gameconsole.activities.ActivityControlProvider;
import norrolio.gameconsole.controllers.AwardDialogController;
import norrolio.gameconsole.services.IAwardsManager;
import norrolio.gameconsole.social.SocialNetwork;
import norrolio.gameconsole.social.SocialNetworkAsyncResponseListener;
import norrolio.gameconsole.social.SocialNetworkError;
import norrolio.gameconsole.views.AwardDialogView;
import norrolio.gameconsole.views.OverlayManager;

public abstract class AbstractAwardDialogController<TView extends AwardDialogView> implements AwardDialogController<TView> {

	private final OverlayManager mOverlayManager;
	private final IAwardsManager mAwardsManager;
	/**
	 * Set in onCreate and read only by the analytics methods, which mark overlay launches with it.
	 */
	private boolean mIsLaunchEventOverlay;
	private String mAnalyticsDialogType;
	/**
	 * Stays null until the first share, then the same instance handles every later share, post and
	 * activity result.
	 */
	private SocialNetwork mSocialNetwork = null;
	private ActivityControlProvider mActivityControlProvider;
	private OnCloseListenener mOnCloseListener;
	private NextButtonClickListener mNextButtonClickListener;

	public AbstractAwardDialogController(Context context,
			OverlayManager overlayManager,
			IAwardsManager awardsManager,           
			String analyticsDialogType
			) {

		mOverlayManager = overlayManager;
		mAwardsManager = awardsManager;
		mAnalyticsDialogType = analyticsDialogType;
	}

	@Override
	public void onCreate(Bundle creationArgs) {
		// creationArgs must not be null, since getString is called on it directly.
		mOverlayManager.resetStats();

		//Extract launch event
		String launchEvent = creationArgs
				.getString("norrolio.gameconsole.services.SocialServiceFactory.LAUNCH_EVENT_KEY");
		// Comparing from the constant side means a missing key, which gives null, counts as a
		// normal launch instead of throwing.
		mIsLaunchEventOverlay = "launchEvent_overlay".equals(launchEvent);
	}

	@Override
	public void onDestroy() {
	}

	protected abstract void specificFacebookPost();

	@Override
	public void setActivityControlProvider(ActivityControlProvider provider) {
		mActivityControlProvider = provider;
		// This is the only place the listener is registered, so without a provider no activity
		// results reach the social network.
		mActivityControlProvider.addListener(mActivityControlProviderListener);
	}

	@Override
	public void onShareClicked() {
		// Share is reported as soon as it is clicked, whatever the login outcome.
		reportAnalytics(AnalyticsEventType.Share);
		if (mSocialNetwork == null) {
			mSocialNetwork = DalrodexSdk
					.createSocialNetwork(mActivityControlProvider.getActivity());
		}
		SocialNetworkAsyncResponseListener loginListener = new SocialNetworkAsyncResponseListener() {

			@Override
			public void onError(SocialNetworkError e) {
				L.v("FbLogin: The following error occured: %s",
						e.toString());
				reportFacebookLoginAnalytics("failed");
			}

			@Override
			public void onComplete() {
				L.v("FbLogin: Completed");
				// The subclass post runs after a login that completes inside this call; when
				// already logged in, it runs directly below instead.
				specificFacebookPost();
				reportFacebookLoginAnalytics("success");
			}

			@Override
			public void onCancel() {
				L.v("FbLogin: Cancelled");
				reportFacebookLoginAnalytics("canceled");
			}
		};
		// Login is started only when not logged in; a share while logged in posts right away.
		if (!mSocialNetwork.isLoggedIn()) {
			mSocialNetwork.login(loginListener);
		} else {
			specificFacebookPost();
		}
	}

	@Override
	public void onNextClicked() {
		if (mOnCloseListener != null) {
			// Next closes with false, while Back and notifyNoMoreMessages close with true. The
			// close is signalled before the analytics and the next-button callback run.
			mOnCloseListener.onClose(false);
		}

		reportAnalytics(AnalyticsEventType.Next);

		if (mNextButtonClickListener != null) {
			mNextButtonClickListener.onClick();
		}
	}

	@Override
	public void onBackClicked() {
		if (mOnCloseListener != null) {
			mOnCloseListener.onClose(true);
		}
	}

	/**
	 * Only activity results are handled; key and context-menu events return false so that other
	 * handlers still receive them.
	 */
	private ActivityControlProvider.Listener mActivityControlProviderListener = new ActivityControlProvider.Listener() {

		@Override
		public void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			if (mSocialNetwork != null) {
				// Results that arrive before the first share are dropped, because no social
				// network exists yet.
				mSocialNetwork.onActivityResult(requestCode, resultCode, data);
			}
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			return false;
		}

		@Override
		public boolean onCreateContextMenu(ContextMenu menu, View v,
				ContextMenu.ContextMenuInfo menuInfo, MenuInflater menuInflater) {
			return false;
		}

		@Override
		public boolean onContextItemSelected(MenuItem item) {
			return false;
		}
	};

	/**
	 * Must run only after onShareClicked has created mSocialNetwork, normally from
	 * specificFacebookPost; before that the field is null.
	 */
	protected void postToFacebook(String message, String imageUrl,
			String urlText, String url) {
		SocialNetworkAsyncResponseListener postListener = new SocialNetworkAsyncResponseListener() {

			@Override
			public void onError(SocialNetworkError e) {
				L.e("FbPost: The following error occured: %s",
						e.toString());
			}

			@Override
			public void onComplete() {
				L.e("FbPost: Completed");
			}

			@Override
			public void onCancel() {
				L.e("FbPost: Cancelled");
			}
		};

		// urlText goes under the "name" key. The post listener only logs the outcome and reports
		// no analytics.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("message", message);
		map.put("picture", imageUrl);
		map.put("name", urlText);
		map.put("link", url);
		mSocialNetwork.post(map, postListener, true);
	}

	protected void reportFacebookLoginAnalytics(String state) {
		// For dialog type "LevelUp" opened as an overlay, a "success" state gives the path
		// "Facebook/Login/success/ref:Overlay_LevelUp".
		String ref = mAnalyticsDialogType;
		if (mIsLaunchEventOverlay) {
			ref = "Overlay_" + ref;
		}
		GoogleAnalytics.reportDalrodexAnalyticsPageView(AndroidUtils.usFormat(
				"Facebook/Login/%s/ref:%s", state, ref)); 
	}

	protected void reportAnalytics(AnalyticsEventType eventType) {
		// For a Share click in a "LevelUp" dialog that is not an overlay, with 120 XP and 30
		// coins, the path is "dialog:LevelUp/event:Share/ref:NA/xp:120/coins:30".
		String ref = "NA";
		if (mIsLaunchEventOverlay) {
			ref = "Overlay";
		}
		int coins = mAwardsManager
				.getCoinBalance(IAwardsManager.CoinType.Regular);
		int xp = mAwardsManager.getExperiencePoints();
		GoogleAnalytics.reportDalrodexAnalyticsPageView(AndroidUtils.usFormat(
				"dialog:%s/event:%s/ref:%s/xp:%d/coins:%d", mAnalyticsDialogType, eventType, ref, xp, coins)); 
	}

	public void setOnCloseListener(OnCloseListenener onCloseListenerListener) {
		mOnCloseListener = onCloseListenerListener;
	}

	public void setNextKeyClickListener(
			NextButtonClickListener nextButtonClickListener) {
		mNextButtonClickListener = nextButtonClickListener;
	}

	/**
	 * Closes like Back, but reports no analytics.
	 */
	public void notifyNoMoreMessages() {
		if (mOnCloseListener != null) {
			mOnCloseListener.onClose(true);
		}
	}

	/**
	 * The constant's name is what follows "event:" in the reported path.
	 */
	protected enum AnalyticsEventType {
		Display, Next, Share, Close;
	}
}
