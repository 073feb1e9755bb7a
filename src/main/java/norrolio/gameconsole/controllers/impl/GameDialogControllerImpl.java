/*
 * Runs one child dialog controller at a time, each with a view and controller freshly made through
 * MoDi. The activity must call onCreate and setView before initializeGameDialog. Starting the next
 * dialog destroys the previous controller, and life cycle calls go only to the current one. Work
 * that needs the activity control provider is queued until setActivityControlProvider arrives and
 * then runs in queue order. For each dialog a runnable is kept that can rebuild it after an
 * orientation change.
 */
package norrolio.gameconsole.controllers.impl;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import norrolio.common.components.mailslot.MailslotMessage;
import norrolio.common.utils.Inject;
import norrolio.common.utils.MoDi;
import norrolio.gameconsole.activities.ActivityControlProvider;
import norrolio.gameconsole.activities.RedirectToMarketActivity;
import norrolio.gameconsole.controllers.AwardDialogController;
import norrolio.gameconsole.controllers.GameDialogController;
import norrolio.gameconsole.controllers.GoToMenuDialogController;
import norrolio.gameconsole.controllers.IController;
import norrolio.gameconsole.controllers.LevelUpDialogController;
import norrolio.gameconsole.controllers.MissionCompletedDialogController;
import norrolio.gameconsole.core.models.messages.LevelUpMessage;
import norrolio.gameconsole.core.models.messages.MissionCompletedMessage;
import norrolio.gameconsole.core.models.messages.ShowRateUsMessage;
import norrolio.gameconsole.services.IAwardsManager;
import norrolio.gameconsole.views.GameDialogView;
import norrolio.gameconsole.views.GoToMenuDialogView;
import norrolio.gameconsole.views.LevelUpDialogView;
import norrolio.gameconsole.views.MissionCompletedDialogView;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * The game dialog. With "DialogType" "AwardDialog" it walks the polled awards, one level-up or
 * mission-completed dialog each, and then shows the go-to menu (and the rate-us dialog when a
 * rate-us message was among the awards). With "GoToMenu" it shows the go-to menu at once, the
 * mini one when "AfterTutorial" is set. The go-to menu closes the activity with its result code.
 * The activity hands over its control provider after initialisation, so whatever needs it waits
 * until then.
 */
public class GameDialogControllerImpl implements GameDialogController {

	/**
	 * Used to make a new view and controller for every dialog shown, including rebuilds.
	 */
	private final MoDi mInjector;
	private final IAwardsManager mAwardsManager;
	/**
	 * Actions that need mActivityControlProvider, kept in call order until the provider is set.
	 */
	private final List<Runnable> mWaitingForProvider = new ArrayList<Runnable>();

	private GameDialogView mView;
	private ActivityControlProvider mActivityControlProvider;
	private Bundle mCreationArgs;
	private String mDialogType;
	private boolean mAfterTutorial;
	private Queue<MailslotMessage> mAwards;
	/**
	 * -1 means no rate-us message was seen; the last ShowRateUsMessage's Level wins, and a level
	 * of 0 still counts because the check is >= 0.
	 */
	private int mRateUsLevel = -1;
	/**
	 * Makes finishAwards run at most once, even when both showNextAward and the close listener
	 * reach it.
	 */
	private boolean mAwardsFinished;
	@SuppressWarnings("rawtypes")
	private IController mCurrentController;
	/**
	 * Rebuilds the current dialog; setCurrent replaces it with each new controller.
	 */
	private Runnable mShowCurrent;

	private final AwardDialogController.NextButtonClickListener mNextListener = new AwardDialogController.NextButtonClickListener() {
		@Override
		public void onClick() {
			showNextAward();
		}
	};

	private final AwardDialogController.OnCloseListenener mCloseListener = new AwardDialogController.OnCloseListenener() {
		@Override
		public void onClose(boolean isProfileWindowNext) {
			// Only a close that leads to the profile window ends the awards; any other close
			// leaves them as they are.
			if (isProfileWindowNext) {
				finishAwards();
			}
		}
	};

	@Inject
	public GameDialogControllerImpl(Context context, IAwardsManager awardsManager) {
		mInjector = MoDi.getInjector(context);
		mAwardsManager = awardsManager;
	}

	@Override
	public void onCreate(Bundle creationArgs) {
		mCreationArgs = creationArgs;
		// Any value other than "GoToMenu", including a missing one, takes the award path.
		mDialogType = creationArgs.getString("DialogType");
		mAfterTutorial = creationArgs.getBoolean("AfterTutorial", false);
	}

	@Override
	public void setView(GameDialogView view) {
		mView = view;
	}

	@Override
	public void initializeGameDialog() {
		if ("GoToMenu".equals(mDialogType)) {
			showGoToMenu(mAfterTutorial);
		} else {
			// The queue is drained with poll as the player moves from one award dialog to the
			// next.
			mAwards = mAwardsManager.getPolledAwards();
			showNextAward();
		}
	}

	private void showNextAward() {
		MailslotMessage message;
		// A null queue acts like an empty one. Other message types are skipped, and a rate-us
		// message only records its level. Example: with [RateUs level 5, LevelUp] the loop records
		// 5, shows the level-up and returns.
		while ((message = (mAwards != null) ? mAwards.poll() : null) != null) {
			if (message instanceof LevelUpMessage) {
				showLevelUp((LevelUpMessage) message);
				return;
			} else if (message instanceof MissionCompletedMessage) {
				showMissionCompleted((MissionCompletedMessage) message);
				return;
			} else if (message instanceof ShowRateUsMessage) {
				mRateUsLevel = ((ShowRateUsMessage) message).Level;
			}
		}
		// The queue is now empty. A showing level-up or mission dialog is told so and stays
		// current, and the awards end through its close listener. With no award dialog shown at
		// all, the go-to menu follows at once.
		if (mCurrentController instanceof LevelUpDialogController) {
			((LevelUpDialogController) mCurrentController).notifyNoMoreMessages();
		} else if (mCurrentController instanceof MissionCompletedDialogController) {
			((MissionCompletedDialogController) mCurrentController).notifyNoMoreMessages();
		} else {
			finishAwards();
		}
	}

