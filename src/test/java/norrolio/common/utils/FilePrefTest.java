/*
 * Checks that two FilePref objects opened with the same name on one Application share their
 * in-memory state, and that committed values reach disk. Clearing the static sStores map by
 * reflection stands for a new process. The final reads through a fresh FilePref can then be served
 * only from what commit stored.
 */
package norrolio.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilePrefTest {

	/** GameApplication and DalrodexSdk each open "momins.game": both must see one state, which outlives the process. */
	@Test
	public void sameNameSharesStateAndKeepsItOnDisk() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		FilePref game = new FilePref(app, "momins.game");
		FilePref sdk = new FilePref(app, "momins.game");

		game.edit().putInt("last_xp", 120).commit();
		// The returned set is changed and then written back with putStringSet, so the test needs
		// getStringSet to hand out a set it can add to.
		Set<String> missions = sdk.getStringSet("last_completed_missions");
		missions.add("game|badge");
		sdk.edit().putStringSet("last_completed_missions", missions).putBoolean("FullSyncPerformed", true).commit();

		assertEquals(120, sdk.getInt("last_xp", 0));
		assertTrue(game.getBoolean("FullSyncPerformed", false));

		// a new process starts without the in-memory state
		Field stores = FilePref.class.getDeclaredField("sStores");
		stores.setAccessible(true);
		((Map<?, ?>) stores.get(null)).clear();

		FilePref restarted = new FilePref(app, "momins.game");
		assertEquals(120, restarted.getInt("last_xp", 0));
		assertTrue(restarted.getStringSet("last_completed_missions").contains("game|badge"));
	}
}
