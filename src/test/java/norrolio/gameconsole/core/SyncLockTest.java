/*
 * Resolves IConsoleStorageProvider and ILockSyncProvider from one injector and asserts that their
 * getSyncLock results are the same object, not merely equal ones.
 */
package norrolio.gameconsole.core;

import static org.junit.Assert.assertSame;

import norrolio.common.services.sync.ILockSyncProvider;
import norrolio.common.utils.MoDi;
import norrolio.gameconsole.core.repositories.IConsoleStorageProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bootstrap (IConsoleStorageProvider) and the sync service (ILockSyncProvider) take one lock. */
@RunWith(RobolectricTestRunner.class)
public class SyncLockTest {

	@Test
	public void bootstrapAndSyncShareOneLock() {
		MoDi injector = MoDi.getInjector(RuntimeEnvironment.getApplication());
		assertSame(injector.getInstance(IConsoleStorageProvider.class).getSyncLock(),
				injector.getInstance(ILockSyncProvider.class).getSyncLock());
	}
}
