/*
 * Serves two notifications, waits for the master decision and the game-start sync, then checks the
 * notification posted under id 1 and replays its click through NotificationProxyActivity to see
 * which ACTION_VIEW it starts.
 */
package sdkjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import norrolio.common.DalrodexSdk;
import norrolio.common.services.notifications.GameNotificationInitReceiver;
import norrolio.common.services.notifications.NotificationProxyActivity;
import norrolio.common.services.sync.impl.SyncIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.device.Background;

/**
 * The SDK start elects this game master, the next sync brings the server's notifications,
 * the one whose condition holds is shown, and its click goes through the proxy to its action.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends SdkJobs {

    @Test
    public void serverNotificationShownAndClickOpensItsUrl() throws Exception {
        server.put("promotions", "{\"campaigns\":[]}");
        // Both delay settings are 0 hours; the first notification requires a package that is not
        // installed here and the second requires this app's own package, so only the second can
        // match.
        server.put("notifications", "{\"config\":{\"minimumDelayHours\":0,\"delayBetweenNotificationsHours\":0,\"versionCode\":1},"
                + "\"notifications\":[{\"title\":\"Not for you\",\"msg\":\"-\",\"condition1\":\"installed\",\"packageName1\":\"no.such.game\",\"action\":\"open_url\",\"url\":\"http://127.0.0.1/no\"},"
                + "{\"title\":\"New levels\",\"msg\":\"Play them now\",\"condition1\":\"installed\",\"packageName1\":\"" + app.getPackageName()
                + "\",\"action\":\"open_url\",\"url\":\"http://127.0.0.1/levels\"}]}");

        awaitNotificationsSetUp();
        // no master yet: the decision waits for its alarm
        assertEquals(1, Background.fireAlarms(app, GameNotificationInitReceiver.class.getName()));
        // Advancing the main looper by one second lets work posted to it by the fired receiver
        // run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the game runs: notifications and promotions may sync; the periodic alarm comes
        DalrodexSdk.getLifecycleListener().onGameStart();
        // Runs the services onGameStart started before the sync alarm is looked for.
        runServices();
        // At least one sync alarm must be set; firing it starts the sync, which the next
        // runServices executes.
        assertTrue(Background.fireAlarms(app, SyncIntentService.class.getName()) > 0);
        runServices();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null if nothing was posted under id 1, which assertNotNull catches.
        Notification shown = Shadows.shadowOf(manager).getNotification(1);
        assertNotNull(shown);
        assertEquals("New levels", shown.tickerText.toString());

        // The content PendingIntent's saved intent is what a tap would deliver; creating the proxy
        // activity with it replays the click.
        Intent click = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        Robolectric.buildActivity(NotificationProxyActivity.class, click).create();
        // The intent the proxy started, expected to view the second notification's url rather than
        // the first's.
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/levels", opened.getDataString());
    }
}
