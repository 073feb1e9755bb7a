package norrolio.gameconsole.core;

import android.app.Application;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import norrolio.common.DalrodexSdk;
import norrolio.common.services.account.IAccountService;
import norrolio.common.services.sync.SyncAdapterProvider;
import norrolio.common.utils.MoDi;
import norrolio.gameconsole.services.IAwardsManager;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the console-core tests: Robolectric has started the app as a device does (GameApplication,
 * SDK start); the SDK init then runs as the game requests it (LorlaTro_2.getDalrodexInitStatus),
 * with no server, so only its bootstrap from the shipped assets and the awards init take effect.
 * The SDK's injector is process-wide, so each test class holds one test and runs in a JVM of its own.
 */
public abstract class ConsoleCoreJob {

	protected Application app;
	protected MoDi injector;
	protected IAwardsManager awards;
	protected IAccountService account;

	@Before
	public void initSdk() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// init returns a future; waiting on it, bounded at 60 s, makes every test start after the
		// init and fail with a timeout rather than hang.
		DalrodexSdk.init(app, 6000, Arrays.asList(SyncAdapterProvider.SyncAdapterCategory.Notifications,
				SyncAdapterProvider.SyncAdapterCategory.Promotions)).get(60, TimeUnit.SECONDS);
		// Taken after the init, so the tests use the injector and services the init set up.
		injector = MoDi.getInjector(app);
		awards = injector.getInstance(IAwardsManager.class);
		account = DalrodexSdk.getAccountService();
	}
}
