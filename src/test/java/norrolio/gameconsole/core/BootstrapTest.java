/*
 * After ConsoleCoreJob's init, checks that the shipped bootstrap data filled the app repository
 * and the mission repository. The app side holds the game marked installed, its thumbnail, seven
 * categories and three promoted apps. The mission side holds four missions, the first not yet
 * completed and with an icon.
 */
package norrolio.gameconsole.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import norrolio.common.DalrodexSdk;
import norrolio.gameconsole.core.models.Application;
import norrolio.gameconsole.core.models.Mission;
import norrolio.gameconsole.core.repositories.IAppRepository;
import norrolio.gameconsole.core.repositories.IMissionRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The init's bootstrap fills the app and mission repositories from dalrodex_bootstrap. */
@RunWith(RobolectricTestRunner.class)
public class BootstrapTest extends ConsoleCoreJob {

	@Test
	public void bootstrapFillsRepositoriesFromAssets() throws Exception {
		// Checked first, so a failed bootstrap shows up here rather than as a null from a
		// repository lookup below.
		assertTrue(DalrodexSdk.isBootstrapped());
		IAppRepository apps = injector.getInstance(IAppRepository.class);
		Application game = apps.getByPackage("lorlatro.game");
		assertEquals(Application.State.Installed, game.getState());
		assertNotNull(apps.getThumbnail(game.getID()));
		assertEquals(7, apps.getCategoriesCount());
		assertEquals(3, apps.getByCategory("Promoted").size());

		IMissionRepository missions = injector.getInstance(IMissionRepository.class);
		assertEquals(4, missions.size());
		Mission first = missions.get("lorlatro.game", "badge_1");
		assertFalse(first.isCompleted());
		assertNotNull(missions.getMissionIcon(first.getID()));
	}
}
