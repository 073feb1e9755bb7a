/*
 * Exposes a single java.util.concurrent Lock through getSyncLock.
 */
package norrolio.common.services.sync;

import java.util.concurrent.locks.Lock;

public interface ILockSyncProvider {
	Lock getSyncLock();
}
