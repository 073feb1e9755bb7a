package norrolio.common.services.sync.impl;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import norrolio.common.MonitoredWakeLock;
import norrolio.common.DalrodexSdk;
import norrolio.common.analytics.GoogleAnalytics;
import norrolio.common.logger.RemoteLogger;
import norrolio.common.services.sync.ILockSyncProvider;
import norrolio.common.services.sync.SyncAdapter;
import norrolio.common.services.sync.SyncAdapterProvider;
import norrolio.common.services.sync.SyncAdapterProvider.SyncAdapterCategory;
import norrolio.common.services.sync.SyncService;
import norrolio.common.utils.AndroidUtils;
import norrolio.common.utils.Countdown;
import norrolio.common.utils.FilePref;
import norrolio.common.utils.L;
import norrolio.common.utils.MoDi;
import norrolio.gameconsole.common.StringUtils;

/**
 * Background service that can run periodically some actions known as
 * synchronization "adapters".
 * <p/>
 * <p/>
 * Uses a time-base scheduler with some throttling and backoff logic to control its execution.
 */
public class SyncIntentService extends IntentService {

	public interface Configurator {

		/**
		 * Called when the service is created to configure it according to game needs
		 * 
		 * @param syncService
		 *            the service to configure
		 */
		void configure(SyncIntentService syncService);

		/**
		 * Sets the configuration values.
		 */
		void setConfiguration(int initialFailureDelayMin, float failureRecedeFactor, int maxFailureDelayMin,
		    int minRandomDelaySec, int maxRandomDelaySec, int minMinutesBetweenSyncs, int periodicSyncMinutes,
		    long maxMinutesFromLastLaunch, int initialScheduleDelaySeconds);
	}

	/**
	 * Initial delay the first time we fail (minutes).
	 * <p/>
	 * Will be multiplied by mFailureRecedeFactor for each consecutive failure
	 */
	protected int mInitialFailureDelayMin;
	/**
	 * Consecutive failures multiply mInitialFailureDelayMin by this
	 * factor
	 */
	protected float mFailureRecedeFactor;
	/** Upper bound for the failure retry delay (minutes) */
	protected int mMaxFailureDelayMin;
	/** Lower bound of the random delay added to scheduled syncs */
	protected int mMinRandomDelaySec;
	/** Upper bound of the random delay added to scheduled syncs */
	protected int mMaxRandomDelaySec;
	/**
	 * We won't sync a category unless at least this time has
	 * passed since its last attempt
	 */
	protected int mMinMinutesBetweenSyncs;
	/**
	 * Minutes between periodic syncs
	 */
	protected int mPeriodicSyncMinutes;
	/** Adapters for active users only are skipped if the last launch is older than this */
	protected long mMaxMinutesFromLastLaunch;
	/**
	 * Minimum is 60 sec
	 */
	private int mInitialScheduleDelaySeconds;

	protected SyncAdapterProvider mAdapterProvider;

	protected ILockSyncProvider mSyncLockProvider;

	protected Configurator mConfigurator;

	protected boolean mConfigured = false;

	/** How long should we wait to acquire the lock before giving up and retrying later */
	private final int LOCK_ACQUIRE_TIMEOUT_SECS = 10;

    private SyncService mSyncService = null;

	public SyncIntentService() {
		super("LorlaTroSync");
	}

