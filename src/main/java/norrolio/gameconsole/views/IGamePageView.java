package norrolio.gameconsole.views;

import norrolio.common.mvc.IView;

/**
 * Shows one game: picture, title, description and its play or install button.
 */
public interface IGamePageView extends IView {

	public interface Listener {
		void onActionClicked();
	}

	void addListener(Listener listener);

	void removeListener(Listener listener);

	/**
	 * installed switches the action button between Play and Install; a null thumbnail shows a
	 * placeholder.
	 */
	void setGame(String title, String description, byte[] thumbnail, boolean installed);
}
