/*
 * Narrows the shared mission wall to one game. An opener puts the game's package name in the
 * creation bundle with setBundlePackageName. onCreate resolves that package through the local app
 * repository to the game's external id, and installs a filter predicate that keeps only missions
 * with that game id. onResume refreshes the progression stats and starts an asynchronous fetch
 * from the local repository. When the fetch finishes with no ready missions, the view shows a
 * game-specific empty text.
 */
package norrolio.gameconsole.controllers.impl;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

import norrolio.common.utils.CollectionUtils;
import norrolio.common.utils.Inject;
import norrolio.common.utils.Ln;
import norrolio.gameconsole.controllers.AbstractMissionWallController;
import norrolio.gameconsole.core.models.Application;
import norrolio.gameconsole.core.models.Mission;
import norrolio.gameconsole.core.repositories.IMissionRepository;
import norrolio.gameconsole.services.IAnalyticsManager;
import norrolio.gameconsole.services.IAppManager;
import norrolio.gameconsole.services.IAwardsManager;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * The game page's mission wall: only the missions of the page's game.
 */
public class GamePageMissionWallControllerImpl extends AbstractMissionWallController {

	private static final String PACKAGE_NAME_KEY = "norrolio.gameconsole.controllers.impl.GamePageMissionWallControllerImpl.PACKAGE_NAME";

	@Inject
	public GamePageMissionWallControllerImpl(IAwardsManager awardsManager, IAppManager appManager,
			IMissionRepository missionRepository, Context context, IAnalyticsManager amng) {
		super(awardsManager, appManager, missionRepository, context, amng);
	}

	/**
	 * Writes the key that onCreate reads, so call it on the bundle that is later passed as
	 * creationArgs.
	 */
	public static void setBundlePackageName(Bundle bundle, String packageName) {
		bundle.putString(PACKAGE_NAME_KEY, packageName);
	}

	@Override
	public void onCreate(Bundle creationArgs) {
		super.onCreate(creationArgs);
		String packageName = creationArgs.getString(PACKAGE_NAME_KEY);
		Application app = null;
		try {
			app = mAppManager.getLocalRepository().getByPackage(packageName);
		} catch (IOException e) {
			// A read failure is only logged. app stays null, and the predicate below then matches
			// nothing.
			Ln.e(e, "Mission wall: cannot read game %s", packageName);
		}
		// A null id, from a missing app or a failed read, makes the wall empty instead of showing
		// other games' missions.
		final String gameId = (app != null) ? app.getExternalId() : null;
		setFilterPredicate(new CollectionUtils.Predicate<Mission>() {
			@Override
			public boolean accpet(Mission mission) {
				// gameId is tested first, so a null id yields false rather than a
				// NullPointerException.
				return gameId != null && gameId.equals(mission.getGameId());
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so both stats and missions are read again each time the page
		// returns.
		updatePlayerProgressionStats();
		fetchMissionsFromLocalRepositoryAsync();
	}

	@Override
	public void onOrientationChanged() {
		// A rotation only redraws the stats; the mission list is not fetched again.
		updatePlayerProgressionStats();
	}

	@Override
	protected IAnalyticsManager.MissionSelectionSource getSelectionSource() {
		return IAnalyticsManager.MissionSelectionSource.MISSIONS_PAGE;
	}

	@Override
	protected void onFinishedFetchingMissionsFromLocalRepo() {
		// Runs after the local fetch completes. Zero ready missions swaps the wall for the
		// game-has-no-missions text.
		if (getReadyMissionsCount() == 0) {
			mView.showNoMissionsStatusText(mContext.getString(R.string.game_has_no_missions));
		}
	}
}