	/**
	 * Must run before any intent is handled. Until it does, mConfigured stays false and
	 * onHandleIntent ignores every intent.
	 */
	public void configure(int initialFailureDelayMin, float failureRecedeFactor, int maxFailureDelayMin,
	    int minRandomDelaySec, int maxRandomDelaySec, int minMinutesBetweenSyncs, int periodicSyncMinutes,
	    long maxMinutesFromLastLaunch, int initialScheduleDelaySeconds) {
		this.mInitialFailureDelayMin = initialFailureDelayMin;
		this.mFailureRecedeFactor = failureRecedeFactor;
		this.mMaxFailureDelayMin = maxFailureDelayMin;
		this.mMinRandomDelaySec = minRandomDelaySec;
		this.mMaxRandomDelaySec = maxRandomDelaySec;
		this.mMinMinutesBetweenSyncs = minMinutesBetweenSyncs;
		this.mPeriodicSyncMinutes = periodicSyncMinutes;
		this.mConfigured = true;
		this.mMaxMinutesFromLastLaunch = maxMinutesFromLastLaunch;
		// The initial schedule delay is never below 60 seconds, whatever the configurator passes.
		this.mInitialScheduleDelaySeconds = Math.max(initialScheduleDelaySeconds, 60);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		MoDi injector = MoDi.getInjector(this);
        mSyncService = injector.getInstance(SyncService.class);
		mAdapterProvider = injector.getInstance(SyncAdapterProvider.class);
		mSyncLockProvider = injector.getInstance(ILockSyncProvider.class);
		mConfigurator = injector.getInstance(Configurator.class);
		// A configurator is optional. Without one, nothing calls configure and every sync is
		// skipped.
		if (mConfigurator != null) {
			mConfigurator.configure(this);
		}

		if (!this.mConfigured) {
			L.w("Settings were not set, cancelling sync.");
			return;
		}

	}

	@Override
	protected void onHandleIntent(Intent intent) {

		if (!this.mConfigured) {
			L.w("Settings were not set, will not sync.");
			return;
		}

		// The wake lock is held for the whole handling and released in finally, so an exception in
		// a sync cannot leave the device awake.
		MonitoredWakeLock wakeLock = null;
		wakeLock = new MonitoredWakeLock(this, "LorlaTroSync");
		wakeLock.acquire();
		try {
			internalHandleIntent(intent);
		} finally {
			wakeLock.release();
		}
	}

