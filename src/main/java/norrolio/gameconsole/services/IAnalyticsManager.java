/*
 * Declares hooks for reporting console events: configuration and launch, rank reached, mission
 * completion and selection, and game launch, download and install start. It also covers store
 * redirect outcomes, description views, catalog filtering and sorting, mission wall views, game
 * card clicks and rate-us prompt outcomes. Most event methods take the Application involved, while
 * the rate-us methods take an int.
 */
package norrolio.gameconsole.services;

import norrolio.gameconsole.controllers.CatalogController;
import norrolio.gameconsole.core.models.Application;
import norrolio.gameconsole.core.models.ExperienceLevel;
import norrolio.gameconsole.core.models.Mission;

public interface IAnalyticsManager {
    void configure(String adbTest, String appId, boolean showUI);

    void launched(String deviceId, String operator, String reachMode);

	void RankAchieved(ExperienceLevel currentExperienceLevel,
			String applicationId);

	void MissionCompleted(Application app, Mission mission);

	void MissionSelected(Application app, Mission mission,
			MissionSelectionSource missionWall);

	/**
	 * Passed to MissionSelected to say which screen the mission was chosen from.
	 */
	public enum MissionSelectionSource{
		MISSION_WALL, MISSIONS_PAGE
	}

	void GameLaunched(Application app);
	
	void GameDownloadStart(Application app);
	
	void GameInstallStart(Application app);

	void redirectMarketCancel(Application app);

	void redirectMarketOk(Application app);

	void DescriptionViewed(Application selectedApp, boolean fromMissionWall);

	void ChangedFilterMode(CatalogController.CatalogFilterMode catalogFilter,String field);

	void MissionsSorted(String fieldName);

	void MissionWallView();

	void moreGamesMissionPage(Application selectedApp);

	void gameCardClicked(Application selectedApp);

	void rateUsCancel(int selectedApp);
	
	void rateUsOk(int selectedApp);
	

	void rateUsDisplayed(int selectedApp);

}
