/*
 * Reports both the Wi-Fi and mobile networks as disconnected through the ConnectivityManager
 * shadow. It then opens Catalog with the exit-game launch event and no SDK init, and taps the
 * categories button. It checks the latest alert dialog's title and text against the offline-mode
 * strings.
 */
package norrolio.gameconsole.views.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * The catalog opened before the SDK has its catalog (the game left before the init ended), on
 * a device without a connection: the categories tab shows the offline message.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogOfflineTest {

	@Test
	public void categoriesWithoutACatalogOfflineShowTheOfflineMessage() {
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
			// Both types are set, so neither a Wi-Fi nor a mobile lookup finds a connected
			// network.
			shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		Intent intent = new Intent(app, Catalog.class);
		intent.putExtra("norrolio.gameconsole.services.SocialServiceFactory.LAUNCH_EVENT_KEY", "launchEvent_exitGame");
		// setup() takes the activity through create, start and resume, so its toolbar views exist
		// for findViewById.
		Activity catalog = Robolectric.buildActivity(Catalog.class, intent).setup().get();

		catalog.findViewById(R.id.top_toolbar_categories).performClick();
		// The click's effects may be posted to the main looper; idling it first lets
		// getLatestAlertDialog see the dialog.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.catalog_offline_mode_title), shadowOf(message).getTitle().toString());
		assertEquals(app.getString(R.string.catalog_offline_mode_text), shadowOf(message).getMessage().toString());
	}
}
