package norrolio.gameconsole.views;

import android.app.Activity;

public interface OverlayManager {
	/**
	 * Returns whether an overlay was shown; onFinished then runs with the given result code.
	 */
	boolean showOverlay(Activity activity, Runnable onFinished, int resultCodeForOnFinished);

	void onCreate(Activity activity);
	void unlockingBadge(boolean unlocking);

	void increaseNumLevelUps();

	void increaseNumUnlockedMissions();

	void resetStats();

    /**
     * The different overlays the dalrodex can pop up
     */
    public enum DalrodexOverlayType {
        /**
         * The user progressed to a new level!
         */
        LevelUp,
        /**
         * The user completed a mission
         */
        MissionCompleted,
        /**
         * No overlay is shown
         */
        None,

    }
}
