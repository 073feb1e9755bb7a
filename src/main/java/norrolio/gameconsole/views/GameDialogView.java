package norrolio.gameconsole.views;

import android.view.View;

import norrolio.common.mvc.IView;

/**
 * The game dialog's frame, which shows one dialog layout at a time.
 */
public interface GameDialogView extends IView {

	/**
	 * Replaces what the frame shows with the given layout and returns the inflated view.
	 */
	View showLayout(int layoutId);
}
