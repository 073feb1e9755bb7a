/*
 * Tracks whether a one-time setup step has run by storing a true flag in SharedPreferences under
 * the subclass's UUID string. isBootstrapped reads false until markBootstrapped has been called.
 */
package norrolio.gameconsole.bootstrap;

import android.content.SharedPreferences;

import java.util.UUID;

import norrolio.gameconsole.services.Bootstrapper;

public abstract class AbstractBootstrapper implements Bootstrapper {

	private final UUID uuid;
	
	protected AbstractBootstrapper(UUID uuid) {
		this.uuid = uuid;
	}
	
	@Override
	public boolean isBootstrapped(SharedPreferences sharedPreferences) {
		return sharedPreferences.getBoolean(uuid.toString(), false);
	}
		
	protected void markBootstrapped(SharedPreferences sharedPreferences) {
		// commit writes synchronously, so the flag is stored before this method returns.
		sharedPreferences.edit().putBoolean(uuid.toString(), true).commit();
	}
}
