package norrolio.gameconsole.views;

import norrolio.common.mvc.IView;

/**
 * The player's coins, XP and rank, with the progress to the next rank.
 */
public interface IPersonalBarView extends IView {

	public interface Listener {
		void onPersonalBarClicked();
	}

	void addListener(Listener listener);

	void removeListener(Listener listener);

	/**
	 * progressPercent is the share of the way to the next rank, in percent.
	 */
	void setPlayerStats(int coins, int experience, String rank, int progressPercent);
}
