/*
 * Sets up process-wide state when the game process starts. attachBaseContext turns on logging, and
 * onCreate then creates the preferences file, starts analytics, stores the asset manager, builds
 * the SDK settings from string resources, loads game data, starts the SDK and, if enabled,
 * promotions. The static helpers openInputStream and lastGameLaunchTime depend on that order:
 * mAssets and sSharedPreferences are null until onCreate assigns them. initSettings reads
 * lastGameLaunchTime, so the preferences must exist before it runs.
 */
package platforms.Android;

import LorlaTro.tools.Configuration;
import LorlaTro.tools.Variables;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import norrolio.common.DalrodexSdk;
import norrolio.common.analytics.GoogleAnalytics;
import norrolio.common.utils.AndroidUtils;
import norrolio.common.utils.FilePref;
import norrolio.common.utils.L;
import norrolio.common.utils.Ln;

import platforms.base.PromotionsManager;

public class GameApplication extends Application {
    private static AssetManager mAssets;

    /**
     * Major part of the current game's version
     */
    public static int sVersionMajor;

    /**
     * Minor part of the current game's version
     */
    public static int sVersionMinor;

    /**
     * Build part of the current game's version
     */
    public static int sVersionBuild;

    /**
     * Preferences file created in onCreate. Any static read before then finds null.
     */
    public static FilePref sSharedPreferences = null;

    private final String sAppSessionId = UUID.randomUUID().toString();
    private DalrodexSdk.Settings mSettings;

    /**
     * Asset paths are relative, so one leading slash is stripped: "/data/a.bin" opens
     * "data/a.bin". Only the first slash is removed.
     */
    public static final InputStream openInputStream(String filename) throws IOException {
        if (filename.startsWith("/"))
            filename = filename.substring(1);

        return mAssets.open(filename);
    }

    /**
     * Returns 0 when no launch time has been stored under this key.
     */
    public static final long lastGameLaunchTime() {
        return sSharedPreferences.getLong("platforms.Android.LorlaTro.LAST_LAUNCH_TIME_KEY", 0L);
    }

