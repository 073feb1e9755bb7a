package norrolio.common.services.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import norrolio.common.utils.MoDi;

/**
 * Target of the delayed alarm set by GameNotificationsManager.start when no package is master
 * yet: runs the master decision.
 */
public class GameNotificationInitReceiver extends BroadcastReceiver {

	public static final String ACTION = "com.norrolio.game.notifications.GameNotificationInitReceiver.ACTION";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Each broadcast runs the whole decision again, using the manager the injector holds for
		// this context.
		MoDi.getInjector(context).getInstance(GameNotificationsManager.class).startMasterDecisionTree();
	}
}
