package norrolio.gameconsole.services;

import java.io.IOException;

/**
 * Runs the registered bootstrappers that have not run yet.
 */
public interface BootstrapService {

	void addBootstrapper(Bootstrapper bootstrapper);

	/**
	 * Lets a caller skip bootstrap when no registered step is left to run.
	 */
	boolean isBootstrapped();

	void bootstrap(long timeout) throws IOException;
}