    @Override
    public void onCreate() {
        long nowTime = System.currentTimeMillis();

        // Created first because initSettings reads the last launch time from it.
        sSharedPreferences = new FilePref(this, "momins.game");

        initAnalytics();

        // Stored before the game data loads below.
        mAssets = this.getAssets();

        initSettings();
        // Game data is loaded after the settings and before Dalrodex starts.
        initGameData();
        // The SDK is started after the settings are complete and the game data is loaded.
        initDalrodex();

        // Promotions are set up only when the resource flag is enabled, and only after Dalrodex
        // has started.
        if (mSettings.promotionsEnabled) {
            PromotionsManager.init(this);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so Ln is set up before any other startup code.
        // Logging is enabled only for debuggable builds, with a prefix taken from the shortened
        // package name.
        super.attachBaseContext(base);

        Ln.init(this);

        boolean isApkDebuggable = AndroidUtils.isDebuggable(this);

        if (isApkDebuggable) {
            String doNotLogPrefix = AndroidUtils.getShortenedPackageName(getPackageName());
            L.enable(doNotLogPrefix);
        }
    }

    private void initGameData() {
        // The version array is read as major, minor and build, in indexes 0 to 2.
        int[] versions = AndroidUtils.getMyVersion(this);
        sVersionMajor = versions[0];
        sVersionMinor = versions[1];
        sVersionBuild = versions[2];

        // The storage context is set before Variables and Configuration load. A failure in loading
        // the configuration is ignored, and startup goes on.
        PersistenceStorage.setContext(this);
        Variables.loadArrays();
        try {
            Configuration.loadConfiguration();
        } catch (Exception e) {
        }
    }

    private void initDalrodex() {
        DalrodexSdk.LifecycleListener listener = DalrodexSdk.getLifecycleListener();


        // On a crash the SDK shuts down the running LorlaTro_2 instance, if one exists.
        DalrodexSdk.setOnCrashAction(new Runnable() {
            @Override
            public void run() {
                if (LorlaTro_2.Instance != null) {
                    LorlaTro_2.Instance.shutdown();
                }

            }
        });
        // If there is no lifecycle listener, Dalrodex is never told the app has started. Its
        // debug flag is also left unset.
        if (listener != null) {
            // The debug flag is set before onApplicationStart receives the settings.
            boolean isApkDebuggable = AndroidUtils.isDebuggable(this);

            DalrodexSdk.setDebug(isApkDebuggable);
            listener.onApplicationStart(this, mSettings);
        }
    }

    private void initSettings() {

        // Every value below except the fixed ones is read from a string resource by name.
        // Integer.parseInt, Long.parseLong and Float.parseFloat throw NumberFormatException on a
        // malformed value, which would stop onCreate.
        mSettings = new DalrodexSdk.Settings();

        mSettings.lastGameLaunchTime = lastGameLaunchTime();
        String categoryName = AndroidUtils.getResStringByName(this, "CatalogMainCategoryName");
        mSettings.catalogCategory = categoryName;

        // remote logger
        String remoteLoggerEnabledRaw = AndroidUtils.getResStringByName(this, "RemoteLoggerEnabled");
        // Boolean.parseBoolean gives true only for "true" in any letter case. Anything else, null
        // included, gives false.
        mSettings.remoteLoggerEnabled = Boolean.parseBoolean(remoteLoggerEnabledRaw);
        mSettings.remoteLoggerUploadUrl = AndroidUtils.getResStringByName(this, "RemoteLoggerUrl");
        mSettings.remoteLoggerDumpSizeThresholdBytes = Integer.parseInt(AndroidUtils.getResStringByName(this,
                        "RemoteLoggerDumpSizeThresholdBytes"));
        mSettings.remoteLoggerDumpTimeThresholdMs = Integer.parseInt(AndroidUtils.getResStringByName(this, "RemoteLoggerDumpTimeThresholdMs"));
        mSettings.remoteLoggerFileSizeLimitBytes = Integer.parseInt(AndroidUtils.getResStringByName(this, "RemoteLoggerFileSizeLimitBytes"));
        mSettings.remoteLoggerLogEntrySizeLimitBytes = Integer.parseInt(AndroidUtils.getResStringByName(this,
                        "RemoteLoggerEntrySizeLimitBytes"));

        mSettings.remoteLoggerCampaignId = AndroidUtils.getResStringByName(this, "RemoteLoggerCampaignId");
        mSettings.remoteLoggerCompilerVersion = AndroidUtils.getResStringByName(this, "RemoteLoggerCompilerVersion");


        // remotely controlled vars
        mSettings.remotelyControlledVarsEnabled =
                Boolean.valueOf(AndroidUtils.getResStringByName(this, "RemotelyControlledVarsEnabled"));
        mSettings.gameId = AndroidUtils.getResStringByName(this, "RemoteVariablesGameId");
        mSettings.remotelyControlledVarsDownloadUri = AndroidUtils.getResStringByName(this, "RemoteVariablesUrl");

        mSettings.predefinedBadgesAssetsFile = "predefined_badges.json";

        mSettings.socialNetworkAppId = AndroidUtils.getResStringByName(this, "SocialNetworkAppId");

        mSettings.initialFailureDelayMin = Integer.parseInt(AndroidUtils.getResStringByName(this, "SyncInitialFailureDelayMin"));
        mSettings.failureRecedeFactor = Float.parseFloat(AndroidUtils.getResStringByName(this, "SyncFailureRecedeFactor"));
        mSettings.maxFailureDelayMin = Integer.parseInt(AndroidUtils.getResStringByName(this, "SyncMaxFailureDelayMin"));
        mSettings.minRandomDelaySec = Integer.parseInt(AndroidUtils.getResStringByName(this, "SyncMinRandomDelaySec"));
        mSettings.maxRandomDelaySec = Integer.parseInt(AndroidUtils.getResStringByName(this, "SyncMaxRandomDelaySec"));
        mSettings.minMinutesBetweenSyncs = Integer.parseInt(AndroidUtils.getResStringByName(this, "SyncMinMinutesBetweenSyncs"));
        mSettings.periodicSyncMinutes = Integer.parseInt(AndroidUtils.getResStringByName(this, "SyncPeriodicSyncMinutes"));
        mSettings.maxMinutesFromLastLaunch = Integer.parseInt(AndroidUtils.getResStringByName(this, "SyncMaxMinutesFromLastLaunch"));

        // A fixed value, not read from resources.
        mSettings.initDelaySeconds = 6000;

        // promotions
        mSettings.promotionsEnabled = Boolean.parseBoolean(AndroidUtils.getResStringByName(this, "PromotionsEnabled"));
        mSettings.promotionsSyncUrl = AndroidUtils.getResStringByName(this, "PromotionsUrl");
        // The banner callback is set even when promotions are disabled. onCreate decides
        // separately whether to call PromotionsManager.init.
        mSettings.promotionsBannersCallback = PromotionsManager.getSelectRequiredBaneersCallback();
        mSettings.promotionsMaxBannerSizeBytes   = Long.parseLong (AndroidUtils.getResStringByName(this, "PromotionsMaxBannerSizeBytes"));

        mSettings.lanneRoCampaignId     = AndroidUtils.getResStringByName(this, "LanneRoCampaignId");

        mSettings.gameNotificationsDownloadUri = AndroidUtils.getResStringByName(this, "GameNotificationsDownloadUrl");

        // Fills the analytics tracking id, referrer and UUID flag in the same settings object.
        configureAnalytics(mSettings);

        mSettings.welcomeNotificationUrl = AndroidUtils.getResStringByName(this, "WelcomeNotificationsDownloadUrl");
        
        mSettings.userDataUpdateUrl = AndroidUtils.getResStringByName(this, "UserDataUpdateUrl");
        mSettings.userDataLoginUrl = AndroidUtils.getResStringByName(this, "UserDataLoginUrl");
        mSettings.syncCategoriesUrl = AndroidUtils.getResStringByName(this, "SyncCategoriesUrl");
        mSettings.syncResolutionsUrl = AndroidUtils.getResStringByName(this, "SyncResolutionsUrl");
        mSettings.syncCatalogUrl = AndroidUtils.getResStringByName(this, "SyncCatalogUrl");
        mSettings.syncMissionsUrl = AndroidUtils.getResStringByName(this, "SyncMissionsUrl");
        
        mSettings.gameId = AndroidUtils.getResStringByName(this, "RemoteVariablesGameId");
        mSettings.remotelyControlledVarsDownloadUri = AndroidUtils.getResStringByName(this, "RemoteVariablesUrl");
    }

    private void configureAnalytics(DalrodexSdk.Settings outSettings) {

        // The referrer stored in the "installation" preferences is used when present. Otherwise
        // the fixed organic campaign string below is used.
        String referrer = new FilePref(this, "installation").getString("market.referrer", null);

        outSettings.analyticsTrackId = "UA-00000000-0";

        if (referrer == null) {
            referrer = "utm_campaign=organic&utm_source=organic&utm_medium=organic&utm_term=organic&utm_content=organic";
        }

        outSettings.analyticsReferrer = referrer;
        outSettings.useAnalyticsUUID = false;
    }

	private void initAnalytics() {
        boolean debug = false;
        // Analytics starts with debug off and the same tracking id that configureAnalytics puts
        // into the SDK settings.
        GoogleAnalytics.init(this, "UA-00000000-0", 20, debug);
    }
}
