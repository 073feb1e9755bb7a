/*
 * Runs a notifications sync against a local MakerServer that serves a two-entry JSON: entry A
 * needs an absent package, while entry B needs a present package and the absent one to be missing.
 * syncNotifications installs the present package, configures the sync service, points the manager
 * at the server and runs one sync intent; shown idles the main looper and lists the posted
 * notifications. With notifications enabled, only B is shown; when they are disabled, nothing is
 * shown, even after the decision tree starts again.
 */
package norrolio.common.services.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import norrolio.common.services.sync.impl.SyncIntentService;
import norrolio.common.utils.AndroidUtils;
import norrolio.common.utils.MoDi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.MakerServer;

/**
 * A notifications sync as the SDK runs it: the manager becomes master, the sync engine downloads the json,
 * and the first notification whose conditions hold is shown at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameNotificationsManagerTest {

	/**
	 * Both delays are zero, so a notification may be shown right after the sync; A fails its
	 * installed check because com.example.absent is never installed, so B is the first entry whose
	 * conditions hold.
	 */
	private static final String JSON = "{\"config\":{\"minimumDelayHours\":0,\"delayBetweenNotificationsHours\":0,\"versionCode\":1},"
			+ "\"notifications\":["
			+ "{\"title\":\"A\",\"msg\":\"a\",\"condition1\":\"installed\",\"packageName1\":\"com.example.absent\",\"action\":\"game_page\"},"
			+ "{\"title\":\"B\",\"msg\":\"b\",\"condition1\":\"installed\",\"packageName1\":\"com.example.present\","
			+ "\"condition2\":\"not_installed\",\"packageName2\":\"com.example.absent\",\"action\":\"game_page\"}]}";

	private MakerServer mServer;

	@Before
	public void setUp() throws Exception {
		Field instance = MoDi.class.getDeclaredField("sInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		// AndroidUtils keeps the installed-packages list for 15 s; an earlier test's list must not answer
		Field packages = AndroidUtils.class.getDeclaredField("sInstalledPackagesListCache");
		packages.setAccessible(true);
		((List<?>) packages.get(null)).clear();
		// Each test gets a fresh temporary directory and server, stopped in tearDown so the port
		// is free for the next test.
		mServer = new MakerServer(Files.createTempDirectory("maker").toFile()).start();
		mServer.put("notifications", JSON);
	}

	@After
	public void tearDown() {
		mServer.stop();
	}

	@Test
	public void syncedNotificationWhoseConditionsHoldIsShown() {
		syncNotifications(true);
		List<Notification> shown = shown();
		assertEquals(1, shown.size());
		assertEquals("B", String.valueOf(shown.get(0).tickerText));
	}

	@Test
	public void disabledNotificationsStayHiddenWhenTheAppStartsAgain() {
		syncNotifications(false).startMasterDecisionTree();
		assertEquals(0, shown().size());
	}

	private GameNotificationsManager syncNotifications(boolean enabled) {
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo present = new PackageInfo();
		present.packageName = "com.example.present";
		present.applicationInfo = new ApplicationInfo();
		present.applicationInfo.packageName = present.packageName;
		shadowOf(app.getPackageManager()).installPackage(present);

		MoDi injector = MoDi.getInjector(app);
		injector.getInstance(SyncIntentService.Configurator.class).setConfiguration(5, 2f, 240, 0, 1, 15, 720, 10080, 60);
		GameNotificationsManager manager = injector.getInstance(GameNotificationsManager.class);
		// The URL uses the server's fixed port and the key the JSON was put under.
		manager.setUrl("http://127.0.0.1:" + MakerServer.PORT + "/notifications");
		manager.setNotificationsEnabled(enabled);
		// Started before the sync runs, so the manager is already master when the downloaded json
		// arrives.
		manager.startMasterDecisionTree();

		Intent sync = new Intent("android.intent.action.SYNC");
		sync.setClass(app, SyncIntentService.class);
		// The extra selects the Notifications adapter; handleIntent runs the sync in place, then
		// idling the main looper lets any posting queued on it finish.
		sync.putExtra("norrolio.common.services.sync.impl.SyncIntentService.KEY_SYNC_ADAPTER_CATEGORY", "Notifications");
		Robolectric.buildIntentService(SyncIntentService.class, sync).create().handleIntent();
		shadowOf(Looper.getMainLooper()).idle();
		return manager;
	}

	private static List<Notification> shown() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}
}
