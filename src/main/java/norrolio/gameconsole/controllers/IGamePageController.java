/*
 * Controller for the game page that also receives its view's listener events.
 */
package norrolio.gameconsole.controllers;

import norrolio.gameconsole.views.IGamePageView;

public interface IGamePageController extends IController,
		IGamePageView.Listener {
	// Marker interface
}
