package norrolio.gameconsole.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import norrolio.common.components.mailslot.MailslotMessage;
import norrolio.common.services.account.IAccountService;
import norrolio.common.services.sync.ILockSyncProvider;
import norrolio.common.utils.MoDi;
import norrolio.gameconsole.bootstrap.MailslotCreationBootstrapper;
import norrolio.gameconsole.core.models.Mission;
import norrolio.gameconsole.core.models.messages.BadgeUnlockedMessage;
import norrolio.gameconsole.core.models.messages.LevelUpMessage;
import norrolio.gameconsole.core.models.messages.MissionCompletedMessage;
import norrolio.gameconsole.core.models.messages.ShowRateUsMessage;
import norrolio.gameconsole.core.repositories.IAppRepository;
import norrolio.gameconsole.core.repositories.IConsoleStorageProvider;
import norrolio.gameconsole.core.repositories.IMissionRepository;
import norrolio.gameconsole.services.BootstrapService;
import norrolio.gameconsole.services.IAwardsManager;
import norrolio.gameconsole.sync.CatalogSyncAdapter;
import norrolio.gameconsole.sync.MissionsSyncAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The console's core as DalrodexSdk wires it (injector, bootstrappers from the shipped assets,
 * awards init) and as the game reaches it (the account service).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConsoleCoreTest {

	private static final String URL = "http://127.0.0.1:1/";
	private MoDi injector;
	private IAwardsManager awards;
	private IAccountService account;

	@Before
	public void startSdk() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// the injector is a process singleton: start from a new one for this test's app
		Field instance = MoDi.class.getDeclaredField("sInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		injector = MoDi.getInjector(app);

		// as DalrodexSdk.onApplicationStart / initMailslot / init
		CatalogSyncAdapter catalog = injector.getInstance(CatalogSyncAdapter.class);
		catalog.configure(URL + "categories", URL + "resolutions", URL + "catalog/%d/%d", URL + "missions");
		MissionsSyncAdapter missions = injector.getInstance(MissionsSyncAdapter.class);
		missions.configure(URL + "categories", URL + "resolutions", URL + "catalog/%d/%d", URL + "missions");
		BootstrapService bootstrap = injector.getInstance(BootstrapService.class);
		bootstrap.addBootstrapper(injector.getInstance(MailslotCreationBootstrapper.class));
		bootstrap.addBootstrapper(catalog);
		bootstrap.addBootstrapper(missions);
		BadgeUnlockedMessage.init();
		LevelUpMessage.init();
		MissionCompletedMessage.init();
		ShowRateUsMessage.init();
		bootstrap.bootstrap(30000);
		awards = injector.getInstance(IAwardsManager.class);
		awards.init();
		account = injector.getInstance(IAccountService.class);
	}

	@Test
	public void bootstrapFillsRepositoriesFromAssets() throws Exception {
		assertTrue(injector.getInstance(BootstrapService.class).isBootstrapped());
		IAppRepository apps = injector.getInstance(IAppRepository.class);
		norrolio.gameconsole.core.models.Application game = apps.getByPackage("lorlatro.game");
		assertEquals(norrolio.gameconsole.core.models.Application.State.Installed, game.getState());
		assertNotNull(apps.getThumbnail(game.getID()));
		assertEquals(7, apps.getCategoriesCount());
		assertEquals(3, apps.getByCategory("Promoted").size());
		IMissionRepository missions = injector.getInstance(IMissionRepository.class);
		assertEquals(4, missions.size());
		Mission first = missions.get("lorlatro.game", "badge_1");
		assertFalse(first.isCompleted());
		assertNotNull(missions.getMissionIcon(first.getID()));
	}

	@Test
	public void badgeUnlockCompletesMissionAndPaysXpAndCoins() throws Exception {
		awards.setExperiencePoints(0);
		account.unlockBadge("badge_1");
		awards.waitForIOTasks();

		Mission mission = injector.getInstance(IMissionRepository.class).get("lorlatro.game", "badge_1");
		assertTrue(mission.isCompleted());
		assertTrue(account.isBadgeUnlocked("badge_1"));
		assertFalse(account.isBadgeUnlocked("badge_2"));
		assertEquals(50, awards.getExperiencePoints());
		assertEquals(20, awards.getCoinBalance(IAwardsManager.CoinType.Regular));
	}

	@Test
	public void reachingRankXpLevelsUpAndPollsTheAward() throws Exception {
		awards.setExperiencePoints(390);
		assertEquals(1, awards.getCurrentExperienceLevel().getRank());
		account.unlockBadge("badge_2");
		awards.waitForIOTasks();
		assertEquals(2, awards.getCurrentExperienceLevel().getRank());

		final CountDownLatch polled = new CountDownLatch(1);
		Runnable done = new Runnable() {
			public void run() {
				polled.countDown();
			}
		};
		awards.pollForAwards(done, done);
		assertTrue(polled.await(5, TimeUnit.SECONDS));
		LevelUpMessage levelUp = null;
		for (MailslotMessage msg : awards.getPolledAwards()) {
			if (msg instanceof LevelUpMessage)
				levelUp = (LevelUpMessage) msg;
		}
		assertEquals(1, levelUp.FromLevel);
		assertEquals(2, levelUp.ToLevel);
	}

	@Test
	public void cloudValueStoredIsReadBack() throws Exception {
		assertTrue(Float.isNaN(account.getCloudVariable("score@1")));
		account.setCloudVariable("score@1", 12.5f);
		assertEquals(12.5f, account.getCloudVariable("score@1"), 0f);

		// a new process reads it from storage
		Field instance = MoDi.class.getDeclaredField("sInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		IAccountService again = MoDi.getInjector(RuntimeEnvironment.getApplication()).getInstance(IAccountService.class);
		assertEquals(12.5f, again.getCloudVariable("score@1"), 0f);
	}

	@Test
	public void bootstrapAndSyncShareOneLock() {
		assertSame(injector.getInstance(IConsoleStorageProvider.class).getSyncLock(),
				injector.getInstance(ILockSyncProvider.class).getSyncLock());
	}
}
