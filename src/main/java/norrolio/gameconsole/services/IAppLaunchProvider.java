package norrolio.gameconsole.services;

import norrolio.gameconsole.core.models.Application;

/**
 * Launches a game on behalf of a screen.
 */
public interface IAppLaunchProvider {

	void launchApp(Application app);
}
