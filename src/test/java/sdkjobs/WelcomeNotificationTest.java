package sdkjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import norrolio.common.utils.MoDi;
import norrolio.gameconsole.services.IWelcomeNotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The welcome message from the server is new once, as the catalog asks for it (check, show,
 * deprecate); the same version is not new again.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeNotificationTest extends SdkJobs {

    @Test
    public void welcomeMessageIsNewOnce() throws Exception {
        server.put("welcome", "{\"version\":5,\"messageText\":\"Welcome back!\"}");
        IWelcomeNotificationManager welcome = MoDi.getInjector(app).getInstance(IWelcomeNotificationManager.class);

        // Version 5 has not been seen yet, so it is new.
        assertTrue(welcome.checkForNewNotification());
        assertEquals("Welcome back!", welcome.getMessage());
        // Deprecating marks version 5 as seen.
        welcome.deprecateMessage();

        // The server still serves version 5, which is no longer new.
        assertFalse(welcome.checkForNewNotification());
    }
}
