/*
 * Wires a game into a shared stack of catalog, missions, sync, notifications, billing and remote
 * logging through static state and static helpers. The host must call the lifecycle listener's
 * onApplicationStart first, because it fills the preferences, services, settings-derived values
 * and the migration task that init, requestUserSync and most getters read without null checks.
 * init then runs bootstrap, the optional old-data migration, billing setup and a first user-data
 * down-sync on a worker thread, and reports the worst outcome through a Future. Later lifecycle
 * events open and close sync categories on the SyncService. requestUserSync ties each sync run to
 * caller callbacks through a random sync id.
 */
package norrolio.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import lannero.ad.sdk.LanneRoSDK;

import norrolio.common.analytics.GoogleAnalytics;
import norrolio.common.billing.GooglePlayBilling;
import norrolio.common.logger.RemoteLogger;
import norrolio.common.logger.SSLAcceptAllLogSyncUploader;
import norrolio.common.logger.faults.LoggedExceptionHandler;
import norrolio.common.mvc.INavigationManager;
import norrolio.common.mvc.IObservable;
import norrolio.common.mvc.IObserver;
import norrolio.common.services.account.IAccountService;
import norrolio.common.services.catalog.ICatalogService;
import norrolio.common.services.notifications.GameNotificationsManager;
import norrolio.common.services.promotions.PromotionsService;
import norrolio.common.services.sync.SyncAdapterProvider;
import norrolio.common.services.sync.SyncListener;
import norrolio.common.services.sync.SyncService;
import norrolio.common.services.sync.impl.SyncIntentService;
import norrolio.common.utils.AndroidUtils;
import norrolio.common.utils.CollectionUtils;
import norrolio.common.utils.FilePref;
import norrolio.common.utils.L;
import norrolio.common.utils.Ln;
import norrolio.common.utils.MoDi;
import norrolio.common.utils.StrictModeDisabler;
import norrolio.gameconsole.activities.GameDialogActivity;
import norrolio.gameconsole.activities.GamePageActivity;
import norrolio.gameconsole.activities.RedirectToMarketActivity;
import norrolio.gameconsole.bootstrap.MailslotCreationBootstrapper;
import norrolio.gameconsole.common.IPackageStateReceiverObservable;
import norrolio.gameconsole.common.IResourceHelper;
import norrolio.gameconsole.common.PackageStateEventArgs;
import norrolio.gameconsole.common.StringUtils;
import norrolio.gameconsole.controllers.CatalogController;
import norrolio.gameconsole.core.models.Mission;
import norrolio.gameconsole.core.models.messages.BadgeUnlockedMessage;
import norrolio.gameconsole.core.models.messages.LevelUpMessage;
import norrolio.gameconsole.core.models.messages.MissionCompletedMessage;
import norrolio.gameconsole.core.models.messages.MissionUpdatedMessage;
import norrolio.gameconsole.core.models.messages.NewMissionMessage;
import norrolio.gameconsole.core.models.messages.ShowRateUsMessage;
import norrolio.gameconsole.core.repositories.IMissionRepository;
import norrolio.gameconsole.services.BootstrapService;
import norrolio.gameconsole.services.IAnalyticsManager;
import norrolio.gameconsole.services.IAppManager;
import norrolio.gameconsole.services.IAwardsManager;
import norrolio.gameconsole.services.IGameSocialService;
import norrolio.gameconsole.services.IWelcomeNotificationManager;
import norrolio.gameconsole.services.NoServiceInstalledException;
import norrolio.gameconsole.services.SocialService2;
import norrolio.gameconsole.services.SocialServiceFactory;
import norrolio.gameconsole.services.impl.WelcomeNotificationManager;
import norrolio.gameconsole.social.SocialNetwork;
import norrolio.gameconsole.sync.CatalogSyncAdapter;
import norrolio.gameconsole.sync.MissionsSyncAdapter;
import norrolio.gameconsole.sync.RemotelyControlledVarsSyncAdapter;
import norrolio.gameconsole.sync.UserDataDownSyncAdapter;
import norrolio.gameconsole.sync.UserDataUpSyncAdapter;
import norrolio.gameconsole.views.OverlayManager;
import norrolio.gameconsole.views.impl.Catalog;
import norrolio.gameconsole.views.impl.MissionWallDrawerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a static Dalrodex SDK interface.
 */
public class DalrodexSdk {

    public static boolean mGameRunning = false;

    /**
     * Copied from Settings.initDelaySeconds in onApplicationStart and stays 0 before that call.
     */
    public static int DEFAULT_SYNC_INIT_TIMEOUT_SECONDS;

    /**
     * Single-thread scheduler that starts the notifications manager ten seconds after application
     * start; its one task shuts it down when finished, so it is not reused.
     */
    public static ScheduledExecutorService sNotificationsSyncInitExecutor;

    /**
     * Shared listener returned by getLifecycleListener; the host forwards its application and
     * activity events to it.
     */
    private static LifecycleListener myLifecycleListener = new SdkLifecycleListener();

    /**
     * Set by init's sync step and cleared by lockSync; when migration releases the lock with this
     * flag set, unlockSync requests the sync again using mSyncTimeout.
     */
    private static boolean mTriedToSync = false;
    private static long mSyncTimeout = 0;

    private static SyncService mSyncService;
    private static IGameSocialService mSocialService;

    private static IObserver<PackageStateEventArgs> mPackageStateChangedObserver;
    private static IAccountService mAccountService;
    private static ICatalogService mCatalogService;

    private static GameNotificationsManager mNotificationsManager;

    /**
     * Passed to RemoteLogger when the remote logger is activated, so it must be set before
     * onApplicationStart to have any effect there.
     */
    private static boolean sDebug;

    private static BootstrapService sBootstrapService;

    /**
     * init creates and initializes billing only when this key is non-null.
     */
    private static String sBillingPublicKey;

    private static GooglePlayBilling sGooglePlayBilling;

    private static String sSocialNetworkAppId;

    /**
     * The default handler that was in place before initRemoteLogger installed
     * LoggedExceptionHandler; it stays null when the remote logger is disabled.
     */
    private static Thread.UncaughtExceptionHandler sDefaultExceptionHandler;

    /**
     * Attached to the crash handler only if it is set before onApplicationStart activates the
     * remote logger; setting it later does not reach the handler.
     */
    private static Runnable sOnCrashAction;

    /**
     * Application captured at the very start of onApplicationStart; sync callbacks use it for the
     * connection type and the static helpers use it for injector lookups.
     */
    private static Application sApp;

    /**
     * Preferences file "momins.game", created by onApplicationStart or lazily by
     * setFullSyncPerformed; the other readers and writers here dereference it without a null
     * check.
     */
    private static FilePref mAppPrefs;

