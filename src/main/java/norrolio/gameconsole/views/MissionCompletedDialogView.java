package norrolio.gameconsole.views;

/**
 * Award dialog shown for a completed mission.
 */
public interface MissionCompletedDialogView extends AwardDialogView {

	void setTitle(String title);

	void setMissionTitle(String missionTitle);

	void setDescription(String description);

	/**
	 * Text for the experience points the completed mission awards.
	 */
	void setXpText(String text);
}
