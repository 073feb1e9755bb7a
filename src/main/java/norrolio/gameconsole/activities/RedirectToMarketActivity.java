/*
 * Shows either a download-redirect dialog or a rate-us dialog, chosen by an int in the intent
 * extras that is compared with DialogType ordinals. The same extras go to an injected controller,
 * which is paired with an injected view and receives the activity's lifecycle calls.
 */
package norrolio.gameconsole.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup;

import norrolio.common.utils.MoDi;
import norrolio.gameconsole.controllers.impl.RedirectToMarketViewControllerImpl;
import norrolio.gameconsole.views.IRedirectToMarketView;

import dalrodex.norrolio.gameconsole.com.R;

public class RedirectToMarketActivity extends BaseActivity {

	/**
	 * The intent carries the ordinal, not the name: RedirectForDownload is 0 and RateUs is 1, so
	 * reordering the constants changes which dialog a sender gets.
	 */
	public enum DialogType {
		RedirectForDownload,
		RateUs
	}
	
	private IRedirectToMarketView mView;
	private RedirectToMarketViewControllerImpl mController;
	private ViewGroup mRootLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mView = MoDi.getInjector(this).getInstance(IRedirectToMarketView.class);
		mController = MoDi.getInjector(this).getInstance(RedirectToMarketViewControllerImpl.class);
		
		mRootLayout = (ViewGroup) findViewById(android.R.id.content);
		final Bundle args = getIntent().getExtras();
		// Bundle.getInt returns 0 for a missing key, so an intent without this extra selects
		// RedirectForDownload.
		final int dialogType = args.getInt("norrolio.gameconsole.activities.RedirectToMarketActivity.DIALOG_TYPE_KEY");
		
		if (dialogType == DialogType.RedirectForDownload.ordinal()) {
			setContentView(R.layout.redirect_to_market_dialog);
		} else if (dialogType == DialogType.RateUs.ordinal()) {
			setContentView(R.layout.rate_us_dialog);
			mController.setRateLevel(args.getInt("norrolio.gameconsole.activities.RedirectToMarketActivity.RATE_ME_LEVEL_KEY"));
			mView.setSpecialTypeface(Typeface.createFromAsset(getAssets(), "fonts/Fawn.ttf"));
		}
		
		// The first child of the content container is the root view of whichever layout
		// setContentView inflated above.
		mView.setRootLayout(mRootLayout.getChildAt(0));
		mController.setView(mView);
		mController.onCreate(args);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		mController.onPause();
	}
		
	@Override
	public void onResume() {
		super.onResume();
		mController.onResume();
		// The activity is handed to the controller again on every resume.
		mController.setActivityControlProvider(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		mController.onDestroy();
	}
}
