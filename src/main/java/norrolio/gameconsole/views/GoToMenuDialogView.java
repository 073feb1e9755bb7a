package norrolio.gameconsole.views;

import norrolio.common.mvc.IView;

/**
 * The go-to menu; each button stands for a result code.
 */
public interface GoToMenuDialogView extends IView {

	public interface Listener {
		/**
		 * resultCode is one of the codes in GoToMenuDialogViewImpl's button table.
		 */
		void onMenuItemSelected(int resultCode);
	}

	void setListener(Listener listener);
}
