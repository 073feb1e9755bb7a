/*
 * On each alarm broadcast, fetches the sync service and notifications manager from the injector,
 * then either re-runs showNotifications, which displays or reschedules, or cancels syncing when
 * notifications are disabled.
 */
package norrolio.common.services.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import norrolio.common.services.sync.SyncService;
import norrolio.common.utils.L;
import norrolio.common.utils.MoDi;

public class OnGameNotificationAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (L.isEnabled())
			L.d("OnGameNotificationAlarmReceiver received!");
		final SyncService syncService = MoDi.getInjector(context).getInstance(SyncService.class);
		final GameNotificationsManager notificationsManager = MoDi.getInjector(context).getInstance(GameNotificationsManager.class);
		if (notificationsManager.getNotificationsEnabled()) {
			notificationsManager.showNotifications();
		} else {
			syncService.cancelSync();
		}
	}
}
