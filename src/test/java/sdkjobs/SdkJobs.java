package sdkjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import norrolio.common.DalrodexSdk;
import norrolio.common.services.sync.SyncAdapterProvider;
import norrolio.common.services.sync.impl.SyncIntentService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import stubs.device.Background;
import stubs.server.MakerServer;

/**
 * Base of the SDK job tests: the app has been started by Robolectric as a device starts it
 * (GameApplication, settings from res/values/settings.xml, SDK start); each test gets the
 * maker-server stand-in on the settings' port, answering from a fresh folder.
 * The SDK keeps process-wide state (its injector, the remote logger), so each test class holds one
 * test and runs in a JVM of its own.
 */
public abstract class SdkJobs {
    /**
     * player-1 is the server user id that later tests look for in prefs and uploads.
     */
    static final String LOGIN = "{\"d\":{\"ServerUserId\":\"player-1\",\"Token\":\"token-1\",\"TokenExpirationTimeInMinutes\":60}}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected Application app;
    protected MakerServer server;

    @Before
    public void startServer() throws IOException {
        // Robolectric has already created and started the app by the time this runs.
        app = RuntimeEnvironment.getApplication();
        // a device has an ANDROID_ID (the sync's client user id without a SIM or sdcard); Robolectric's has none
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // A fresh folder per test keeps one test's answers out of the next.
        server = new MakerServer(folder.newFolder("server")).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Every answer a full sync reads: login (the stand-in keeps the user data), remote variables, missions, promotions, the catalog. */
    protected void serveAll(String vars) throws IOException {
        server.put("login", LOGIN);
        server.put("vars", vars);
        server.put("missions", "[]");
        server.put("promotions", "{\"campaigns\":[]}");
        // The path is relative to the working directory, so tests must run from the project root.
        server.serveBootstrapCatalog(new File("src/main/assets/dalrodex_bootstrap"));
    }

    /** The device runs the services the app started. */
    protected void runServices() {
        // Services get up to 30000 ms to finish.
        Background.runServices(app, 30000);
    }

    /** The sync service first waits for the notifications set-up, which the SDK start runs 10 s later. */
    protected void awaitNotificationsSetUp() throws InterruptedException {
        // awaitTermination is true only once the executor has been shut down and its tasks are
        // done. Otherwise it times out after 30 s and the test fails.
        assertTrue(DalrodexSdk.sNotificationsSyncInitExecutor.awaitTermination(30, TimeUnit.SECONDS));
    }

    /**
     * The SDK init as the game asks for it (LorlaTro_2.getDalrodexInitStatus: 6000 ms, then
     * notifications and promotions), with the device running the sync service.
     */
    protected DalrodexSdk.DalrodexInitResult initSdk() throws Exception {
        // The sync waits for the set-up, so the wait comes before init.
        awaitNotificationsSetUp();
        final Future<DalrodexSdk.DalrodexInitResult> init = DalrodexSdk.init(app, 6000,
                Arrays.asList(SyncAdapterProvider.SyncAdapterCategory.Notifications,
                        SyncAdapterProvider.SyncAdapterCategory.Promotions));
        // Services are run repeatedly until init completes, for at most 30 s.
        assertTrue(Background.waitUntil(() -> {
            runServices();
            return init.isDone();
        }, 30000));
        // The future is already done, so get does not block.
        return init.get();
    }

    /** The game has started the SDK and exited (which lets the catalog sync): the sync the periodic alarm runs then. */
    protected void runPeriodicSyncAfterGame() throws Exception {
        assertEquals(DalrodexSdk.DalrodexInitResult.SUCCESS, initSdk());
        // Exiting the game allows the catalog sync.
        DalrodexSdk.getLifecycleListener().onGameExit();
        runPeriodicSync();
    }

    /** The periodic sync as its alarm runs it: the scheduling request, then the alarm. */
    protected void runPeriodicSync() throws InterruptedException {
        awaitNotificationsSetUp();
        // This first run handles the scheduling request, so the alarm exists before it is fired.
        runServices();
        assertTrue(Background.fireAlarms(app, SyncIntentService.class.getName()) > 0);
        runServices();
    }

    /**
     * Requests are recorded as "METHOD path ... status". A prefix match lets a test pin just the
     * method and path, or the status as well.
     */
    protected boolean requested(String requestStart) {
        for (String request : server.requests()) {
            if (request.startsWith(requestStart)) {
                return true;
            }
        }
        return false;
    }
}
