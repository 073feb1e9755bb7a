/*
 * Controller contract for the game dialog, adding one step that initializes it.
 */
package norrolio.gameconsole.controllers;

import norrolio.gameconsole.views.GameDialogView;

public interface GameDialogController extends IController<GameDialogView> {

	void initializeGameDialog();

}
