package norrolio.gameconsole.views;

/**
 * Award dialog shown for a new experience level.
 */
public interface LevelUpDialogView extends AwardDialogView {

	void setTitle(String title);

	void setDescription(String description);

	/**
	 * Text for the coin bonus that comes with reaching the level.
	 */
	void setCoinsBonusText(String text);
}
