/*
 * Runs the SDK init twice in one test. The first run has no stand-alone console and expects a new
 * player's 100 XP and no bound service connection. The second follows StandaloneConsole.install
 * and expects the installed app's 300 XP, with badge_1's mission completed and badge_2's still
 * open. The awards manager and mission repository are resolved once, before both inits, and read
 * after each.
 */
package norrolio.gameconsole.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import norrolio.common.DalrodexSdk;
import norrolio.common.utils.MoDi;
import norrolio.gameconsole.core.repositories.IMissionRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.console.StandaloneConsole;

/**
 * The SDK init migrates the player's data from the stand-alone console only when that app
 * is installed: its XP and the predefined badges unlocked in it.
 */
@RunWith(RobolectricTestRunner.class)
public class MigrationTest {

	private static void init(Application app) throws Exception {
		DalrodexSdk.init(app, 2000, null).get(60, TimeUnit.SECONDS);
		// Idling the main looper runs whatever the init posted to the main thread, so its effects
		// are in place before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void migrationRunsOnlyWhenTheStandaloneConsoleIsInstalled() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		IAwardsManager awards = MoDi.getInjector(app).getInstance(IAwardsManager.class);
		IMissionRepository missions = MoDi.getInjector(app).getInstance(IMissionRepository.class);
		init(app);
		assertEquals(100, awards.getExperiencePoints()); // a new player's
		assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());

		StandaloneConsole.install(app, 37, 300, 70, "badge_1");
		init(app);
		// 300 is the XP value handed to install above, now carried over by the second init.
		assertEquals(300, awards.getExperiencePoints());
		assertTrue(missions.get("lorlatro.game", "badge_1").isCompleted());
		assertFalse(missions.get("lorlatro.game", "badge_2").isCompleted());
	}
}
