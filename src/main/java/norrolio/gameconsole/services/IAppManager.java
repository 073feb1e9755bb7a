/*
 * Declares operations over applications: checking install state, launching, refreshing an
 * Application's state, exposing a read-only local repository, and cleanup.
 */
package norrolio.gameconsole.services;

import java.io.IOException;

import norrolio.gameconsole.core.models.Application;
import norrolio.gameconsole.core.repositories.IReadableAppRepository;

public interface IAppManager {
	
	void cleanup();
	
	IReadableAppRepository getLocalRepository();

	boolean isInstalled(Application application);

	void launchApp(Application app) throws Exception;

	Application updateAppState(Application app) throws IOException;
}
