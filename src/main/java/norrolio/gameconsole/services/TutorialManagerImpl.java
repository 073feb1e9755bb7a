/*
 * Shows the tutorial at most once, records that it was shown in a repository, and advances its
 * pages on a timer. showTutorial loads the saved TutorialState and returns false if part 1 was
 * already shown; otherwise it saves the flag and attaches the view through onOrientationChanged.
 * The view calls back through TutorialView.Listener. Each next click shows a page and restarts a
 * delayed message that clicks next again while the tutorial is showing. Completion or back
 * detaches the view, clears mIsTutorialShowing and runs the matching action, with analytics page
 * views marking start, end and abort.
 */
package norrolio.gameconsole.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import norrolio.common.DalrodexSdk;
import norrolio.common.analytics.GoogleAnalytics;
import norrolio.common.utils.Inject;
import norrolio.common.utils.Ln;
import norrolio.common.utils.MoDi;
import norrolio.gameconsole.core.models.TutorialState;
import norrolio.gameconsole.core.repositories.TutorialStateRepo;
import norrolio.gameconsole.views.TutorialView;

import dalrodex.norrolio.gameconsole.com.R;

public class TutorialManagerImpl implements TutorialManager, TutorialView.Listener {
    // region - Members
    private final Context mContext;
	private final TutorialView mTutorialView;
	/**
	 * Delay in milliseconds before the handler advances to the next page, e.g. 10000 gives 10
	 * seconds per page.
	 */
	private int mFlipInterval = 10000;

	private boolean mIsTutorialShowing;
	private Runnable mOnCompletedAction;
	private Runnable mOnCanceledAction;
	private TutorialState mState;
	private LaunchEvent mAnalyticsLauncheEvent;

	/**
	 * Bound to the main looper so the timed flip runs on the UI thread. Message 1 is ignored once
	 * mIsTutorialShowing is false, so a flip still pending after close does nothing.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (mIsTutorialShowing) {
					onNextClicked();
				}
			}
		}
	};
	// endregion

	@Inject
	public TutorialManagerImpl(Context context, TutorialView view){

		mContext = context;
		mTutorialView = view;
	}

	@Override
    public boolean showTutorial(ViewGroup root, LaunchEvent analyticsLaunchEvent) {
        // Kept in mState so persistState can set the flag on the same object and save it.
        mState = getState();
		if (mState.wasTutorialPart1Displayed()) {
            return false;
        } else {
            // The flag is saved before the view is shown, so a tutorial that is canceled or
            // interrupted still counts as displayed.
            persistState();
			mIsTutorialShowing = true;

			// onOrientationChanged only attaches while mIsTutorialShowing is true, so the flag
			// must be set first.
			onOrientationChanged(root);
			// With a null event no start view is sent and mAnalyticsLauncheEvent keeps its earlier
			// value (null if never set), which the end and abort reports then use.
			if (analyticsLaunchEvent != null) {
				mAnalyticsLauncheEvent = analyticsLaunchEvent;
				GoogleAnalytics.reportDalrodexAnalyticsPageView("tutorial/1/" + analyticsLaunchEvent + "/start");
			}
            return true;
        }
    }

	public void onTutorialCanceled() {
		mIsTutorialShowing = false;
		GoogleAnalytics.reportDalrodexAnalyticsPageView("tutorial/1/" + mAnalyticsLauncheEvent + "/abort");
		if (mOnCanceledAction != null) {
			mOnCanceledAction.run();
		}
	}

    private void persistState() {

        mState.setTutorialPart1Displayed(true);
        MoDi.getInjector(mContext).getInstance(TutorialStateRepo.class).save(mState);
    }

	@Override
	public void setOnCompletedAction(Runnable onCompletedAction) {
		mOnCompletedAction = onCompletedAction;
	}

	@Override
	public void setOnCanceledAction(Runnable onCanceledAction) {
		mOnCanceledAction = onCanceledAction;
	}

	@Override
	public void onOrientationChanged(ViewGroup root) {
		if (mIsTutorialShowing) {

			// Detaching first avoids adding the same layout to two parents. Removing and re-adding
			// the listener keeps this manager registered once, even after repeated rotations.
			mTutorialView.removeFromParent();
			mTutorialView.removeListener(this);
			mTutorialView.addListener(this);
			// The layout is inflated only on the first attach and reused on later ones.
			if(mTutorialView.getRootLayout() == null) {
				LayoutInflater inflater = LayoutInflater.from(mContext);
				View v = inflater.inflate(R.layout.guided_tour_award_dialog_wizard, null);
				mTutorialView.setRootLayout(v);
			}
			root.addView(mTutorialView.getRootLayout());

			// The launch mode is chosen again on every attach, from whether the SDK runs
			// standalone.
			mTutorialView.setLaunchMode(DalrodexSdk.isStandalone(mContext) ? TutorialView.LaunchMode.Dalrodex : TutorialView.LaunchMode.Game);
		}
	}

	@Override
	public void onWizardCompleted() {
		Ln.v("wizard completed - closing guided tour");
		mIsTutorialShowing = false;
		GoogleAnalytics.reportDalrodexAnalyticsPageView("tutorial/1/" + mAnalyticsLauncheEvent + "/end");

		closeView();
		if (mOnCompletedAction != null) {
			mOnCompletedAction.run();
		}
	}

	@Override
	public void onNextClicked() {
		if (mTutorialView != null) {
			mTutorialView.showNext();
			// Dropping any pending flip restarts the timer, so the next automatic flip comes
			// mFlipInterval after the latest click.
			mHandler.removeMessages(1);
			Message msg = mHandler.obtainMessage(1);
			mHandler.sendMessageDelayed(msg, mFlipInterval);
		}
	}

	@Override
	public void onBackClicked() {
		// Detaches the view before onTutorialCanceled clears the flag, reports the abort and runs
		// the cancel action.
		closeView();
		onTutorialCanceled();
	}

	private void closeView() {

		mTutorialView.removeFromParent();
	}

    @Override
    public TutorialState getState() {
        // Loaded fresh on each call rather than cached, so it reflects the latest saved state.
        return MoDi.getInjector(mContext).getInstance(TutorialStateRepo.class).load();
    }
}
