/*
 * Combines controller, mission wall view listener and icon provider factory roles in one type,
 * which AbstractMissionWallController implements.
 */
package norrolio.gameconsole.controllers;

import norrolio.gameconsole.views.IMissionWallView;
import norrolio.gameconsole.views.impl.MissionWallAdapter;

public interface IMissionWallController extends IController, IMissionWallView.Listener,
		MissionWallAdapter.MissionIconProviderFactory {
	// holder interface
}
