package norrolio.gameconsole.core.repositories;

import java.util.concurrent.locks.Lock;

/**
 * The lock that bootstrap and sync take while they write the console's storage.
 */
public interface IConsoleStorageProvider {

	/**
	 * The caller locks it and must unlock it. The provider only hands it out.
	 */
	Lock getSyncLock();
}
