package norrolio.gameconsole.controllers;

import norrolio.gameconsole.views.GoToMenuDialogView;

/**
 * Controller of the go-to menu: closes the dialog activity with the chosen destination's result
 * code.
 */
public interface GoToMenuDialogController extends IController<GoToMenuDialogView>, GoToMenuDialogView.Listener {
}
