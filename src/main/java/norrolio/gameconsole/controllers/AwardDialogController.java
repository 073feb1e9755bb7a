/*
 * Controller contract for award dialogs, bound to a view type it also listens to; nested callbacks
 * report Next presses and dialog closing.
 */
package norrolio.gameconsole.controllers;

import norrolio.gameconsole.views.AwardDialogView;

public interface AwardDialogController<TView extends AwardDialogView> extends IController<TView>,
		AwardDialogView.Listener {

	public interface NextButtonClickListener {
		public void onClick();
	}

	public interface OnCloseListenener {
		public void onClose(boolean isProfileWindowNext);
	}
}