	/**
	 * Only two actions are handled. SCHEDULE_PERIODIC_SYNC_ACTION only arms the next alarm, and
	 * SYNC runs the adapters. A null intent, which IntentService can deliver after a restart, is
	 * ignored.
	 */
	protected void internalHandleIntent(Intent intent) {

		if (intent == null) {
			L.d("Intent is null!!! cancelling sync!");
			return;
		} else if ("norrolio.common.services.sync.impl.SyncIntentService.SCHEDULE_PERIODIC_SYNC_ACTION".equals(intent.getAction())) {
			handleScheduleCommand(true);
			return;
		} else if (!"android.intent.action.SYNC".equals(intent.getAction())) {
			L.d("Unknown action: %s, skipping...", intent.getAction());
			return;
		}

		// Blocks this worker thread for up to 60 seconds so notification setup can finish before
		// adapters run.
		waitUntilNotificationsSubsystemInitialized();

        String categoriesCommaList = intent.getStringExtra("norrolio.common.services.sync.impl.SyncIntentService.KEY_SYNC_ADAPTER_CATEGORY");
        List<SyncAdapterCategory> syncCategories = mSyncService.parseAdapterCategories(categoriesCommaList);
        List<SyncAdapterCategory> blockedCategories = mSyncService.getBlockedCategories();

        // -1 marks a periodic sync and -2 a user-triggered debug sync. This choice picks the
        // analytics prefix and whether a report is sent.
        int syncId = intent.getIntExtra("sync_id", -1);
        final StringBuilder adaptersStatues; //StringBuilder to which add adapters names and results
        if (syncId == -1) {                                                            //periodic sync
            adaptersStatues = new StringBuilder("Sync/Timely/");
        } else {
            adaptersStatues = new StringBuilder("SyncVerbose/Forced/");
        }

	    boolean forceSync = intent.getBooleanExtra("norrolio.common.services.sync.impl.SyncIntentService.KEY_FORCE_SYNC", false);
        // Without a timeout extra the countdown starts at Integer.MAX_VALUE ms, about 24.8 days.
        long timeout = intent.getLongExtra("norrolio.common.services.sync.impl.SyncIntentService.KEY_SYNC_TIMEOUT", Integer.MAX_VALUE);
	    final Countdown timeoutCountdown = new Countdown(timeout);

		if (L.isEnabled()) {
            String syncString = "[autogenerated]";
            if (syncId == -1) {
                syncString = "[auto - periodic]";
            } else if (syncId == -2) {
                syncString = "[debug - user triggered]";
            }
			L.d("Sync id: %d %s, timeout: %dms", syncId, syncString, timeout);
		}

		long syncTime = nowTimestamp();
		boolean success = true;

		broadcastSyncStart(syncId);

        // Without a lock provider, success stays true and the lock step is skipped. An interrupt
        // while waiting counts as failing to get the lock.
        if (mSyncLockProvider != null) {                            //try to acquire lock in 10 secs,
            success = false;
            try {
                success = mSyncLockProvider.getSyncLock().tryLock(LOCK_ACQUIRE_TIMEOUT_SECS, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        }

        List<SyncAdapterCategory> failedCategories = new ArrayList<SyncAdapterCategory>();
        List<SyncAdapterCategory> succeededCategories = new ArrayList<SyncAdapterCategory>();

        StringBuilder blockedCategoriesInitialReport = new StringBuilder();
        for (SyncAdapterCategory category : blockedCategories) {
            blockedCategoriesInitialReport.append(category.toString());
            blockedCategoriesInitialReport.append(",");
        }
        GoogleAnalytics.reportDalrodexAnalyticsPageView(AndroidUtils.usFormat("SyncVerbose/StartSync/action=%s/syncLockAcquiredSuccess=%b/syncId=%d/blockedCategories=%s",
                intent.getAction(), success, syncId, blockedCategoriesInitialReport));

        // Failing to get the lock marks the whole run failed, so a backoff retry over all
        // categories is scheduled below.
        if (!success) {
			L.d("Lock held by someone else too long, or sync is blocked - will try again later");
			success = false;

		} else {

			try {

                for (SyncAdapterCategory category : syncCategories) {

                    L.d("*** Changing sync category to: " + category.toString() + " ***");

                    //passes over all categories the service requested. skip and ignore blocked categories
                    if (blockedCategories.contains(category)) {
                        if (L.isEnabled()) {
                            L.d("Skipping blocked category %s", category);
                        }

                        //nicely and shortly describe any blocked sync adapter
                        for (SyncAdapter syncAdapter : mAdapterProvider.getAdapters(category)) {
                            String adapterName = syncAdapter.getAdapterName();
                            adaptersStatues.append(adapterName);
                            adaptersStatues.append("=Blocked/");
                        }
                        continue;
                    }


                    FilePref prefs = new FilePref(SyncIntentService.this, "norrolio.SyncIntentService.prefs");

                    long lastSyncTime = prefs.getLong(getLastSyncTimeKey(category), 0);
                    long lastAttemptTime = prefs.getLong(getLastSyncAttemptTimeKey(category), 0);

                    L.d("Last successful category sync timestamp: %d (%s)", lastSyncTime, new Date(lastSyncTime).toString());
                    L.d("Last category sync attempt timestamp: %d (%s)", lastAttemptTime, new Date(lastAttemptTime).toString());

                    //skip category if not enough time passed since last sync
                    if (!forceSync) {

                        // The gap is measured from the last attempt, not the last success, so a
                        // failed category is also held back. The int product overflows only when
                        // mMinMinutesBetweenSyncs exceeds about 35,000.
                        if (System.currentTimeMillis() - lastAttemptTime < mMinMinutesBetweenSyncs * 60 * 1000) {
                            if (L.isEnabled()) {
                                L.d("Not enough time between syncs - skipping category %s", category);
                            }
                            for (SyncAdapter adapter : mAdapterProvider.getAdapters(category)) {
                                String adapterName = adapter.getAdapterName();
                                adaptersStatues.append(adapterName);
                                adaptersStatues.append("=NotEnoughTimeBetweenSyncs/"); //mark that adapter was not allowed to run.
                            }
                            continue;
                        }

                    }else{
                        L.d("Sync forced");
                    }

                    //run all the adapters in the current Category. if one fails, the whole category fails.
                    boolean categorySuccess = true;
                    for (SyncAdapter adapter : mAdapterProvider.getAdapters(category)) {

                        broadcastAdapterStart(syncId, adapter.getClass().getName());    //broadcast start for this adapter.
                        String adapterName = adapter.getAdapterName();                //need the adapter name for analytics.

                        boolean adapterSuccess;

                        if (adapter.isForActiveUsersOnly()) {                                                         //in case the adapter should only run for active users, check app launch time.
                            if (L.isEnabled()) {
                                L.d("Syncing: %s", adapterName);
                            }

                            // A zero launch time means unknown. The time of the first sync that
                            // saw it unknown is stored once and then used as the launch time, so
                            // the inactivity window still ends.
                            long lastGameLaunchTime = DalrodexSdk.getLastDalrodexSDKLaunched();                                //0 means that the launch time is not known.
                            boolean islastGameLaunchTimeConfigured = true;

                            if (lastGameLaunchTime == 0) {                                                              //if app launch time is not known, check if it was stored before.
                                islastGameLaunchTimeConfigured = false;
                                long firstSyncTimeWhenLuanchNotConfigured = prefs.getLong("launchTime.not.configured", 0);    //get time of first sync in which this is not configured.

                                if (firstSyncTimeWhenLuanchNotConfigured == 0) {                                              //if it was never configured, save current time.
                                    prefs.edit().putLong("launchTime.not.configured", System.currentTimeMillis()).commit();
                                    firstSyncTimeWhenLuanchNotConfigured = System.currentTimeMillis();
                                }

                                lastGameLaunchTime = firstSyncTimeWhenLuanchNotConfigured;                                    //use the time we previously saved as the launch time.
                            }

                            if (L.isEnabled()) {
                                L.d("sync Current Time %d LastGameLaunchTime %d MaxMinutesFromLastLaunch %d IslastGameLaunchTimeConfigured %b", System.currentTimeMillis(),
                                        lastGameLaunchTime, mMaxMinutesFromLastLaunch, islastGameLaunchTimeConfigured);
                            }
                            // An inactive-user skip leaves categorySuccess and success unchanged,
                            // so skipped adapters do not trigger a retry.
                            if (System.currentTimeMillis() - lastGameLaunchTime > mMaxMinutesFromLastLaunch * 60L * 1000L) {                //checking if the time passed since the last registered time is more than the time configured.
                                if (L.isEnabled()) {
                                    L.d("The user is inactive, aborting sync: %s", adapterName);
                                }
                                adaptersStatues.append(adapterName);
                                adaptersStatues.append("=UserInactive/"); //mark that the adapter wasn't allowed to run.
                                continue;
                            }
                        }

                        // All adapters share one countdown. Once it expires, the remaining
                        // adapters count as failures without running.
                        if (!timeoutCountdown.expired()) {
                            try {
                                adapterSuccess = adapter.sync(timeoutCountdown); //run the adapter
                            } catch (Exception ex) {
                                L.e(ex, "Error in adapter %s", adapter.getClass().getName());
                                adapterSuccess = false;
                            }
                        } else {
                            L.d("Timeout expired - skipping adapter %s...", adapterName);
                            adapterSuccess = false;
                        }

                        // One failed adapter fails the whole run and its category. The category's
                        // last-sync time and failure count are then left as they were.
                        success = success && adapterSuccess;
                        categorySuccess = categorySuccess && adapterSuccess;  //mark that the whole category failed

                        adaptersStatues.append(adapterName);  //mark whether this adapter succeeded or not
                        if (adapterSuccess) {
                            adaptersStatues.append("=Success/");
                        } else {
                            adaptersStatues.append("=Failure/");
                        }

                        if (!adapterSuccess) {
                            broadcastAdapterFailure(syncId, adapter.getClass().getName());
                        } else {
                            broadcastAdapterSuccess(syncId, adapter.getClass().getName());
                        }

                        if (L.isEnabled()) {
                            L.d("*** Done syncing: %s, adapterSuccess = %b", adapterName, adapterSuccess);
                        }
                    }

                    /*Update the "last attempt time" for this category, to know when it was last tried. needed to avoid retrying soon if failed*/
                    prefs.edit().putLong(getLastSyncAttemptTimeKey(category), System.currentTimeMillis()).commit();

                    //if the category failed - leave it for retry later.
                    if (categorySuccess) {
                        L.d("Sync completed successfully, resetting failure count and updating last sync timestamp to: %d (%s)", syncTime, new Date(syncTime).toString());
                        prefs.edit().putLong(getLastSyncTimeKey(category), syncTime).putInt(getSyncFailureCountKey(category), 0).commit();
                        succeededCategories.add(category);

                    } else {
                        failedCategories.add(category);
                    }
                }
			} catch (Exception e) {
				RemoteLogger.getInstance().log(RemoteLogger.LogLevel.ERROR, "LorlaTroSync",
				    "*** Got an exception while iterating through syncAdapters: " + AndroidUtils.exceptionToString(e),
				    null, true);
			} finally {
                // Unlock only happens on the branch where the lock was acquired, as unlocking
                // without holding it would throw.
                if (mSyncLockProvider != null) {
                    mSyncLockProvider.getSyncLock().unlock();
                }
			}
		}

        adaptersStatues.append("conn="); //reports the internet connection type
        adaptersStatues.append(AndroidUtils.getConnectionType(getApplicationContext()));

		// The counter starts at 1 and is stored only after reporting, so the first periodic report
		// shows count=1. Debug syncs (-2) send no report.
		if (syncId == -1) { 	//if its a periodic sync, report how much times there was a periodic sync so far
            FilePref syncStatsPref = new FilePref(getApplicationContext(), "norrolio.common.services.sync.impl.SyncIntentService.sync.stats");
			int syncCount = syncStatsPref.getInt("timely.sync.counter", 1);
            adaptersStatues.append("/count=" + syncCount);
            GoogleAnalytics.reportDalrodexAnalyticsPageView(adaptersStatues.toString());
			syncStatsPref.edit().putInt("timely.sync.counter", syncCount + 1).commit();
		} else if (syncId != -2) { //not a debug user-triggered sync
			GoogleAnalytics.reportDalrodexAnalyticsPageView(adaptersStatues.toString());
		}

		if (success) {

			broadcastSyncSuccess(syncId);
			// The next periodic sync is armed only after a fully successful run. On failure, the
			// retry alarm takes that role.
			handleScheduleCommand(false);

		} else {
			// Retry always covers every category, and every category's failure count goes up, not
			// just the ones that failed.
			retrySyncLater(syncId, Arrays.asList(SyncAdapterCategory.values())); //when failing, reschedule full sync (all categories)
			if (timeoutCountdown.expired()) { // let any listeners know if we timed out
				broadcastSyncTimeout(syncId);
			} else {
				broadcastSyncFailure(syncId);
			}
		}

	}

	private void waitUntilNotificationsSubsystemInitialized() {

		//wait for notifications initialization to kick off

		if (DalrodexSdk.sNotificationsSyncInitExecutor != null) {
			try {
				if (!DalrodexSdk.sNotificationsSyncInitExecutor.awaitTermination(60, TimeUnit.SECONDS)) {
					RemoteLogger.getInstance().log(RemoteLogger.LogLevel.INFO, "LorlaTroSync",
					    "***NotifyTimeout expired when waiting for executor", null, true);
				}
			} catch (InterruptedException e) {
				RemoteLogger.getInstance().log(RemoteLogger.LogLevel.ERROR, "LorlaTroSync",
				    "***NotifyException occured when waiting for executor", null, true);
			}
		}
	}

	private void handleScheduleCommand(boolean isFromAction) {

        //schedules the next periodic sync, after its done.

		FilePref prefs = new FilePref(this, "norrolio.SyncIntentService.prefs");

		long lastScheduleTime = prefs.getLong("last.schedule.time", 0);
		boolean isFirstTime = false;

		// A stored time still in the future is kept as is. Repeated schedule triggers then do not
		// push the next periodic sync further away.
		if (System.currentTimeMillis() > lastScheduleTime) {
			int delay = mPeriodicSyncMinutes * 60 * 1000;

            //first schedule ever (seperate from sync by adapters)
			if (prefs.getBoolean("norrolio.common.services.sync.impl.SyncIntentService.IS_FIRST_SCHEDULE_PREF", true)) {
				// Only the very first schedule ever uses the short initial delay. The flag is
				// cleared at once so later runs use the periodic interval.
				delay = mInitialScheduleDelaySeconds * 1000;
				prefs.edit().putBoolean("norrolio.common.services.sync.impl.SyncIntentService.IS_FIRST_SCHEDULE_PREF", false).commit();
				isFirstTime = true;
			}

			// Example: a 60 minute period with a random offset of 30 seconds gives now + 3,600,000
			// + 30,000 ms.
			lastScheduleTime = System.currentTimeMillis() + delay + randomizeTimeOffestSeconds() * 1000;
		}

		prefs.edit().putLong("last.schedule.time", lastScheduleTime).commit();

		if (L.isEnabled()) {
			L.d("Scheduling next periodic sync at "
			    + new Date(lastScheduleTime).toLocaleString()
			    + " due to "
			    + (isFromAction ? "Automatic trigger" : "Finished sync")
			    + " first time? "
			    + isFirstTime);
		}

		// Passing all categories of the sync adapters.
		rescheduleSync(lastScheduleTime, -1, Arrays.asList(SyncAdapterCategory.values()));
	}

	protected static final String getLastSyncTimeKey(SyncAdapterCategory category) {
		return "timestamp:" + category.toString();
	}

	protected static final String getLastSyncAttemptTimeKey(SyncAdapterCategory category) {
		return "attempt.timestamp:" + category.toString();
	}

	protected static final String getSyncFailureCountKey(SyncAdapterCategory category) {
		return "failure:" + category.toString();
	}

	protected void broadcastSyncStart(int syncId) {
		broadcastIntent("norrolio.common.components.sync.impl.SyncIntentService.SYNC_STARTED", syncId);
	}

	protected void broadcastSyncSuccess(int syncId) {
		broadcastIntent("norrolio.common.components.sync.impl.SyncIntentService.SYNC_SUCCESS", syncId);
	}

	protected void broadcastSyncFailure(int syncId) {
		broadcastIntent("norrolio.common.components.sync.impl.SyncIntentService.SYNC_FAILURE", syncId);
	}

	protected void broadcastSyncTimeout(int syncId) {
		broadcastIntent("norrolio.common.components.sync.impl.SyncIntentService.SYNC_TIMEOUT_ACTION", syncId);
	}

	protected void broadcastAdapterStart(int syncId, String adapterClassName) {
		broadcastIntent("norrolio.common.components.sync.impl.SyncIntentService.ADAPTER_STARTED", syncId, adapterClassName);
	}

	protected void broadcastAdapterSuccess(int syncId, String adapterClassName) {
		broadcastIntent("norrolio.common.components.sync.impl.SyncIntentService.ADAPTER_SUCCESS", syncId, adapterClassName);
	}

	protected void broadcastAdapterFailure(int syncId, String adapterClassName) {
		broadcastIntent("norrolio.common.components.sync.impl.SyncIntentService.ADAPTER_FAILURE", syncId, adapterClassName);
	}

	protected void broadcastIntent(String action, int syncId) {
		broadcastIntent(action, syncId, null);
	}

	/**
	 * The data URI carries the package name so receivers can filter broadcasts to this app's own
	 * sync events.
	 */
	protected void broadcastIntent(String action, int syncId, String adapterClass) {
		Intent broadcast = new Intent(action);
		broadcast.addCategory(Intent.CATEGORY_DEFAULT);
		broadcast.putExtra("sync_id", syncId);
		if (adapterClass != null) {
			broadcast.putExtra("adapter.class", adapterClass);
		}
		broadcast.setData(Uri.parse("package://" + getPackageName()));
		sendBroadcast(broadcast);
	}

	protected void retrySyncLater(int syncId, List<SyncAdapterCategory> categories) {
		long waitSeconds = -1;

		FilePref prefs = new FilePref(this, "norrolio.SyncIntentService.prefs");

		for (SyncAdapterCategory category : categories) {
			int failCount = prefs.getInt(getSyncFailureCountKey(category), 0);

			// caps the exponent so the backoff stays within the long range
			int MAX_FAILS = (int) (Math.log(Long.MAX_VALUE / (mInitialFailureDelayMin * 60.0))
			    / Math.log(mFailureRecedeFactor));

			// Wait in seconds is 60 times the initial delay in minutes times factor raised to the
			// fail count. With initial 5, factor 2 and fail count 3 that is 60 * 5 * 8 = 2400
			// seconds. The result is then capped by the maximum failure delay.
			long categoryWaitSeconds = 60
			    // don't retry before this
			    * (long) (mInitialFailureDelayMin * Math.pow(mFailureRecedeFactor,
			        Math.min(failCount, MAX_FAILS)));

			// Cap in seconds. The int product mMaxFailureDelayMin * 60 overflows only for values
			// above about 35 million minutes.
			categoryWaitSeconds = Math.min(categoryWaitSeconds, mMaxFailureDelayMin * 60);

			// The count is raised for every category passed in, even ones that succeeded in this
			// run. Only a fully successful category run resets it to zero.
			prefs.edit().putInt(getSyncFailureCountKey(category), failCount + 1).commit();

			// waitSeconds starts at -1, so an empty category list leaves it negative and no retry
			// is scheduled.
			waitSeconds = Math.max(waitSeconds, categoryWaitSeconds);
		}

		// a single retry is scheduled for all categories, using the longest wait

		if (waitSeconds > 0) { // reschedule
			waitSeconds += randomizeTimeOffestSeconds();
			if (L.isEnabled()) {
				L.d("Scheduling a retry in %d seconds.", waitSeconds);
			}
			rescheduleSync(System.currentTimeMillis() + (1000 * waitSeconds), syncId, categories);
		}
	}

	protected void rescheduleSync(long when, int syncId, List<SyncAdapterCategory> category) {
		AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
		long triggerAtTime = when;
		// RTC alarms do not wake the device, so a due sync fires when the device next wakes.
		manager.set(AlarmManager.RTC, triggerAtTime, getSyncPendingIntent(this, syncId, category));
	}

	private long randomizeTimeOffestSeconds() {
		// nextInt needs a positive bound, so mMaxRandomDelaySec must be strictly greater than
		// mMinRandomDelaySec or this throws. The result lies in [min, max).
		return mMinRandomDelaySec + new Random().nextInt(mMaxRandomDelaySec - mMinRandomDelaySec);
	}

	private static final PendingIntent getSyncPendingIntent(Context context, int syncId, List<SyncAdapterCategory> categories) {
		Intent intent = new Intent();
		intent.setClass(context, SyncIntentService.class);
		intent.setAction("android.intent.action.SYNC");
		intent.putExtra("norrolio.common.services.sync.impl.SyncIntentService.KEY_SYNC_ADAPTER_CATEGORY", StringUtils.join(categories, ","));
		intent.putExtra("sync_id", syncId);

		// Request code 0 and FLAG_UPDATE_CURRENT mean every call targets the same PendingIntent.
		// Each new alarm replaces the pending one and overwrites its extras, so a retry and a
		// periodic schedule cannot both be pending.
		return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	protected long nowTimestamp() {
		return new Date().getTime();
	}
}
