/*
 * Responds to the two log-shipping alarm actions by asking RemoteLogger to ship logs immediately
 * and ignores any other action. For the deferred action, a failed dump increases the deferred
 * delay. Deferred dumping is then switched back on whether or not the dump succeeded.
 */
package norrolio.common.logger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import norrolio.common.utils.L;

public class OnLogAlarmReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (action.equals("com.norrolio.gameconsole.alarm.START_LOG_SHIPPING_FROM_REPEATING") ||
            action.equals("com.norrolio.gameconsole.alarm.START_LOG_SHIPPING_FROM_DEFERRED")
        ) {
            RemoteLogger rl = RemoteLogger.getInstance();
            // The source label is used only in the debug line below.
            final String source = action.equals("com.norrolio.gameconsole.alarm.START_LOG_SHIPPING_FROM_REPEATING") ? "Repeating Dump" : "Deferred Dump";
            L.d("OnLogAlarmReceiver - Log alarm triggered - shipping logs, source: " + source);

            final boolean dumped = rl.dumpNow();
            if (!dumped) {
                if (action.equals("com.norrolio.gameconsole.alarm.START_LOG_SHIPPING_FROM_DEFERRED")) {
                    // Only the deferred path adds a penalty. A failed repeating dump gets no
                    // follow-up here.
                    rl.penalizeDumpDeferredDelay("OnLogAlarmReceiver (invoked by deferredDump() alarm) - dumpNow()  failed.");
                }
            }
            // This runs after any penalty, on both success and failure.
            if (action.equals("com.norrolio.gameconsole.alarm.START_LOG_SHIPPING_FROM_DEFERRED")) {
                rl.enableDeferredDump();
            }
        }
    }

}