	private void showLevelUp(final LevelUpMessage message) {
		LevelUpDialogView view = mInjector.getInstance(LevelUpDialogView.class);
		// The layout returned by showLayout for the level-up dialog becomes the new view's root.
		view.setRootLayout(mView.showLayout(R.layout.award_dialog_level_up));
		LevelUpDialogController controller = mInjector.getInstance(LevelUpDialogController.class);
		controller.setView(view);
		// Each child controller gets the same creation bundle this controller received.
		controller.onCreate(mCreationArgs);
		controller.setNextKeyClickListener(mNextListener);
		controller.setOnCloseListener(mCloseListener);
		controller.setDialogContent(message);
		// Rebuilds this dialog with the same message; the queue is not polled again.
		setCurrent(controller, new Runnable() {
			@Override
			public void run() {
				showLevelUp(message);
			}
		});
	}

	private void showMissionCompleted(final MissionCompletedMessage message) {
		MissionCompletedDialogView view = mInjector.getInstance(MissionCompletedDialogView.class);
		view.setRootLayout(mView.showLayout(R.layout.award_dialog_mission_completed));
		MissionCompletedDialogController controller = mInjector.getInstance(MissionCompletedDialogController.class);
		controller.setView(view);
		controller.onCreate(mCreationArgs);
		controller.setNextKeyClickListener(mNextListener);
		controller.setOnCloseListener(mCloseListener);
		controller.setDialogContent(message);
		setCurrent(controller, new Runnable() {
			@Override
			public void run() {
				showMissionCompleted(message);
			}
		});
	}

	private void finishAwards() {
		if (mAwardsFinished) {
			return;
		}
		mAwardsFinished = true;
		// The rate-us activity is started before the menu is shown, or queued if the provider has
		// not arrived yet.
		if (mRateUsLevel >= 0) {
			final Bundle rateUsArgs = new Bundle();
			// The dialog type is passed as the enum ordinal, so it depends on the declaration
			// order of DialogType.
			rateUsArgs.putInt("norrolio.gameconsole.activities.RedirectToMarketActivity.DIALOG_TYPE_KEY",
					RedirectToMarketActivity.DialogType.RateUs.ordinal());
			rateUsArgs.putInt("norrolio.gameconsole.activities.RedirectToMarketActivity.RATE_ME_LEVEL_KEY", mRateUsLevel);
			withProvider(new Runnable() {
				@Override
				public void run() {
					mActivityControlProvider.startLocalActivity(RedirectToMarketActivity.class, rateUsArgs);
				}
			});
		}
		// After awards the full menu is always shown, never the mini one.
		showGoToMenu(false);
	}

	private void showGoToMenu(final boolean mini) {
		GoToMenuDialogView view = mInjector.getInstance(GoToMenuDialogView.class);
		view.setRootLayout(mView.showLayout(mini ? R.layout.goto_menu_mini : R.layout.goto_menu));
		GoToMenuDialogController controller = mInjector.getInstance(GoToMenuDialogController.class);
		controller.setView(view);
		controller.onCreate(mCreationArgs);
		setCurrent(controller, new Runnable() {
			@Override
			public void run() {
				showGoToMenu(mini);
			}
		});
	}

	@SuppressWarnings("rawtypes")
	private void setCurrent(final IController controller, Runnable showAgain) {
		// Destroying the previous controller first keeps only one child live.
		if (mCurrentController != null) {
			mCurrentController.onDestroy();
		}
		mCurrentController = controller;
		mShowCurrent = showAgain;
		// The provider is handed over now, or once it arrives.
		withProvider(new Runnable() {
			@Override
			public void run() {
				// If another dialog became current before the provider arrived, the replaced
				// controller is skipped. Example: a level-up queued here and then replaced by the
				// go-to menu means only the menu controller gets the provider.
				if (mCurrentController == controller) {
					controller.setActivityControlProvider(mActivityControlProvider);
				}
			}
		});
	}

	private void withProvider(Runnable action) {
		if (mActivityControlProvider != null) {
			action.run();
		} else {
			mWaitingForProvider.add(action);
		}
	}

	@Override
	public void setActivityControlProvider(ActivityControlProvider provider) {
		mActivityControlProvider = provider;
		// Copying and clearing first makes each queued action run once, even if the provider is
		// set again. The order is kept, so the rate-us start runs before the go-to menu controller
		// gets the provider.
		List<Runnable> waiting = new ArrayList<Runnable>(mWaitingForProvider);
		mWaitingForProvider.clear();
		for (Runnable action : waiting) {
			action.run();
		}
	}

	@Override
	public void onResume() {
		if (mCurrentController != null) {
			mCurrentController.onResume();
		}
	}

	@Override
	public void onPause() {
		if (mCurrentController != null) {
			mCurrentController.onPause();
		}
	}

	@Override
	public void onDestroy() {
		// mCurrentController is left set after this call.
		if (mCurrentController != null) {
			mCurrentController.onDestroy();
		}
	}

	/**
	 * The activity inflated its layout again, so the current dialog is shown in the new one.
	 */
	@Override
	public void onOrientationChanged() {
		// The rebuild makes a new view and controller, and setCurrent destroys the one that was
		// showing.
		if (mShowCurrent != null) {
			mShowCurrent.run();
		}
	}
}
