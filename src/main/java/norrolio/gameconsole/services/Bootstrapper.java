package norrolio.gameconsole.services;

import android.content.SharedPreferences;

import java.io.IOException;

import norrolio.common.utils.Countdown;

/**
 * One first-run step that fills local storage before the console is used.
 */
public interface Bootstrapper {

	/**
	 * A step records its own completion in these preferences. CatalogSyncAdapter does so only when
	 * it succeeds.
	 */
	boolean isBootstrapped(SharedPreferences sharedPreferences);

	/** Returns true when the step completed within the remaining time. */
	boolean bootstrap(SharedPreferences sharedPreferences, Countdown remainingTime) throws IOException;
}
