/*
 * Declares the awards contract. It covers experience points and levels with their icons, and coin
 * balances split by CoinType. It also covers missions filtered and sorted through the nested
 * enums, badge unlocks, app rating, and a queue of polled award messages. pollForAwards takes one
 * callback for success and another for error.
 */
package norrolio.gameconsole.services;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Queue;

import norrolio.common.components.mailslot.MailslotMessage;
import norrolio.gameconsole.core.models.Application;
import norrolio.gameconsole.core.models.ExperienceLevel;
import norrolio.gameconsole.core.models.Mission;

public interface IAwardsManager {
	/**
	 * Filter and sort options are passed together to getMissions; a sort order also selects a
	 * comparator through getMissionSortComparator.
	 */
	public enum MissionsFilter{None, NotCompleted, Completed, Badges}
	public enum MissionsSortOrder {Featured, MostRewarding, Newest, CompletedFirst}
	
	/**
	 * The coin balance getter and setter take one of these to choose which balance they read or
	 * write.
	 */
	public enum CoinType {
		Regular,
		Premium
	}
	
    /**
     * Initializes the awards manager
     */
    void init();
    void waitForIOTasks();

    void pollForAwards(final Runnable onAwards, final Runnable onError);
    
    ExperienceLevel getCurrentExperienceLevel();
    int getExperiencePoints();
    void setExperiencePoints(int value);
    ExperienceLevel getNextExperienceLevel();
    List<ExperienceLevel> getAllLevels();
    byte[] getExperienceLevelIcon(ExperienceLevel level);

    void setCoinBalance(CoinType coinType, int value);
    int getCoinBalance(CoinType coinType);

    Collection<Mission> getMissions(MissionsFilter filter, MissionsSortOrder order);

    Mission getMission(long missionId);
    /**
     * Overload that finds a mission by its owning application and name instead of by numeric id.
     */
    Mission getMission(Application app, String missionName);

    byte[] getMissionIcon(Mission mission);

    void setCompleted(Application application, Mission mission, boolean completed);

	boolean isBadgeUnlocked(Application myGamesApp, String badgeName);

	Comparator<Mission> getMissionSortComparator(MissionsSortOrder sortOrder);

	void unlockBadge(Application app, String badgeName);

	void appRated();

	Queue<MailslotMessage> getPolledAwards();
	
}
