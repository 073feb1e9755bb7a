/*
 * Runs two dialogs through one controller, chosen in onCreate from the dialog type in the creation
 * bundle. The rate-us dialog targets this app's own package and shows the rank from setRateLevel.
 * The market redirect targets the game package stored under PACKAGE_NAME_KEY. OK opens the target
 * in the market and Cancel does not. Both report analytics for their dialog kind and close the
 * activity. setView and setRateLevel must come before onCreate, and setActivityControlProvider
 * must come before any button click.
 */
package norrolio.gameconsole.controllers.impl;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

import norrolio.common.mvc.INavigationManager;
import norrolio.common.utils.Inject;
import norrolio.common.utils.Ln;
import norrolio.gameconsole.activities.ActivityControlProvider;
import norrolio.gameconsole.activities.RedirectToMarketActivity;
import norrolio.gameconsole.controllers.IController;
import norrolio.gameconsole.core.models.Application;
import norrolio.gameconsole.services.IAnalyticsManager;
import norrolio.gameconsole.services.IAppManager;
import norrolio.gameconsole.services.IAwardsManager;
import norrolio.gameconsole.views.IRedirectToMarketView;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * The market redirect dialog (OK opens the game in the market) and the rate-us dialog (OK opens
 * this app in the market and marks it rated). Either button closes the dialog.
 */
public class RedirectToMarketViewControllerImpl implements IController<IRedirectToMarketView>,
		IRedirectToMarketView.Listener {

	/**
	 * The value is compared with RateUs.ordinal(), so whoever writes it must store the DialogType
	 * ordinal as an int.
	 */
	private static final String DIALOG_TYPE_KEY = "norrolio.gameconsole.activities.RedirectToMarketActivity.DIALOG_TYPE_KEY";
	/**
	 * The redirect dialog's target package, read in onCreate only when the dialog is not rate-us.
	 */
	private static final String PACKAGE_NAME_KEY = "norrolio.gameconsole.controllers.impl.RedirectToMarketViewControllerImpl.PACKAGE_NANE";

	private final Context mContext;
	private final INavigationManager mNavigationManager;
	private final IAnalyticsManager mAnalyticsManager;
	private final IAwardsManager mAwardsManager;
	private final IAppManager mAppManager;
	private IRedirectToMarketView mView;
	private ActivityControlProvider mActivityControlProvider;
	/**
	 * Set once in onCreate; both button handlers branch on it.
	 */
	private boolean mIsRateUs;
	/**
	 * Stays 0 if setRateLevel is never called, and 0 then appears in the text and analytics.
	 */
	private int mRateLevel;
	private String mPackageName;

	@Inject
	public RedirectToMarketViewControllerImpl(Context context, INavigationManager navigationManager,
			IAnalyticsManager analyticsManager, IAwardsManager awardsManager, IAppManager appManager) {
		mContext = context;
		mNavigationManager = navigationManager;
		mAnalyticsManager = analyticsManager;
		mAwardsManager = awardsManager;
		mAppManager = appManager;
	}

	public void setRateLevel(int level) {
		mRateLevel = level;
	}

	@Override
	public void setView(IRedirectToMarketView view) {
		mView = view;
		mView.setListener(this);
	}

	@Override
	public void onCreate(Bundle creationArgs) {
		// A missing key reads as 0, so a bundle without a type counts as whichever DialogType has
		// ordinal 0.
		mIsRateUs = creationArgs.getInt(DIALOG_TYPE_KEY) == RedirectToMarketActivity.DialogType.RateUs.ordinal();
		if (mIsRateUs) {
			mPackageName = mContext.getPackageName();
			// Reuses the level-up sub-title string, filled in with the rate level.
			mView.setSpecialText(mContext.getString(R.string.level_up_sub_title, mRateLevel));
			mAnalyticsManager.rateUsDisplayed(mRateLevel);
		} else {
			mPackageName = creationArgs.getString(PACKAGE_NAME_KEY);
		}
	}

	@Override
	public void onOkClicked() {
		if (mIsRateUs) {
			mAnalyticsManager.rateUsOk(mRateLevel);
			// Only OK marks the app as rated; Cancel leaves it unrated.
			mAwardsManager.appRated();
		} else {
			// getApp can return null, and that null is passed on to analytics.
			mAnalyticsManager.redirectMarketOk(getApp());
		}
		// Runs for both dialogs, with this app's package for rate-us and the game's package
		// otherwise.
		mNavigationManager.displayPackageInMarket(mPackageName);
		mActivityControlProvider.closeActivity();
	}

	@Override
	public void onCancelClicked() {
		if (mIsRateUs) {
			mAnalyticsManager.rateUsCancel(mRateLevel);
		} else {
			mAnalyticsManager.redirectMarketCancel(getApp());
		}
		mActivityControlProvider.closeActivity();
	}

	/**
	 * Looks up the redirect target by package. A read error is logged and returns null, so
	 * analytics calls still go ahead.
	 */
	private Application getApp() {
		try {
			return mAppManager.getLocalRepository().getByPackage(mPackageName);
		} catch (IOException e) {
			Ln.e(e, "Market redirect: cannot read game %s", mPackageName);
			return null;
		}
	}

	@Override
	public void setActivityControlProvider(ActivityControlProvider provider) {
		mActivityControlProvider = provider;
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onOrientationChanged() {
	}
}