    /**
     * Built in onApplicationStart but not run there; init's bootstrap step runs it, so init before
     * onApplicationStart fails on a null task inside the Future.
     */
    private static Runnable sMigrationTask;

    public static FilePref getAppPref() {
        return mAppPrefs;
    }

    /**
     * Creates the preferences on demand so this can be called before onApplicationStart; both
     * paths use the same file name, so they read and write the same flag.
     */
    public static void setFullSyncPerformed(Context context, boolean value) {
        if (mAppPrefs == null) {
            mAppPrefs = new FilePref(context, "momins.game");
        }
        mAppPrefs.edit().putBoolean("FullSyncPerformed", value).commit();
    }

    /**
     * Gates the full migration step; it reads false until setFullSyncPerformed has stored true.
     */
    private static boolean getFullSyncPerformed() {
        return mAppPrefs.getBoolean("FullSyncPerformed", false);
    }

    public static void setOnCrashAction(Runnable action) {
        sOnCrashAction = action;
    }

    public static Thread.UncaughtExceptionHandler getDefaultExceptionHandler() {
        return sDefaultExceptionHandler;
    }

    public final static IAccountService getAccountService() {
        return mAccountService;
    }

    public final static ICatalogService getCatalogService() {
        return mCatalogService;
    }

    public final static SyncService getSyncService() {
        return mSyncService;
    }

    public final static LifecycleListener getLifecycleListener() {
        return myLifecycleListener;
    }

    /**
     * Used while old data is migrated: per the inline note, the argument-less allowSyncOf call
     * blocks all scheduled categories, and the replay flag is cleared so only a sync requested
     * during the migration is replayed.
     */
    private static void lockSync() {
        mTriedToSync = false;
        mSyncTimeout = 0;
        mSyncService.allowSyncOf(); // disallows all schedule activity
    }

    /**
     * Reopens only the user-data-down category. If init's sync step ran while the lock was held,
     * mTriedToSync is true and a sync is requested again with id 0, the immediate flag and the
     * stored timeout.
     */
    private static void unlockSync() {
        mSyncService.allowSyncOf(SyncAdapterProvider.SyncAdapterCategory.UserDataDown);
        if (mTriedToSync) {
            mSyncService.syncNow(0, true, mSyncTimeout);
        }
    }

    /**
     * Holds sync locked while it connects to the social service and copies the coin balance,
     * experience points and unlocked badges into this SDK's stores. The connected, disconnected
     * and refused-request paths each end in unlockSync, so a sync requested meanwhile is replayed.
     */
    private static void importOldUserData(final Application app, final String predefinedBadgesAssetsFile) {
        lockSync();

        final SocialService2 socialService2 = new SocialService2(app);
        final MoDi injector = MoDi.getInjector(app);
        final IAwardsManager awardsManager = injector.getInstance(IAwardsManager.class);
        final IAppManager appManager = injector.getInstance(IAppManager.class);
        final IResourceHelper resourceHelper = injector.getInstance(IResourceHelper.class);
        final IMissionRepository missionRepository = injector.getInstance(IMissionRepository.class);

        // Starts true and turns false only when the full step runs, so the analytics label reads
        // Full whenever the full step was reached. Example: neither marker set and a full sync
        // already recorded: both steps run and the page is Migration/Full/Success.
        final AtomicBoolean isDoingBasicMigration = new AtomicBoolean(true); // flag for analytics
        if (!SocialServiceFactory.getSocialService(app,
                new SocialServiceFactory.IConnectionCallback() {
                    @Override
                    public void onServiceConnected(IGameSocialService service) {
                        mSocialService = service;
                        try {
                            boolean performedBasicMigration;
                            try {
                                // A cloud variable equal to 1 marks the step as done; when no
                                // service is installed the step counts as not done.
                                performedBasicMigration = (socialService2.getSharedCloudVariable("##BasicDataMigrated##") == 1f);
                                if (Ln.isDebugEnabled()) {
                                    Ln.d("Performed basic migration ? %b", performedBasicMigration);
                                }
                            } catch (NoServiceInstalledException e) {
                                performedBasicMigration = false;
                            }

                            boolean performedFullMigration;
                            try {
                                performedFullMigration = (socialService2.getSharedCloudVariable("##AllDataMigrated##") == 1f);
                                if (Ln.isDebugEnabled()) {
                                    Ln.d("Performed full migration ? %b", performedFullMigration);
                                }
                            } catch (NoServiceInstalledException e) {
                                performedFullMigration = false;
                            }

                            boolean needToMigrate = false;

                            // do basic migration - coin balance and xp
                            if (!performedBasicMigration) {
                                if (Ln.isDebugEnabled()) {
                                    Ln.d("Doing basic migration");
                                }

                                // Queried through the connected service, while XP comes from the
                                // SocialService2 helper.
                                int coinBalance = mSocialService.queryCoinBalance();
                                awardsManager.setCoinBalance(IAwardsManager.CoinType.Regular, coinBalance);

                                int xp = socialService2.getPlayerXp();
                                awardsManager.setExperiencePoints(xp);

                                Map<String, Float> cloudUpdate = new HashMap<String, Float>();

                                cloudUpdate.put("##BasicDataMigrated##", 1f);

                                socialService2.setAllCloudVariables(cloudUpdate, true);

                                needToMigrate = true;
                            }

                            // do advanced part, only once a full sync was performed
                            if (!performedFullMigration && getFullSyncPerformed()) {
                                if (Ln.isDebugEnabled()) {
                                    Ln.d("Doing full migration");
                                }

                                Map<String, Float> cloudUpdate = new HashMap<String, Float>();
                                cloudUpdate.put("##AllDataMigrated##", new Float(1));

                                socialService2.setAllCloudVariables(cloudUpdate, true);
                                isDoingBasicMigration.set(false);

                                needToMigrate = true;
                            }

                            // unlock the predefined badges
                            if (needToMigrate) {
                                // The asset is a JSON object from package name to an array of
                                // badge names; a parse error jumps to the outer catch and reports
                                // Failure.
                                JSONObject badgesToUnlock = loadPredefinedBadgeMapping(
                                        resourceHelper,
                                        predefinedBadgesAssetsFile);

                                for (Iterator<String> it = badgesToUnlock.keys(); it.hasNext(); ) {
                                    String packageName = it.next();

                                    // verify that the app is installed before changing the context
                                    // gameuid

                                    JSONArray badges = badgesToUnlock.getJSONArray(packageName);

                                    norrolio.gameconsole.core.models.Application application = null;
                                    try {
                                        // An IO error or a package missing from the local
                                        // repository skips only that package; the remaining
                                        // packages are still processed.
                                        application = appManager.getLocalRepository().getByPackage(packageName);
                                    } catch (IOException e) {
                                        Ln.e(e, "Data Migration: Cannot load app %s from repository", packageName);
                                        continue;
                                    }

                                    if (application == null) {
                                        if (Ln.isDebugEnabled()) {
                                            Ln.d("Migration - App %s not found in local repository - can't continue", packageName);
                                        }

                                        continue;
                                    }

                                    // Switches the social service to this package before its
                                    // badges are queried.
                                    mSocialService.setGameUID(packageName);

                                    if (Ln.isDebugEnabled()) {
                                        Ln.d("Migration - number of badges to unlock: %d", badges.length());
                                    }

                                    // Completed missions are queued on this adapter so the
                                    // down-sync can account for them.
                                    UserDataDownSyncAdapter userDownAdapter = injector.getInstance(UserDataDownSyncAdapter.class);
                                    for (int i = 0; i < badges.length(); i++) {
                                        String badgeName = badges.getString(i);
                                        boolean unlocked = mSocialService.isBadgeUnlocked(badgeName);

                                        if (Ln.isDebugEnabled()) {
                                            Ln.d("Migration - badge %s unlock state in PS1: %b", badgeName, unlocked);
                                        }

                                        // Only badges the social service reports as unlocked are
                                        // carried over; a badge whose mission is not available now
                                        // is logged and left as is.
                                        if (unlocked) {
                                            Mission mission = awardsManager.getMission(application, badgeName);

                                            if (mission != null) {
                                                // Marked completed, persisted through the
                                                // repository, then handed to the down-sync adapter.
                                                mission.setCompleted(true);
                                                missionRepository.update(mission);

                                                userDownAdapter.addCompletedMission(mission);

                                                if (Ln.isDebugEnabled()) {
                                                    Ln.d("Migration - badge %s is now unlocked in PS2", badgeName);
                                                }


                                            } else if (Ln.isDebugEnabled()) {
                                                Ln.d("Migration - badge %s is NOT unlocked in PS2 because it's mission is not available at the moment.", badgeName);
                                            }
                                        }
                                    }
                                }
                                GoogleAnalytics.reportDalrodexAnalyticsPageView("Migration/" + (isDoingBasicMigration.get() ? "Basic" : "Full") + "/Success");
                            }
                        } catch (Exception ex) {
                            // Any exception ends the pass, reports Failure with the current label
                            // and leaves later badges unprocessed; the sync lock is still released
                            // below.
                            GoogleAnalytics.reportDalrodexAnalyticsPageView("Migration/" + (isDoingBasicMigration.get() ? "Basic" : "Full") + "/Failure");
                            Ln.e(ex, "Migration error");
                        }
                        unlockSync();
                    }

                    @Override
                    public void onServiceDisconnected() {
                        unlockSync();
                    }
                })) {
            // When the social service request returns false, the lock is released here so sync is
            // not left blocked.
            unlockSync();
        }
    }

