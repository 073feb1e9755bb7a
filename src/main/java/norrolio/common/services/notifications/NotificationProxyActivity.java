package norrolio.common.services.notifications;

import android.app.Activity;
import android.os.Bundle;

import norrolio.common.utils.MoDi;

/**
 * Opened by a clicked game notification; carries out the notification's action and closes.
 */
public class NotificationProxyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MoDi.getInjector(this).getInstance(GameNotificationsManager.class).handleProxiedAction(this, getIntent());
		// The activity finishes at once, so the proxy shows nothing of its own.
		finish();
	}
}
