/*
 * Resolves keys through a fresh MoDi injector and checks the kind of binding behind each. These
 * are a singleton service, a new Ln.Print per request, two executor interfaces bound to one
 * object, and a class built through an injected constructor. The @Before step nulls the static
 * sInstance by reflection so getInjector builds the injector anew.
 */
package norrolio.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import norrolio.common.components.mailslot.MailslotService;
import norrolio.common.logger.PersistentPrint;
import norrolio.common.services.notifications.GameNotificationsManager;
import norrolio.common.services.preferences.SynchronizedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** MoDi as the app builds it: the MoDi_mapper string names MoDiMapper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoDiMapperTest {

	@Before
	public void freshInjector() throws Exception {
		Field instance = MoDi.class.getDeclaredField("sInstance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Test
	public void singletonsAndInjectedConstructors() {
		MoDi injector = MoDi.getInjector(RuntimeEnvironment.getApplication());

		assertSame(injector.getInstance(MailslotService.class), injector.getInstance(MailslotService.class));
		// map(): a new PersistentPrint per request, as Ln.init takes it
		Ln.Print print = injector.getInstance(Ln.Print.class);
		assertTrue(print instanceof PersistentPrint);
		assertNotSame(print, injector.getInstance(Ln.Print.class));
		// both keys resolve through the MyExecutor singleton
		assertSame(injector.getInstance(Executor.class), injector.getInstance(ScheduledExecutorService.class));

		// @Inject constructor: the manager is handed the SynchronizedPreferences singleton
		GameNotificationsManager manager = injector.getInstance(GameNotificationsManager.class);
		// A true result from setJson, followed by the same string read from the injector's
		// SynchronizedPreferences under GameNotificationsManager.prefs.json, shows that the
		// manager writes into that very shared instance.
		assertTrue(manager.setJson("{\"config\":{}}"));
		assertEquals("{\"config\":{}}", injector.getInstance(SynchronizedPreferences.class)
				.getString("GameNotificationsManager.prefs.json", null));
	}
}