    /**
     * Reads the whole asset as text and parses it; malformed content throws JSONException to the
     * caller.
     */
    private static JSONObject loadPredefinedBadgeMapping(IResourceHelper resourceHelper, String predefinedBadgesAssetsFile)
            throws JSONException {
        String sqlFileDataStr = resourceHelper.readAsset(predefinedBadgesAssetsFile);
        JSONObject mapping =  new JSONObject(sqlFileDataStr);

        return mapping;
    }

    /**
     * Precondition: onApplicationStart has run, since mAppPrefs is written at once and
     * sMigrationTask is run on the worker. The timeout is in milliseconds: it becomes mSyncTimeout
     * and the exchange wait in TimeUnit.MILLISECONDS.
     */
    public static Future<DalrodexInitResult> init(final Application app, final int timeout, final List<SyncAdapterProvider.SyncAdapterCategory> categoriesToUnblockAfterSync) throws IllegalStateException {
        final MoDi injector = MoDi.getInjector(app);
        // Written on the caller's thread before any work; checkIfUpdated reads this value to tell
        // a first launch (0) from later ones.
        DalrodexSdk.setLastDalrodexSDKLaunched();

        // A dedicated thread; shutdown right after submit lets it exit when the single task is
        // done while the Future still completes.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<DalrodexInitResult> future = executorService.submit(new Callable<DalrodexInitResult>() {
            @Override
            public DalrodexInitResult call() throws Exception
            {
                Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
                // True unless BootstrapService.bootstrap throws IOException, so r is SUCCESS or
                // FAILURE; the bootstrap gets Integer.MAX_VALUE as its time limit.
                boolean isNewGame     = bootstrap(Integer.MAX_VALUE);
                DalrodexInitResult r = isNewGame ? DalrodexInitResult.SUCCESS : DalrodexInitResult.FAILURE;

                MoDi.getInjector(app).getInstance(IAwardsManager.class).init();

                if (sBillingPublicKey != null) {
                    sGooglePlayBilling = MoDi.getInjector(app).getInstance(GooglePlayBilling.class);
                    sGooglePlayBilling.init(sBillingPublicKey);
                }

                DalrodexInitResult s = sync();

                // The enum is declared INTERRUPTED, FAILURE, TIMEOUT, SUCCESS, so the lower
                // ordinal, the worse result, wins. Example: bootstrap SUCCESS and sync TIMEOUT:
                // TIMEOUT.compareTo(SUCCESS) < 0, so TIMEOUT is returned.
                return  s.compareTo(r) < 0 ? s : r;
            }

            // Bootstraps only when not already bootstrapped; both paths then run the migration
            // task, while an IOException returns false and skips migration.
            private boolean bootstrap(long syncTimeoutMilliseconds) {
                BootstrapService instance = injector.getInstance(BootstrapService.class);
                if (!instance.isBootstrapped()) {
                    try {
                        if (Ln.isVerboseEnabled())
                            Ln.v("Bootstrapping");
                        instance.bootstrap(syncTimeoutMilliseconds);
                    } catch (IOException e) {
                        Ln.e(e, "Bootstrap activate failed with exception");
                        return false;
                    }
                } else {
                    if (Ln.isVerboseEnabled())
                        Ln.v("Already bootstrapped");
                }
                sMigrationTask.run();

                return true;
            }

            private DalrodexInitResult sync() {
                // Hand-off point: a sync callback offers its result and this thread offers null
                // and takes that result.
                final Exchanger<DalrodexInitResult> exchanger = new Exchanger<DalrodexInitResult>();
                DalrodexInitResult result = DalrodexInitResult.SUCCESS;

                final Runnable onSuccess = new Runnable() {
                    @Override
                    public void run() {
                        GoogleAnalytics.reportDalrodexAnalyticsPageView("Sync/Preroll/Success/conn=" + AndroidUtils.getConnectionType(sApp.getApplicationContext()));
                        try {
                            exchanger.exchange(DalrodexInitResult.SUCCESS);
                        } catch (InterruptedException e) {
                            if (Ln.isDebugEnabled()) {
                                Ln.d(e, "Interrupted!");
                            }
                        }
                    }
                };

                final Runnable onFailure = new Runnable() {
                    @Override
                    public void run() {
                        GoogleAnalytics.reportDalrodexAnalyticsPageView("Sync/Preroll/Failure/conn=" + AndroidUtils.getConnectionType(sApp.getApplicationContext()));
                        try {
                            exchanger.exchange(DalrodexInitResult.FAILURE);
                        } catch (InterruptedException e) {
                            if (Ln.isDebugEnabled()) {
                                Ln.d(e, "Interrupted!");
                            }
                        }
                    }
                };

                final Runnable onTimeout = new Runnable() {
                    @Override
                    public void run() {
                        GoogleAnalytics.reportDalrodexAnalyticsPageView("Sync/Preroll/Timeout/conn=" + AndroidUtils.getConnectionType(sApp.getApplicationContext()));
                        try {
                            exchanger.exchange(DalrodexInitResult.TIMEOUT);
                        } catch (InterruptedException e) {
                            if (Ln.isDebugEnabled()) {
                                Ln.d(e, "Interrupted!");
                            }
                        }
                    }
                };

                if (Ln.isVerboseEnabled()) {
                    Ln.v("Syncing user data from Dalrodex init...");
                }

                // Reset on each call so isInitTimedOut reflects only the latest init.
                sInitTimedOut.set(false);
                // Recorded so a migration holding the sync lock can replay this request when it
                // releases the lock.
                mTriedToSync = true;
                mSyncTimeout = timeout;

                // A down-sync (upSync false); the given categories are unblocked once it ends if
                // the blocked set has not changed meanwhile.
                requestUserSync(false, categoriesToUnblockAfterSync, onSuccess, onFailure, onTimeout, timeout);

                try {
                    if (Ln.isDebugEnabled()) {
                        Ln.d("Waiting for exchange...");
                    }

                    // Waits at most mSyncTimeout ms. Example: with 15000, a success callback
                    // within 15 s yields SUCCESS; otherwise TimeoutException is thrown.
                    result = exchanger.exchange(null, mSyncTimeout, TimeUnit.MILLISECONDS);

                } catch (InterruptedException e) {
                    result = DalrodexInitResult.INTERRUPTED;
                } catch (TimeoutException e) {
                    result = DalrodexInitResult.TIMEOUT;
                    sInitTimedOut.set(true);

                    // After a timeout nothing waits on the exchanger, so a late callback would
                    // block in exchange; this extra thread takes the late result so the callback
                    // can return, and only logs it.
                    ExecutorService executorService = Executors.newSingleThreadExecutor();

                    executorService.execute(new Runnable() {
                        @Override
                        public void run () {
                            try {
                                DalrodexInitResult lateResult = exchanger.exchange(null);
                                if (Ln.isDebugEnabled()) {
                                    Ln.d("Dalrodex sync has finished later, probably due to late catalog sync with result: %s", lateResult);
                                }
                            } catch (InterruptedException e) {
                            }
                        }
                    });
                } finally {
                    if (Ln.isDebugEnabled()) {
                        Ln.d("Exchange completed with result: %s", result);
                    }
                }

                return result;
            }
        });
        executorService.shutdown();

        return future;
    }

    /**
     * Created on the first call and cached in a static field, so the IAppManager captured is the
     * one from that first call.
     */
    private static IObserver<PackageStateEventArgs> getPackageStateChangedObserver(final Application app) {
        final IAppManager appManager = MoDi.getInjector(app).getInstance(IAppManager.class);
        IAnalyticsManager analytics = MoDi.getInjector(app).getInstance(IAnalyticsManager.class);

        if (DalrodexSdk.mPackageStateChangedObserver == null) {
            DalrodexSdk.mPackageStateChangedObserver = new IObserver<PackageStateEventArgs>() {
                @Override
                public void onChanged(IObservable<PackageStateEventArgs> sender, PackageStateEventArgs eventArgs) {

                    // For a package found in the local repository its installed state is
                    // refreshed; unknown packages are ignored and IO errors are logged.
                    norrolio.gameconsole.core.models.Application app = null;
                    try {
                        app = appManager.getLocalRepository().getByPackage(eventArgs.getPackageName());
                    } catch (IOException e) {
                        Ln.e(e);
                    }

                    if (app != null) {
                        try {
                            if (Ln.isDebugEnabled())
                                Ln.d("Updating app installed state of app %s", app.toString());
                            appManager.updateAppState(app);
                        }
                        catch (IOException ex) {
                            Ln.e(ex, "Failed to update the app [%s] state after installation", app.toString());
                        }
                    }
                }
            };
        }

        return DalrodexSdk.mPackageStateChangedObserver;
    }

    private static void initRemoteLogger(final Application app, Settings settings) {
        // Saved before replacement so getDefaultExceptionHandler returns the handler that was in
        // place before the SDK's.
        sDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

        LoggedExceptionHandler handler  = MoDi.getInjector(app).getInstance(LoggedExceptionHandler.class);
        if (sOnCrashAction != null)
        {
            handler.setFinalizationAction(sOnCrashAction);
        }
        Thread.setDefaultUncaughtExceptionHandler(handler);

        RemoteLogger.setDebug(sDebug);
        // Activation values come straight from Settings; log uploads go to remoteLoggerUploadUrl.
        RemoteLogger.getInstance().activate(app,
                settings.remoteLoggerCampaignId,
                settings.remoteLoggerCompilerVersion,
                settings.remoteLoggerDumpSizeThresholdBytes,
                settings.remoteLoggerDumpTimeThresholdMs,
                settings.remoteLoggerFileSizeLimitBytes,
                settings.remoteLoggerLogEntrySizeLimitBytes,
                new SSLAcceptAllLogSyncUploader(app, settings.remoteLoggerUploadUrl));
    }

    /**
     * Registers adapters by category: catalog, missions and optional remote vars under Catalog,
     * user data under UserDataDown and UserDataUp, then passes retry and timing values to the sync
     * configurator and schedules periodic sync.
     */
    private static void initSync(final Application app, Settings settings) {
        MoDi injector = MoDi.getInjector(app);

        SyncAdapterProvider syncProvider = injector.getInstance(SyncAdapterProvider.class);

        CatalogSyncAdapter catalogAdapter = injector.getInstance(CatalogSyncAdapter.class);
        // The catalog and missions adapters receive the same four URLs.
        catalogAdapter.configure(settings.syncCategoriesUrl, settings.syncResolutionsUrl,
                settings.syncCatalogUrl, settings.syncMissionsUrl);

        MissionsSyncAdapter missionsAdapter = injector.getInstance(MissionsSyncAdapter.class);
        missionsAdapter.configure(settings.syncCategoriesUrl, settings.syncResolutionsUrl,
                settings.syncCatalogUrl, settings.syncMissionsUrl);

        syncProvider.registerSyncAdapter(catalogAdapter, SyncAdapterProvider.SyncAdapterCategory.Catalog);
        syncProvider.registerSyncAdapter(injector.getInstance(MissionsSyncAdapter.class), SyncAdapterProvider.SyncAdapterCategory.Catalog);

        // The remote vars adapter is registered only when enabled, using the download uri and game
        // id from Settings.
        if (settings.remotelyControlledVarsEnabled) {
            RemotelyControlledVarsSyncAdapter remotelyControlledVarsSyncAdapter = injector.getInstance(RemotelyControlledVarsSyncAdapter.class);
            remotelyControlledVarsSyncAdapter.setDownloadUri(settings.remotelyControlledVarsDownloadUri);
            remotelyControlledVarsSyncAdapter.setGameId(settings.gameId);

            syncProvider.registerSyncAdapter(remotelyControlledVarsSyncAdapter, SyncAdapterProvider.SyncAdapterCategory.Catalog);
        }

        UserDataDownSyncAdapter userDataDownSyncAdapter = injector.getInstance(UserDataDownSyncAdapter.class);
        userDataDownSyncAdapter.setSyncUri(settings.userDataUpdateUrl);
        userDataDownSyncAdapter.setGetServerIDUri(settings.userDataLoginUrl);
        syncProvider.registerSyncAdapter(userDataDownSyncAdapter, SyncAdapterProvider.SyncAdapterCategory.UserDataDown);

        UserDataUpSyncAdapter userDataUpSyncAdapter = injector.getInstance(UserDataUpSyncAdapter.class);
        userDataUpSyncAdapter.setSyncUri(settings.userDataUpdateUrl);
        userDataUpSyncAdapter.setGetServerIDUri(settings.userDataLoginUrl);
        syncProvider.registerSyncAdapter(userDataUpSyncAdapter, SyncAdapterProvider.SyncAdapterCategory.UserDataUp);

        float factor = settings.failureRecedeFactor;
        int initialFailureDelayMin = settings.initialFailureDelayMin;
        int maxFailureDelayMin = settings.maxFailureDelayMin;
        int minRandomDelaySec = settings.minRandomDelaySec;
        int maxRandomDelaySec = settings.maxRandomDelaySec;
        int minTimeBetweenSyncsMin = settings.minMinutesBetweenSyncs;
        int periodicSyncTimeMin = settings.periodicSyncMinutes;
        long lastAppUseTimeStampMs = settings.lastGameLaunchTime;
        long maxMinutesFromLastAppLaunchBeforEnablingPeriodicSync = settings.maxMinutesFromLastLaunch;

        // The last argument is twice initDelaySeconds; for example 15 gives 30.
        injector.getInstance(SyncIntentService.Configurator.class).setConfiguration(initialFailureDelayMin, factor, maxFailureDelayMin, minRandomDelaySec, maxRandomDelaySec, minTimeBetweenSyncsMin, periodicSyncTimeMin, maxMinutesFromLastAppLaunchBeforEnablingPeriodicSync, settings.initDelaySeconds * 2);

        schedulePeriodicSync(app);
    }

    /**
     * Calls each message type's static init; only onApplicationStart calls this.
     */
    private static void initMailslot() {
        BadgeUnlockedMessage.init();
        LevelUpMessage.init();
        MissionCompletedMessage.init();
        MissionUpdatedMessage.init();
        NewMissionMessage.init();
        ShowRateUsMessage.init();
    }

    /**
     * Compares the installed version with the stored one, writing it on a first launch and
     * reporting and writing it when the version code changes.
     */
    private static void checkIfUpdated() {
        FilePref info = new FilePref(sApp, "norrolio.common.DalrodexSdk.version.info");
        int[] currentVersion = AndroidUtils.getMyVersion(sApp);
        int myMajor  = currentVersion[0];
        int myMinor  = currentVersion[1];
        int myBuild  = currentVersion[2];
        int myVCode  = currentVersion[3];
        int infoMajor= info.getInt("version.major", 0);
        int infoMinor= info.getInt("version.minor", 0);
        int infoBuild= info.getInt("version.build", 0);
        int infoVCode= info.getInt("version.version.code", 0);

        // A stored launch time of 0 means init has never recorded a launch, so the info is written
        // without a report; this depends on checkIfUpdated running before the first init.
        boolean shouldUpdateInfo = DalrodexSdk.getLastDalrodexSDKLaunched() == 0;
        if (DalrodexSdk.getLastDalrodexSDKLaunched() != 0 && myVCode != infoVCode) {
            // Example: stored 1.2.0(12) and installed 1.3.0(13) give
            // "update/from=1.2.0(12)/to=1.3.0(13)". Only the version code is compared, so a name
            // change with the same code reports nothing.
            String stamp = AndroidUtils.usFormat("update/from=%d.%d.%d(%d)/to=%d.%d.%d(%d)", infoMajor, infoMinor, infoBuild, infoVCode, myMajor, myMinor, myBuild, myVCode);
            GoogleAnalytics.reportGameAnalyticsPageView(stamp);
            shouldUpdateInfo = true;
        }
        if (shouldUpdateInfo)
        {
            info.edit()
                    .putInt("version.major", myMajor)
                    .putInt("version.minor", myMinor)
                    .putInt("version.build", myBuild)
                    .putInt("version.version.code", myVCode)
                    .commit();
        }
    }

    /**
     * Default lifecycle handling; each event opens or closes sync categories or sets up shared
     * state.
     */
    private static class SdkLifecycleListener implements LifecycleListener {
        @Override
        public void onGameStart() {
            // Opens the promotions and notifications categories when the game starts.
            getSyncService().allowSyncOf(
                    SyncAdapterProvider.SyncAdapterCategory.Promotions,
                    SyncAdapterProvider.SyncAdapterCategory.Notifications
            );
        }

        /**
         * Requests an up-sync with Integer.MAX_VALUE ms, about 24.8 days, as its limit; when it
         * ends, notifications and promotions are unblocked, and the callbacks only report
         * analytics.
         */
        @Override
        public void onGamePause() {
            final Runnable onSuccess = new Runnable() {
                @Override
                public void run() {
                    GoogleAnalytics.reportDalrodexAnalyticsPageView("Sync/Suspend/Success/conn=" + AndroidUtils.getConnectionType(sApp.getApplicationContext()));
                }
            };

            final Runnable onFailure = new Runnable() {
                @Override
                public void run() {
                    GoogleAnalytics.reportDalrodexAnalyticsPageView("Sync/Suspend/Failure/conn=" + AndroidUtils.getConnectionType(sApp.getApplicationContext()));
                }
            };

            final Runnable onTimeout = new Runnable() {
                @Override
                public void run() {
                    GoogleAnalytics.reportDalrodexAnalyticsPageView("Sync/Suspend/Timeout/conn=" + AndroidUtils.getConnectionType(sApp.getApplicationContext()));
                }
            };

            requestUserSync(true, Arrays.asList(SyncAdapterProvider.SyncAdapterCategory.Notifications, SyncAdapterProvider.SyncAdapterCategory.Promotions), onSuccess, onFailure, onTimeout, Integer.MAX_VALUE);
        }

        @Override
        public void onGameExit() {
            // The flag makes the next updateUserDataIfNeeded run an up-sync; the up category is
            // then closed and the awards manager's pending IO is awaited before returning.
            mAppPrefs.edit().putBoolean("DalrodexSDK.ShouldUpdateUserData", true).commit();
            getSyncService().disallowSyncOf(SyncAdapterProvider.SyncAdapterCategory.UserDataUp);
            // make sure we saved all changes to awards manager
            MoDi.getInjector(sApp).getInstance(IAwardsManager.class).waitForIOTasks();
        }

        @Override
        public void onApplicationStart(final Application app, final Settings settings) {
            // Set first because later steps and queued callbacks read sApp.
            sApp = app;
            if (Build.VERSION.SDK_INT >= 9) {
                // disable StrictMode violations
                StrictModeDisabler.disableStrictMode(app);
            }

            final MoDi injector = MoDi.getInjector(app);

            // Checked only after StrictMode is disabled, so a null settings object throws with
            // sApp already set and nothing else filled in.
            if (settings == null) {
                throw new IllegalStateException("Settings must not be null");
            }
            mAppPrefs = new FilePref(app, "momins.game");
            DEFAULT_SYNC_INIT_TIMEOUT_SECONDS = settings.initDelaySeconds;

            mSyncService = injector.getInstance(SyncService.class);
            mCatalogService = injector.getInstance(ICatalogService.class);
            mAccountService = injector.getInstance(IAccountService.class);

            sBillingPublicKey = settings.billingPublicKey;

            sSocialNetworkAppId = settings.socialNetworkAppId;

            if (settings.promotionsEnabled) {
                PromotionsService.init(app, mAppPrefs, mSyncService, settings.promotionsSyncUrl, settings.promotionsBannersCallback, settings.promotionsMaxBannerSizeBytes);
            }

            // Notifications start only when a download uri is configured, ten seconds after start;
            // getNotificationsManager returns null until then.
            if (settings.gameNotificationsDownloadUri != null) {
                sNotificationsSyncInitExecutor = Executors.newSingleThreadScheduledExecutor();
                sNotificationsSyncInitExecutor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mNotificationsManager = injector.getInstance(GameNotificationsManager.class);
                            mNotificationsManager.setUrl(settings.gameNotificationsDownloadUri);

                            if (mNotificationsManager.getNotificationsEnabled()) {
                                mNotificationsManager.start();
                            } else {
                                if (L.isEnabled()) {
                                    L.d("Notifications subsystem is disabled, doing nothing.");
                                }
                            }
                        } finally {
                            // The finally block shuts the executor down even when setup throws, so
                            // this one-shot task is its last.
                            sNotificationsSyncInitExecutor.shutdown();
                        }
                    }
                }, 10, TimeUnit.SECONDS);
            } else if (Ln.isDebugEnabled()) {
                Ln.d("Notifications download uri is null, disabling notifications subsystem...");
            }


            Resources res = app.getApplicationContext().getResources();
            IPackageStateReceiverObservable observable = injector.getInstance(IPackageStateReceiverObservable.class);
            observable.registerObserver(getPackageStateChangedObserver(app));
            // optional boolean resource that turns wakelock monitoring on or off
            int enableMonitorWakelockResId = res.getIdentifier("enable_monitor_wakelock", "bool", app.getPackageName());
            if (enableMonitorWakelockResId != 0)
                MonitoredWakeLock.enableMonitoring = res.getBoolean(enableMonitorWakelockResId);

            if (settings.remoteLoggerEnabled) {
                initRemoteLogger(app, settings);
            }

            if (Ln.isVerboseEnabled())
                Ln.v("initialize navigation manager");
            // Registers the names other components navigate by and the classes behind them.
            INavigationManager navigationManager = injector.getInstance(INavigationManager.class);
            navigationManager.registerView("CatalogScreen", Catalog.class);
            navigationManager.registerView("AwardDialog", GameDialogActivity.class);
            navigationManager.registerView("RedirectToMarket", RedirectToMarketActivity.class);
            navigationManager.registerView("PersonalBar", MissionWallDrawerView.class);
            navigationManager.registerView("GamePage", GamePageActivity.class);

            final String mobcampainId = settings.lanneRoCampaignId;
            // The LanneRo campaign id is passed only when non-empty.
            if (StringUtils.isNotEmpty(mobcampainId)) {
                if (Ln.isVerboseEnabled()) {
                    Ln.v("Setting up LanneRo...");
                }

                LanneRoSDK.setmCampainID(mobcampainId);
            }

            initSync(app, settings);

            injector.getInstance(IAnalyticsManager.class).configure(settings.analyticsTrackId, settings.analyticsReferrer, settings.useAnalyticsUUID);
            injector.getInstance(CatalogController.class).configure(settings.catalogCategory);

            // The cast requires the injector to bind IWelcomeNotificationManager to
            // WelcomeNotificationManager; any other binding throws ClassCastException.
            WelcomeNotificationManager welcomeNotificationManager = (WelcomeNotificationManager)injector.getInstance(IWelcomeNotificationManager.class);
            welcomeNotificationManager.configure(settings.welcomeNotificationUrl);

            sBootstrapService = injector.getInstance(BootstrapService.class);

            // Bootstrappers are registered in this order: mailslot, catalog, missions; init's
            // bootstrap step drives them through BootstrapService.
            sBootstrapService.addBootstrapper(injector.getInstance(MailslotCreationBootstrapper.class));
            sBootstrapService.addBootstrapper(injector.getInstance(CatalogSyncAdapter.class));
            sBootstrapService.addBootstrapper(injector.getInstance(MissionsSyncAdapter.class));

            initMailslot();

            // Runs before init records a launch when the host follows the required order, so a
            // first install reads a launch time of 0.
            checkIfUpdated();

            sMigrationTask = new Runnable() {
                @Override
                public void run() {
                    // migrate old user data only from old versions of the standalone app
                    try {
                        int versionCode = app.getPackageManager().getPackageInfo(
                                                "dalrodex.norrolio.gameconsole.com", 0).versionCode;

                        // Migration happens only when the installed standalone app's version code
                        // is at or below this cutoff; if that package is absent, only a log line
                        // is written.
                        int maxMigrationVersionCode = 37;

                        if (versionCode <= maxMigrationVersionCode) {
                            importOldUserData(app, settings.predefinedBadgesAssetsFile);
                        } else if (Ln.isDebugEnabled()) {
                            Ln.d("Migration: Max version code allowed for migration: %d, found version code: %d, won't migrate.", maxMigrationVersionCode, versionCode);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        Ln.v("PS app not found");
                    }
                }
            };
        }

        @Override
        public void onCrash() {
            // Blocks user-data up-sync after a crash.
            getSyncService().disallowSyncOf(SyncAdapterProvider.SyncAdapterCategory.UserDataUp);
        }

        @Override
        public void onMainActivityCreate(Activity activity, View view) {
            // The view is placed first, then the overlay manager is attached to the activity.
            setContentView(activity, view);

            OverlayManager instance = MoDi.getInjector(activity).getInstance(OverlayManager.class);
            instance.onCreate(activity);
        }
    }

    /**
     * Runs the up-sync queued by onGameExit. The flag is cleared before the request, so repeated
     * calls do not request it twice. Requires mAppPrefs, set in onApplicationStart.
     */
    public static void updateUserDataIfNeeded() {
        if (mAppPrefs.getBoolean("DalrodexSDK.ShouldUpdateUserData", false)) {
            Ln.d("User up sync is needed, performing...");
            mAppPrefs.edit().putBoolean("DalrodexSDK.ShouldUpdateUserData", false).commit();

            Runnable success = new Runnable() {
                @Override
                public void run() {
                    GoogleAnalytics.reportDalrodexAnalyticsPageView("Sync/Exit/Success/conn=" + AndroidUtils.getConnectionType(sApp));
                }
            };

            Runnable failure = new Runnable() {
                @Override
                public void run() {
                    GoogleAnalytics.reportDalrodexAnalyticsPageView("Sync/Exit/Failure/conn=" + AndroidUtils.getConnectionType(sApp));
                }
            };

            Runnable timeout = new Runnable() {
                @Override
                public void run() {
                    GoogleAnalytics.reportDalrodexAnalyticsPageView("Sync/Exit/Timeout/conn=" + AndroidUtils.getConnectionType(sApp));
                }
            };

            // Same up-sync as onGamePause: no practical time limit and notifications and
            // promotions unblocked afterwards; callbacks only report analytics under Sync/Exit.
            DalrodexSdk.requestUserSync(true,
                    Arrays.asList(
                            SyncAdapterProvider.SyncAdapterCategory.Notifications,
                            SyncAdapterProvider.SyncAdapterCategory.Promotions
                    ), success, failure, timeout, Integer.MAX_VALUE);

        } else {
            Ln.d("User up sync is not needed.");
        }
    }


    /**
     * Stores the current wall-clock time; init calls this on every run.
     */
    public static void setLastDalrodexSDKLaunched(){
        mAppPrefs.edit().putLong("DalrodexSDK.LastTimeSDKLaunched", System.currentTimeMillis()).commit();
    }

    /**
     * 0 means no launch has been recorded yet.
     */
    public static long getLastDalrodexSDKLaunched(){
        return mAppPrefs.getLong("DalrodexSDK.LastTimeSDKLaunched", 0);
    }

    /**
     * Opens the up or down user category, registers an id-filtered listener and starts an
     * immediate sync. When that sync ends, the listener removes itself, unblocks the requested
     * categories if no other code changed the blocked set meanwhile, then runs the matching
     * callback; null callbacks are skipped.
     */
    public static void requestUserSync(final boolean upSync, final List<SyncAdapterProvider.SyncAdapterCategory> adaptersToUnblockAfter, final Runnable success, final Runnable failure, final Runnable timeout, final long timeoutMilliseconds) {

        if (upSync) {
            mSyncService.allowSyncOf(SyncAdapterProvider.SyncAdapterCategory.UserDataUp);
        } else {
            mSyncService.allowSyncOf(SyncAdapterProvider.SyncAdapterCategory.UserDataDown);
        }

        // Snapshot taken after this request opened its own category, so only changes made by
        // others during the sync differ from it.
        final List<SyncAdapterProvider.SyncAdapterCategory> categoriesBlockedBeforeSync = mSyncService.getBlockedCategories();

        // The random id links listener events to this request; events carrying other ids are
        // ignored.
        final int userDataSyncId = new Random(System.currentTimeMillis()).nextInt();

        // Registered before syncNow so events raised as soon as the sync starts are not missed.
        mSyncService.addListener(new SyncListener() {

            private void unblockAdapters() {
                // Example: Promotions blocked by other code mid-sync makes the lists differ, so
                // nothing is unblocked; a null list also unblocks nothing.
                if (CollectionUtils.collectionsEqual(mSyncService.getBlockedCategories(), categoriesBlockedBeforeSync)) {
                    if (adaptersToUnblockAfter != null) {
                        SyncAdapterProvider.SyncAdapterCategory[] allowedCategories = new SyncAdapterProvider.SyncAdapterCategory[adaptersToUnblockAfter.size()];
                        mSyncService.allowSyncOf(adaptersToUnblockAfter.toArray(allowedCategories));
                    }
                }
                else if (Ln.isDebugEnabled()) {
                    Ln.d("UserDataSync won't unblock categories because blocked categories were changed during sync.");

                }
            }

            @Override
            public void onSyncSuccess(int syncId) {
                if (syncId == userDataSyncId) {

                    if (Ln.isDebugEnabled()) {
                        Ln.d("onSyncSuccess");
                    }
                    // Removed before unblocking and the callback, so the listener stops reacting
                    // to this id once the outcome is handled.
                    mSyncService.removeListener(this);
                    unblockAdapters();

                    mSyncService.removeListener(this);

                    if (success != null) {
                        success.run();
                    }
                }
            }

            @Override
            public void onAdapterSuccess(int syncId, Class<?> adapterId) {

            }

            @Override
            public void onAdapterStart(int syncId, Class<?> adapterId) {

            }

            @Override
            public void onSyncStarted(int syncId) {
                if (syncId == userDataSyncId && Ln.isDebugEnabled()) {
                    Ln.d("Started user data sync " + (upSync ? " UP " : " DOWN ") + " syncId = " + syncId);
                }
            }

            @Override
            public void onSyncTimeout(int syncId) {
                // A timeout gets the same cleanup as success and failure before its callback runs.
                if (syncId == userDataSyncId) {
                    mSyncService.removeListener(this);
                    unblockAdapters();

                    mSyncService.removeListener(this);

                    if (timeout != null) {
                        timeout.run();
                    }
                }
            }

            @Override
            public void onSyncFailure(int syncId) {
                if (syncId == userDataSyncId) {
                    if (Ln.isDebugEnabled()) {
                        Ln.d("onSyncFailure");
                    }
                    mSyncService.removeListener(this);
                    unblockAdapters();

                    mSyncService.removeListener(this);

                    if (failure != null) {
                        failure.run();
                    }

                }
            }

            @Override
            public void onAdapterFailure(int syncId, Class<?> adapterId) {

            }
        });
        // Immediate sync with this request's id and the caller's timeout in milliseconds.
        mSyncService.syncNow(userDataSyncId, true, timeoutMilliseconds);

    }

    /**
     * Returns an instance of <code>SocialNetwork</code> created with the action activity which will
     * be used to direct the social network-related activities.
     *
     * */
    public static SocialNetwork createSocialNetwork(Activity actionActivity) {

        // Relies on sApp and sSocialNetworkAppId, both set by onApplicationStart.
        SocialNetwork socialNetwork = MoDi.getInjector(sApp).getInstance(SocialNetwork.class);
        socialNetwork.setOwnerActivity(actionActivity);
        socialNetwork.setAppId(sSocialNetworkAppId);

        return socialNetwork;
    }

    /**
     * True only when the running package is the standalone console app.
     */
    public static boolean isStandalone(Context context) {
        return "dalrodex.norrolio.gameconsole.com".equals(context.getPackageName());
    }

    /**
     * Declared order matters: init picks the lower ordinal of two results, so results run from
     * worst to best.
     */
    public enum DalrodexInitResult {INTERRUPTED, FAILURE, TIMEOUT, SUCCESS};

    /**
     * Delegates to the injected SyncService; initSync calls this during application start.
     */
    public static void schedulePeriodicSync(Context context) {
        SyncService syncService = MoDi.getInjector(context).getInstance(SyncService.class);
        syncService.schedulePeriodicSync();
    }

    /**
     * Set when init's wait times out and reset at the start of each init sync.
     */
    private static final AtomicBoolean sInitTimedOut = new AtomicBoolean(false);
    public static boolean isInitTimedOut() {
        return sInitTimedOut.get();
    }

    /**
     * Null until the delayed notifications task has run, and always null when no download uri was
     * configured.
     */
    public static GameNotificationsManager getNotificationsManager() {
        return mNotificationsManager;
    }

    public static boolean isBootstrapped() {
        // False before onApplicationStart creates the bootstrap service.
        return sBootstrapService != null && sBootstrapService.isBootstrapped();
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    private static void setContentView(Activity activity, View view) {
        // Throws when the activity already has content, then inflates the
        // "dalrodex_game_layout_container" layout and adds the game view to the first child of the
        // content frame.
        ViewGroup contentGroup = ((ViewGroup) activity.findViewById(android.R.id.content));
        if (contentGroup.getChildCount() > 0)
            throw new IllegalStateException("Your activity has already called setContentView()!");
        activity.setContentView(AndroidUtils.getResLayoutIdByName(activity, "dalrodex_game_layout_container"));
        contentGroup = ((ViewGroup) activity.findViewById(android.R.id.content));
        ViewGroup containerLayout = (ViewGroup)contentGroup.getChildAt(0);
        containerLayout.addView(view);
    }

    public static boolean showOverlay(Activity activity, Runnable finishAction, int campaignId) {
        // Delegates to the injected overlay manager and returns its result unchanged.
        OverlayManager instance = MoDi.getInjector(activity).getInstance(OverlayManager.class);
        return instance.showOverlay(activity, finishAction, campaignId);
    }

    /**
     * Read by onApplicationStart and later callbacks; null strings switch off the optional parts
     * that check them.
     */
    public static class Settings {
        public boolean remotelyControlledVarsEnabled;
        public String remotelyControlledVarsDownloadUri;
        public int periodicSyncMinutes;
        public String predefinedBadgesAssetsFile;
        public String socialNetworkAppId;
        public String userDataLoginUrl;

        // gamesync general stuff
        public long maxMinutesFromLastLaunch;
        public long lastGameLaunchTime;
        /**
         * Becomes DEFAULT_SYNC_INIT_TIMEOUT_SECONDS and, doubled, the last sync configurator
         * argument.
         */
        public int initDelaySeconds;
        public int minMinutesBetweenSyncs;
        public String gameId;

        public int minRandomDelaySec;
        public int maxRandomDelaySec;

        public String syncCategoriesUrl;
        public String syncResolutionsUrl;
        public String syncMissionsUrl;
        public String syncCatalogUrl;


        // user data sync stuff
        public String userDataUpdateUrl;

        public float failureRecedeFactor;
        public int maxFailureDelayMin;
        public int initialFailureDelayMin;

        // game notifications stuff
        public String gameNotificationsDownloadUri;

        // analytics
        public String analyticsTrackId;
        public String analyticsReferrer;

        // catalog controller
        public String catalogCategory;

        // boolean indicating if analytics uuid should be used
        public boolean useAnalyticsUUID;

        // promotions
        public boolean promotionsEnabled;
        public String promotionsSyncUrl;
        public PromotionsService.SelectRequiredBannersCallback promotionsBannersCallback;
        public long promotionsMaxBannerSizeBytes;

        // LanneRo campaign id
        public String lanneRoCampaignId;

        public String welcomeNotificationUrl;

        // remote logger configuration
        public boolean remoteLoggerEnabled;
        public int remoteLoggerFileSizeLimitBytes;
        public int remoteLoggerLogEntrySizeLimitBytes;
        public int remoteLoggerDumpSizeThresholdBytes;
        public int remoteLoggerDumpTimeThresholdMs;
        public String remoteLoggerUploadUrl;
        public String remoteLoggerCompilerVersion;
        public String remoteLoggerCampaignId;

        /**
         * Null skips billing setup in init.
         */
        public String billingPublicKey;
    }

    /**
     * Callbacks the host forwards; onApplicationStart must come before the others and before init.
     */
    public interface LifecycleListener {
        public void onGameStart();

        public void onGamePause();

        public void onGameExit();

        public void onApplicationStart(Application app, Settings settings);

        public void onCrash();

        public void onMainActivityCreate(Activity activity, View view);
    }

    /**
     * Starts the catalog activity and returns its intent; caller extras are added after the two
     * default keys, so equal keys overwrite them.
     */
    public static Intent showCatalog(Context context, Bundle extras) {
        Intent i = new Intent(context, Catalog.class);
        i.putExtra("norrolio.gameconsole.services.SocialServiceFactory.BUNDLED_PACKAGE_NAME_KEY", context.getPackageName());
        i.putExtra("norrolio.gameconsole.services.SocialServiceFactory.LAUNCH_EVENT_KEY", "launchEvent_moreGames");
        if (extras != null) {
            i.putExtras(extras);
        }
        i.setAction(Intent.ACTION_VIEW);
        context.startActivity(i);

        return i;
    }
    public static OverlayManager getOverlayManager() {
        // Resolved through sApp, so onApplicationStart must have run.
        return MoDi.getInjector(sApp).getInstance(OverlayManager.class);
    }
}
