/*
 * Draws the personal bar from the awards manager. updatePlayerStats reads the XP, the current and
 * next levels and the regular coin balance. It turns the XP into a percentage of the way to the
 * next rank and passes everything to the view. It runs on resume, on rotation and after a user
 * data sync, and each of those needs setView to have been called first.
 */
package norrolio.gameconsole.controllers.impl;

import android.os.Bundle;

import norrolio.common.utils.Inject;
import norrolio.gameconsole.activities.ActivityControlProvider;
import norrolio.gameconsole.controllers.IController;
import norrolio.gameconsole.core.models.ExperienceLevel;
import norrolio.gameconsole.services.IAwardsManager;
import norrolio.gameconsole.views.IPersonalBarView;
import norrolio.gameconsole.views.IUserDataSyncView;

/**
 * Shows the player's coins, XP, rank and the progress to the next rank in the personal bar.
 */
public class PersonalBarControllerImpl implements IController<IPersonalBarView>, IUserDataSyncView.Listener {

	private final IAwardsManager mAwardsManager;
	private IPersonalBarView mView;

	@Inject
	public PersonalBarControllerImpl(IAwardsManager awardsManager) {
		mAwardsManager = awardsManager;
	}

	@Override
	public void setView(IPersonalBarView view) {
		mView = view;
	}

	public void updatePlayerStats() {
		int experience = mAwardsManager.getExperiencePoints();
		ExperienceLevel current = mAwardsManager.getCurrentExperienceLevel();
		ExperienceLevel next = mAwardsManager.getNextExperienceLevel();
		// The value 100 is kept when there is no next level, so the top rank shows a full bar.
		int progress = 100;
		if (next != null) {
			int span = next.getRequiredExperience() - current.getRequiredExperience();
			// Example: current level at 100 XP, next level at 300, player at 250. The span is 200,
			// so progress is (250-100)*100/200 = 75. Integer division truncates. A span of zero or
			// less gives 0 instead of dividing by zero.
			progress = (span > 0) ? (experience - current.getRequiredExperience()) * 100 / span : 0;
		}
		mView.setPlayerStats(mAwardsManager.getCoinBalance(IAwardsManager.CoinType.Regular), experience,
				current.getName(), progress);
	}

	@Override
	public void onSyncDone() {
		// Redraws with values read after the sync has finished.
		updatePlayerStats();
	}

	@Override
	public void onCreate(Bundle creationArgs) {
	}

	@Override
	public void onResume() {
		updatePlayerStats();
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onOrientationChanged() {
		updatePlayerStats();
	}

	@Override
	public void setActivityControlProvider(ActivityControlProvider provider) {
	}
}
