package norrolio.gameconsole.views;

import norrolio.common.mvc.IView;

/**
 * An award dialog with Share and Next buttons.
 */
public interface AwardDialogView extends IView {

	public interface Listener {
		void onShareClicked();

		void onNextClicked();

		void onBackClicked();
	}

	void setListener(Listener listener);

	/**
	 * Null or undecodable image data leaves the icon as it was.
	 */
	void setIcon(byte[] imageData);
}
