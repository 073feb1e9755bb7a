package norrolio.gameconsole.views.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import norrolio.common.DalrodexSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dalrodex.norrolio.gameconsole.com.R;
import sdkjobs.SdkJobs;
import stubs.device.Background;

/**
 * Refresh on the catalog's debug menu (a debuggable build) syncs the catalog from the server
 * and reloads the grid.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogRefreshTest extends SdkJobs {

	/** The device's time goes on (the grid's reload waits on a timer) until the condition holds. */
	private static boolean runUntil(Background.Condition condition) {
		// Each round moves the main looper's clock on by 50 ms, so the grid's timer can fire;
		// Background.waitUntil stops at the 30000 limit.
		return Background.waitUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return condition.holds();
		}, 30000);
	}

	@Test
	public void refreshLoadsTheServersCatalogIntoTheGrid() throws Exception {
		serveAll("{\"d\":[]}");
		// the server's catalog has one more promoted game
		File catalogFile = new File(server.getFolder(), "catalogs/800/480");
		String catalogJson = new String(Files.readAllBytes(catalogFile.toPath()), StandardCharsets.UTF_8);
		// replaceFirst on "\\[" puts the new game first in the first array of the file; its
		// Promoted entry raises the promoted count from 3 to 4.
		Files.write(catalogFile.toPath(), catalogJson.replaceFirst("\\[", "[{\"id\":\"dalrodex.sample.kart\","
				+ "\"name\":\"Kart Cup\",\"package\":\"dalrodex.sample.kart\",\"description\":\"Race.\",\"market\":true,"
				+ "\"free\":true,\"new\":true,\"sort\":9,\"categories\":{\"Promoted\":9,\"Racing\":0}},")
				.getBytes(StandardCharsets.UTF_8));
		initSdk();
		// Set before the activity is built, so the catalog opens with the debug menu available.
		DalrodexSdk.setDebug(true); // as GameApplication sets it for a debuggable build

		Intent intent = new Intent(app, Catalog.class);
		intent.putExtra("norrolio.gameconsole.services.SocialServiceFactory.LAUNCH_EVENT_KEY", "launchEvent_exitGame");
		Activity catalog = Robolectric.buildActivity(Catalog.class, intent).setup().get();
		GridView grid = (GridView) catalog.findViewById(R.id.gridview);
		// Before the refresh the grid shows the 3 promoted games.
		assertTrue(runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3));

		// a long press on the logo opens the debug menu; its first item is Refresh
		catalog.findViewById(R.id.top_toolbar_playbox).performLongClick();
		ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// Position 0 of the debug menu is Refresh.
		items.performItemClick(null, 0, items.getItemIdAtPosition(0));
		// Runs the refresh's background work, so its toast is shown before it is read.
		Background.idle();
		assertEquals(app.getString(R.string.refresh_dialog_text), ShadowToast.getTextOfLatestToast());
		assertTrue(runUntil(() -> {
			// Services run in every round; the grid reaches 4 only once the sync has loaded the
			// server's catalog.
			runServices();
			return grid.getAdapter().getCount() == 4;
		}));
	}
}
