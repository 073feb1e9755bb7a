package norrolio.gameconsole.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import norrolio.common.services.account.IAccountService;
import norrolio.common.utils.MoDi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A value the game stores is read back, also by the next process; a missing one reads as NaN. */
@RunWith(RobolectricTestRunner.class)
public class CloudValueTest extends ConsoleCoreJob {

	@Test
	public void cloudValueStoredIsReadBack() throws Exception {
		// A variable never stored reads as NaN, not 0, so Float.isNaN is the check.
		assertTrue(Float.isNaN(account.getCloudVariable("score@1")));
		account.setCloudVariable("score@1", 12.5f);
		assertEquals(12.5f, account.getCloudVariable("score@1"), 0f);

		// the next process starts with a new injector and reads the stored value
		Field instance = MoDi.class.getDeclaredField("sInstance");
		instance.setAccessible(true);
		// With sInstance cleared, getInjector builds a new account service, so this read comes
		// from storage rather than the first service's memory.
		instance.set(null, null);
		IAccountService next = MoDi.getInjector(app).getInstance(IAccountService.class);
		assertEquals(12.5f, next.getCloudVariable("score@1"), 0f);
	}
}
