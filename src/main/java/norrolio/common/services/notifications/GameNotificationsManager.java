/*
 * Picks one installed package as the notification master and, when this package is the master,
 * shows at most one notification per new config version from a stored JSON document. start()
 * either runs startMasterDecisionTree at once or, with no master stored yet, defers it to a
 * broadcast alarm at a random delay. Once master, the decision tree registers the sync adapter and
 * a listener, and then calls showNotifications. That method checks the config version and the
 * delay windows, and either displays the first entry whose conditions and actions fit or schedules
 * an alarm to try again. Every persistent value lives in SynchronizedPreferences under keys built
 * by makePrefsKey, and handleProxiedAction reads back the intent extras that displayNotification
 * writes.
 */
package norrolio.common.services.notifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import norrolio.common.DalrodexSdk;
import norrolio.common.analytics.GoogleAnalytics;
import norrolio.common.services.preferences.SynchronizedPreferences;
import norrolio.common.services.sync.SyncAdapterProvider;
import norrolio.common.services.sync.SyncListener;
import norrolio.common.services.sync.SyncService;
import norrolio.common.utils.AndroidUtils;
import norrolio.common.utils.Inject;
import norrolio.common.utils.L;
import norrolio.common.utils.MoDi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameNotificationsManager {

	// preference keys are prefixed with the service name
	private static final String PREF_MASTER_PACKAGE_NAME = makePrefsKey("master.packagename");
	/**
	 * setServiceVersion always writes 4 here; a stored value below 4 (absent reads as 0) makes
	 * startMasterDecisionTree claim the master role.
	 */
	private static final String PREF_SERVICE_VERSION = makePrefsKey("service.version");

	/**
	 * Highest config versionCode already displayed; showNotifications goes on only when the parsed
	 * versionCode is strictly larger.
	 */
	private static final String PREF_DISPLAYED_VERSIONCODE = makePrefsKey("displayed.versioncode");
	private static final String PREF_JSON = makePrefsKey("json");
	/**
	 * Wall-clock millis of the last display; the default 0 makes the first display pass the
	 * between-notifications check.
	 */
	public static final String PREF_LAST_TIME_DISPLAYED = makePrefsKey("last.time.displayed");
	// time at which this package became the master and started syncing
	private static final String PREF_SYNC_START_TIME = makePrefsKey("sync.start.time");
	/**
	 * Stored as int 1 or 0 rather than boolean; getNotificationsEnabled reads an absent value as
	 * enabled.
	 */
	private static final String PREF_ENABLED = makePrefsKey("sync.enabled");
	private static final String PREF_JSON_TIMESTAMP = makePrefsKey("json.timestamp");
	
	private final Context mContext;
	private final SynchronizedPreferences mSynchronizedPreferences;
	private final SyncService mSyncService;
	private final GameNotificationsSyncAdapter mSyncAdapter;

	/**
	 * Filled by parseConfig on each showNotifications call; displayNotification reads
	 * mConfigVersionCode for analytics and to persist the displayed version.
	 */
	private int mConfigVersionCode = 0;
	private int mConfigMinimumDelayHours = 0;  // minimum time from the start of the sync process
	private int mConfigDelayBetweenNotificationsHours = 0;  // minimum time from the last displayed notification

	/**
	 * The adapter gets a back-reference through setManager, so the adapter and this manager each
	 * hold the other.
	 */
	@Inject
	public GameNotificationsManager(Context context, SynchronizedPreferences synchronizedPreferences,
			SyncService syncService, GameNotificationsSyncAdapter syncAdapter) {
		mContext = context;
		mSynchronizedPreferences = synchronizedPreferences;
		mSyncService = syncService;
		mSyncAdapter = syncAdapter;
		mSyncAdapter.setManager(this);
	}
	
	public void setUrl(String downloadUri) {
		mSyncAdapter.setUrl(downloadUri);
	}

	/**
	 * Claims the master role when none is stored, when the stored service version is below 4, or
	 * when the stored master package is uninstalled. A package that is not master, while a
	 * version-4 master stays installed, does nothing. Example: stored master "a.b" is installed
	 * with version 4 and this package is "c.d", so both flags stay false and the method returns.
	 */
	public void startMasterDecisionTree() {
		if (L.isEnabled()) L.d("Starting master decision tree.");
		boolean justBecameMaster = false;
		boolean stillTheMaster = false;

		String masterPackageName = getMasterPackageName();
		if (masterPackageName == null) {
			// we are the first ones
			justBecameMaster = true;
		} else {
			// check if we are the actual master.
			if (masterPackageName.equals(mContext.getPackageName())) {
				// we are already the master...
				stillTheMaster = true;
			}
			
			// This check also runs when this package is already master, so an old stored version
			// re-runs the setup below and restarts the minimumDelayHours wait.
			if (4 > getServiceVersion()) {
				// what we have stored is not supported, so
				// overwrite the master (set ourselves)
				// and initialize the service version as well.
				justBecameMaster = true;
			}
			else if (!AndroidUtils.isPackageInstalled(mContext, masterPackageName)) {
				if (L.isEnabled()) L.d("Master package name is uninstalled.");
				// old preferred is not installed
				justBecameMaster = true;
			}
			
		}
		// The sync start time written last is the baseline that showNotifications compares against
		// minimumDelayHours.
		if (justBecameMaster) {
			setAsMaster();
			setServiceVersion();
			setSyncStartedTime();
		}
		// Runs on every call in which this package is or becomes master, so stored JSON is shown
		// now and again after each successful notifications adapter run.
		if (stillTheMaster || justBecameMaster) {
			// show the current results
			initSyncService();
			if (getNotificationsEnabled()) {
				showNotifications();
			}
		}
	}
	

	/**
	 * Registers the adapter under the Notifications category, then adds a listener that reacts
	 * only to adapter success; every other callback is empty.
	 */
	private void initSyncService() {
		MoDi.getInjector(mContext).getInstance(SyncAdapterProvider.class)
			.registerSyncAdapter(mSyncAdapter, SyncAdapterProvider.SyncAdapterCategory.Notifications);
		mSyncService.addListener(new SyncListener() {
			@Override
			public void onSyncTimeout(int id) { }
			@Override
			public void onSyncSuccess(int id) { }
			@Override
			public void onSyncStarted(int id) { }
			@Override
			public void onSyncFailure(int id) { }
			@Override
			public void onAdapterSuccess(int id, Class<?> adapter) {
				// The class check filters out other adapters' successes, and the enabled flag is
				// read again at that moment rather than captured earlier.
				if (GameNotificationsSyncAdapter.class.equals(adapter) && getNotificationsEnabled()) {
					showNotifications();
				}
			}
			@Override
			public void onAdapterStart(int id, Class<?> adapter) { }
			@Override
			public void onAdapterFailure(int id, Class<?> adapter) { }
		});		
	}

	/**
	 * Works only from the JSON stored by setJson, which is expected to hold a "config" object and
	 * a "notifications" array. Each step that fails logs and returns, and nothing is persisted
	 * unless displayNotification actually shows an entry.
	 */
	public void showNotifications() {
		final String json = getJson();
		if (json != null) {
			JSONObject data = null;
			try {
				data = new JSONObject(json);
			} catch (JSONException e) { 
				return;
			}

			try {
				final JSONObject config = data.getJSONObject("config");
				// parseConfig overwrites the three config fields, which every later step here
				// reads.
				if (!parseConfig(config)) {
					if (L.isEnabled()) L.e("Aborting showNotifications(), see errors above.");
					return;
				}
			} catch (JSONException e) {
				if (L.isEnabled()) L.e("Failed parsing config section! make sure it's there, error: " + e.getMessage());
				return;
			}
			
			// Example: displayed version 3 with config version 3 returns here, while config
			// version 4 goes on. The stored default 0 and parseConfig's rule of versionCode >= 1
			// let the first valid config pass.
			if (mConfigVersionCode <= getDisplayedVersionCode()) {
				if (L.isEnabled()) L.e("Same version code, doing nothing, versionCode = " + mConfigVersionCode);
				return;
			}
			if (L.isEnabled()) L.d("Got new version, proceeding...! versionCode = " + mConfigVersionCode);
			// alright, we've got new notifications.
			
			final JSONArray notifications;
			try
			{
				notifications = data.getJSONArray("notifications");
			} catch(JSONException e)
			{
				if (L.isEnabled()) L.e("Failure to parse notifications, error: " + e.getMessage());
				return;
			}
			
			if (notifications == null) {
				if (L.isEnabled()) L.e("Failure to parse notifications, got null.");
			}
			else {			
				final int len = notifications.length();
				
				final long lastDisplayTime = getLastTimeDisplayed();
				// Both differences use wall-clock millis; if no sync start time was stored it
				// reads as 0, so syncDiff is huge and the first check passes.
				final long syncDiff = System.currentTimeMillis() - getSyncStartedTime();
				final long displayDiff = System.currentTimeMillis() - lastDisplayTime;
				
				if (L.isEnabled()) L.d("displayDiff = " + displayDiff + " syncDiff = " + syncDiff);
				
				// Example: minimumDelayHours 24 gives 86,400,000 ms; if syncing started 10 hours
				// ago, syncDiff is 36,000,000, so the else branch schedules an alarm in 50,400,000
				// ms (14 hours).
				if (syncDiff > (mConfigMinimumDelayHours * 3600 * 1000)) {
					// Example: delayBetweenNotificationsHours 12 with the last display 5 hours ago
					// fails here and schedules an alarm 7 hours out.
					if (displayDiff > (mConfigDelayBetweenNotificationsHours * 3600 * 1000)) {
						// Stops at the first entry actually displayed. parseNotification returns
						// null for invalid entries, and areConditionsMet rejects null, so those
						// entries are skipped, as are entries with no usable action.
						for( int i = 0 ; i < len ; ++i )
						{
							try {
								final GameNotification gameNotification = parseNotification(
										notifications.getJSONObject(i));
								if (areConditionsMet(gameNotification)) {
									final boolean done = displayNotification(gameNotification);
									if (done) break;
								}
							} catch (JSONException e) {
								if (L.isEnabled()) {
									L.e("Failed parsing notification json entry! " + e.getMessage());
									L.e("Aborting notifications sync, see errors above.");
									break;
								}
							}
						}
					} else {
						if (L.isEnabled())
							L.d("Not enough time passed between notifications, delaying notification.");
						// Remaining wait until the between-notifications window ends, measured
						// from now.
						final long delay = (mConfigDelayBetweenNotificationsHours * 3600 * 1000) - displayDiff;
						startNotificationAlarm(delay);
					}
				}
				else { // sync service started too recently, we will wait a bit...
					if (L.isEnabled())
						L.d("Not enough time passed after sync service started, delaying notification.");
					final long delay = (mConfigMinimumDelayHours * 3600 * 1000) - syncDiff;
					startNotificationAlarm(delay);
				}
			}
		} else if (L.isEnabled()) {
			// first time, or what ever.
			L.w("There isn't any stored notifications json.");
		}
	}

	/**
	 * Pairs conditions[i] with packageNames[i]; "installed" requires the package to be present,
	 * and any other string requires it to be absent. Every pair must hold. Example: ("installed",
	 * A) and ("missing", B) pass only if A is installed and B is not.
	 */
	private boolean areConditionsMet(GameNotification gameNotification) {
		if (gameNotification == null) {
			return false;
		}
		boolean result = true;
		
		final List<String> packageNames = gameNotification.getPackageNames();
		final List<String> conditions = gameNotification.getConditions();
		final int len = conditions.size();
		for (int i = 0; i < len; i++) {
			final String condition = conditions.get(i);
			if ("installed".equals(condition)) {
				if (!AndroidUtils.isPackageInstalled(mContext, packageNames.get(i))) {
					result = false;
					break;
				}
			}
			else { // any other condition means "not installed"
				if (AndroidUtils.isPackageInstalled(mContext, packageNames.get(i))) {
					result = false;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * alarmTarget is used only for the log, while the alarm itself is set on elapsed realtime.
	 * Request code 0 with the same action and package gives the same PendingIntent, so a new call
	 * replaces the earlier pending alarm.
	 */
	private void startNotificationAlarm(long _millisec) {
		final long alarmTarget = System.currentTimeMillis() + _millisec;
		if (L.isEnabled())
			L.d("Scheduling notification display to: " + new Date(alarmTarget).toLocaleString());
		Intent i = new Intent("com.norrolio.game.notifications.OnGameNotificationAlarmReceiver.ACTION");
		i.setPackage(mContext.getPackageName());
		PendingIntent alarmIntent = PendingIntent.getBroadcast(mContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + _millisec, alarmIntent);
	}

	private long getLastTimeDisplayed() {
		return mSynchronizedPreferences.getLong(PREF_LAST_TIME_DISPLAYED, 0L);
	}

	/**
	 * Also starts the between-notifications wait checked in showNotifications.
	 */
	private void setLastTimeDisplayed() {
		mSynchronizedPreferences.put(PREF_LAST_TIME_DISPLAYED, System.currentTimeMillis());
	}

	private void setDisplayedVersionCode(int versionCode) {
		mSynchronizedPreferences.put(PREF_DISPLAYED_VERSIONCODE, versionCode);
	}
	
	private int getDisplayedVersionCode() {
		return mSynchronizedPreferences.getInt(PREF_DISPLAYED_VERSIONCODE, 0);
	}
	
	private long getSyncStartedTime() {
		return mSynchronizedPreferences.getLong(PREF_SYNC_START_TIME, 0L);
	}
	
	private void setSyncStartedTime() {
		mSynchronizedPreferences.put(PREF_SYNC_START_TIME, System.currentTimeMillis());
	}
	

	/**
	 * Writes this package's own name; startMasterDecisionTree compares the stored name against it.
	 */
	private void setAsMaster() {
		mSynchronizedPreferences.put(PREF_MASTER_PACKAGE_NAME, mContext.getPackageName());
		if (L.isEnabled()) L.d("Setting " + mContext.getPackageName() + " as master.");
	}
	

	private void setServiceVersion() {
		mSynchronizedPreferences.put(PREF_SERVICE_VERSION, 4);
	}
	

	/**
	 * Returns null when no master is stored; start() uses that null to defer the decision.
	 */
	public String getMasterPackageName() {
		String result =  mSynchronizedPreferences.getString(PREF_MASTER_PACKAGE_NAME, null);
		if (L.isEnabled()) L.d("Current master name is " + result);
		return result;
	}
	

	/**
	 * Returns 0 when nothing is stored, which counts as an unsupported version in
	 * startMasterDecisionTree.
	 */
	public int getServiceVersion() {
		int result =  mSynchronizedPreferences.getInt(PREF_SERVICE_VERSION, 0);
		if (L.isEnabled()) L.d("Service version of master is" + mContext.getPackageName() + " returns: " + result);
		return result;
	}
	
	/**
	 * Example: makePrefsKey("json") gives "GameNotificationsManager.prefs.json".
	 */
	private static String makePrefsKey(String key) {
		return AndroidUtils.usFormat("%s.%s", "GameNotificationsManager.prefs", key);
	}


	/**
	 * 
	 * @param json
	 * @return True if json was set, false if json wasn't set, the only reason 
	 * json won't be set is if it structure is not valid.
	 */
	public boolean setJson(String json) {
		// Only checks that the text parses as a JSON object; the config and notifications sections
		// are checked later by showNotifications, and a valid text replaces any earlier one.
		try {
			new JSONObject(json);
		} catch (JSONException e) {
			if (L.isEnabled()) L.e(e, "Notifications Json is Invalid!");
			return false;
		}
		if (L.isEnabled()) L.d("Saving game notifications json");
		mSynchronizedPreferences.put(PREF_JSON, json);
		return true;
	}

	/**
	 * Stored separately from the JSON; nothing in this class compares it with anything.
	 */
	public void setJsonTimestamp(long timestamp) {
		mSynchronizedPreferences.put(PREF_JSON_TIMESTAMP, timestamp);
	}

	/**
	 * 
	 * @param config
	 * @return True if the config was valid, false if it isn't.
	 */
	private boolean parseConfig(JSONObject config) {
		// Fields are assigned in order, so a missing later key still leaves the earlier fields
		// overwritten. A versionCode below 1 is routed into the same catch by throwing.
		try {
			mConfigMinimumDelayHours = config.getInt("minimumDelayHours");
			mConfigDelayBetweenNotificationsHours = config.getInt("delayBetweenNotificationsHours");
			mConfigVersionCode = config.getInt("versionCode");
			if (mConfigVersionCode < 1) {
				throw new JSONException("Notifications json versionCode field must be > 0! given: " + mConfigVersionCode);
			}
		} catch (JSONException e) {
			if (L.isEnabled()) L.e("Failure to parse config, message: " + e.getMessage());
			return false;
		}
		return true;
	}
	
	/**
	 * @param n
	 * @return Parsed notification, or null if it is invalid.
	 */
	private static GameNotification parseNotification(JSONObject n) {
		// Requires title, msg, condition1, packageName1 and action; any missing key makes the
		// whole entry null.
		final String title;
		final String msg;
		final List<String> packageNames = new ArrayList<String>();
		final List<String> conditions = new ArrayList<String>();
		final List<String> actions = new ArrayList<String>();
		String promotionUrl = null;
		String icon = null;
		String url = null;
		GameNotification notification = null;
		try
		{
			title = n.getString("title");
			msg = n.getString("msg");
			
			// The first pair is mandatory and comes before the action key, so a missing pair
			// aborts the entry before actions are read.
			conditions.add(n.getString("condition1"));
			packageNames.add(n.getString("packageName1"));
			
			final String strActions = n.getString("action");
			// The split is on bare commas with no trimming, so "market, game_page" yields "
			// game_page", which matches no action name.
			actions.addAll(Arrays.asList(strActions.split(",")));
			// Reads pairs 2 through 10 while both keys exist and stops at the first gap. Example:
			// condition2/packageName2 present and packageName3 missing gives two pairs.
			for (int i = 2; i <= 10; i++) {
				if (!n.has("condition" + i) || !n.has("packageName" + i)) break;
				conditions.add(n.getString("condition" + i));
				packageNames.add(n.getString("packageName" + i));
			}
			
			// promotionUrl and url are mandatory only when their action is listed; a listed action
			// without its key nulls the entry.
			if (actions.contains("promotion_page")) {
				promotionUrl = n.getString("promotionUrl");
			}
			if (actions.contains("open_url")) {
				url = n.getString("url");
			}
			if (n.has("icon")) {
				icon = n.getString("icon");
			}
			
			if (packageNames.size() != conditions.size()) {
				if (L.isEnabled())
					L.e("Amount of conditions and package names must be equal!, num of packageNames: "
							+ packageNames.size() + ", num of conditions: " + conditions.size());
			} else { 
				notification = new GameNotification(title, msg, packageNames, conditions, actions, promotionUrl, icon, url);
			}
		} catch(JSONException e) {
			if (L.isEnabled()) L.e("Failed parsing notification json entry! " + e.getMessage());
		}
		
		return notification;
	}

	/**
	 * 
	 * @return json, or null, if non is stored.
	 */
	public String getJson() {
		return mSynchronizedPreferences.getString(PREF_JSON, null);
	}

	/**
	 * display notification will set the displayed versionCode
	 * @param gameNotification 
	 * @return Returns true if a notification was displayed, false if no actions could be performed.
	 */
	private boolean displayNotification(GameNotification gameNotification) {
		// Tries actions in their listed order and picks the first usable one: "market" only when a
		// market app is installed, "launch_game" only when a launch intent exists. Every chosen
		// action targets NotificationProxyActivity, and the real destination is resolved on click
		// by handleProxiedAction. A false return persists nothing, so the caller tries the next
		// entry.
		Intent intent = null;
		String actionToUse = null;
		
		final List<String> actions = gameNotification.getActions();
		final List<String> packageNames = gameNotification.getPackageNames();
		final String icon = gameNotification.getIcon();
		final String url = gameNotification.getUrl();
		final String promotionUrl = gameNotification.getPromotionUrl();
		
		// only the last packageName is used
		final String packageName = packageNames.get(packageNames.size() -1);

		for (String action : actions) {
			
			if ("market".equals(action)) {
				final boolean canLaunchAppView = AndroidUtils.isMarketInstalled(mContext);
				if (!canLaunchAppView) {
					continue;
				}
				actionToUse = action;
				intent = createProxyActivityIntent();
				break;
			}
			if ("game_page".equals(action)) {
				actionToUse = action;
				intent = createProxyActivityIntent();
				break;
			}
			if ("launch_game".equals(action)) {
				// Any exception from the package lookup is treated like a missing launch intent:
				// the next action is tried.
				try {
					final Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
					if (launchIntent == null) 
						continue;  // move to the next action in the list.
					
					intent = createProxyActivityIntent();
					actionToUse = action;
					break;
				} catch (Exception e) {
					if (L.isEnabled()) L.e(e, "cannot find package: %s", packageName);
					continue;
				}
			}
			if ("open_url".equals(action)) {
				intent = createProxyActivityIntent();
				actionToUse = action;
				break;
			}
			if ("promotion_page".equals(action)) {
				intent = createProxyActivityIntent();
				actionToUse = action;
				break;
			}
			if ("dalrodex_main".equals(action)) {
				intent = createProxyActivityIntent();
				actionToUse = action;
				break;
			}
		}
		if (L.isEnabled()) 
			L.d("Setting notification action to: " + actionToUse + ", promotionUrl: " + 
				gameNotification.getPromotionUrl());
		boolean displayed = true;
		if (actionToUse == null) {
			displayed = false;
			if (L.isEnabled())
				L.d("Could not match any action, will not display notification.");
		}
		else {
			final Notification nf =  new Notification();
			/*
 					(1) package name
 					(2) notification displayed contains the notification icon
 						if the icon is null, print default, otherwise print the non-null icon
 					(3) action (game_page, promotion_page...)
 					(4) versionCode
 			 */
			final String notificationClickedAnalytics = AndroidUtils.usFormat("/notification_clicked/%s/%s/%s/%d",
					AndroidUtils.getShortenedPackageName(packageName),
					(icon == null ? "default" : icon),
					actionToUse,
					mConfigVersionCode);
			// These extra keys are the ones handleProxiedAction reads back; url and promotionUrl
			// are added only when present.
			intent.putExtra("notification.clicked.analytic", notificationClickedAnalytics);
			intent.putExtra("notification.action", actionToUse);
			intent.putExtra("notification.package.name", packageName);
			if (url != null) intent.putExtra("notification.url", url);
			if (promotionUrl != null) intent.putExtra("notification.promotion.url", promotionUrl);
			// Request code 0 with FLAG_UPDATE_CURRENT replaces the extras of an earlier matching
			// pending intent; FLAG_ONE_SHOT lets it fire once.
			PendingIntent pi = PendingIntent.getActivity(mContext, 0, intent,
					PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);;
			nf.tickerText = gameNotification.getTitle();

			// assign icon
			int iconResId = 0;
			// Example: icon "Star" looks up drawable notify_star in this package; a lookup result
			// of 0 falls back to the drawable named "icon".
			if (icon != null) {
				iconResId = mContext.getResources().getIdentifier(
						"notify_" + icon.toLowerCase(Locale.US), 
						"drawable", mContext.getPackageName());
				if (iconResId == 0 && L.isEnabled()) {
					L.d("Cannot find notifications icon %s is it spelled right?", icon);
				}
			}
			if (iconResId == 0) {
				if (L.isEnabled()) {
					L.d("Notification is reverting to default icon");
				}
				iconResId =  mContext.getResources().getIdentifier("icon", "drawable", mContext.getPackageName());
			}
			nf.icon = iconResId;
			nf.flags |= Notification.FLAG_AUTO_CANCEL;
			nf.defaults |= Notification.DEFAULT_SOUND;
			nf.setLatestEventInfo(mContext, gameNotification.getTitle(), gameNotification.getMessage(), pi);
			
			final String analytics = AndroidUtils.usFormat("/notification_displayed/%s/%s/%s/%d",
					AndroidUtils.getShortenedPackageName(packageName),
					(icon == null ? "default" : icon),
					actionToUse,
					mConfigVersionCode);
			GoogleAnalytics.reportDalrodexAnalyticsPageView(analytics);

			NotificationManager manager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
			// The fixed id 1 makes each new notification replace the one still shown.
			manager.notify(1, nf);
			// Persisting after notify blocks the same config version from showing again and starts
			// the between-notifications wait.
			setDisplayedVersionCode(mConfigVersionCode);
			setLastTimeDisplayed();
		}
		return displayed;
	}
	
	/**
	 * Explicit-class intent, so each click lands in NotificationProxyActivity within this package.
	 */
	private Intent createProxyActivityIntent() {
		final Intent intent = new Intent();
		intent.setClass(mContext, NotificationProxyActivity.class);
		return intent;
	}

	/**
	 * Stores whether notifications are enabled; they are enabled by default.
	 * @param enabled True to allow notifications to be displayed.
	 */
	public void setNotificationsEnabled(boolean enabled) {
		mSynchronizedPreferences.put(PREF_ENABLED, enabled ? 1 : 0);
	}
	
	/** @see GameNotificationsManager#setNotificationsEnabled(boolean) */
	public boolean getNotificationsEnabled() {
		final boolean res = 1 == mSynchronizedPreferences.getInt(PREF_ENABLED, 1);
		if (L.isEnabled()) L.d("getNotificationEnabled() returned " + res);
		return res;
	}
	
	public long getJsonTimestamp() {
		return mSynchronizedPreferences.getLong(PREF_JSON_TIMESTAMP, 0l);
	}

	/**
	 * Synchronized on this manager. With no master stored, a one-shot broadcast to
	 * GameNotificationInitReceiver is scheduled 8000 to 19999 ms out (nextInt(12000) yields 0 to
	 * 11999); otherwise the decision tree runs at once.
	 */
	public synchronized void start() {
		if (getMasterPackageName() == null) {
			// no master yet, decide after a random delay
			
			final Intent intent = new Intent(GameNotificationInitReceiver.ACTION);
			intent.setClass(mContext, GameNotificationInitReceiver.class);
			PendingIntent pi = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_ONE_SHOT);
			
			//Wait at least 8 secs and no more than 20...
			final Random random = new Random();
			long scheduleTime = 8000 + random.nextInt(12000);

			AlarmManager alarmMgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
			alarmMgr.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + scheduleTime, pi);
		} else {
			startMasterDecisionTree();
		}
	}
	
	/**
	 * Executes the action carried by the intent of a clicked notification.
	 * @param proxyActivityIntent 
	 */
	public void handleProxiedAction(Context context, Intent proxyActivityIntent) {
		// Reports the click analytics string built at display time, then maps the action extra to
		// a target intent. An unknown action, or a null intent, starts nothing; the launch uses
		// the given context rather than mContext.
		final String action = proxyActivityIntent.getStringExtra("notification.action");
		final String clickAnalaytics = proxyActivityIntent.getStringExtra("notification.clicked.analytic");
		final String packageName = proxyActivityIntent.getStringExtra("notification.package.name");
		final String promotionUrl = proxyActivityIntent.getStringExtra("notification.promotion.url");
		final String url = proxyActivityIntent.getStringExtra("notification.url");
		
		if (L.isEnabled()) {
			L.d("Clicked notification! " +
					"action=%s, clickAnalytics=%s, packageName=%s, promotionUrl=%s, url=%s",
					action, clickAnalaytics, packageName, promotionUrl, url);
		}
		
		GoogleAnalytics.reportDalrodexAnalyticsPageView(clickAnalaytics);
		Intent intent = null;
		if ("market".equals(action)) {
			final String REFERRER = "utm_source=" + AndroidUtils.getShortenedPackageName(context.getPackageName()) + 
			"_notification&utm_campaign=notification&utm_medium=notification";
			// Single-argument URLEncoder.encode escapes '=' and '&' in the referrer, so it stays
			// one query value inside the market URL.
			final String referrer = URLEncoder.encode(REFERRER);
			final String marketUrl = "market://details?id=" + packageName + "&referrer=" + referrer;
			if (L.isEnabled())
				L.d("Market action will be launched with the following url: %s", marketUrl);
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
		}
		else if ("game_page".equals(action)) {
			intent = DalrodexSdk.getCatalogService().getGamePageIntent(packageName, "launchEvent_gameNotification");
		}
		else if ("launch_game".equals(action)) {
			// we checked earlier if this action can be launched
			intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
		}
		else if ("open_url".equals(action)) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
		else if ("promotion_page".equals(action)) {
			intent = DalrodexSdk.getCatalogService().getPromotionPageIntent(promotionUrl);
		}
		else if ("dalrodex_main".equals(action)) {
			intent = DalrodexSdk.getCatalogService().getCatalogIntent();
		} else {
			if (L.isEnabled())
				L.w("The given action: '%s' is invalid, doing nothing.", action);
		}
		
		if (intent != null) {
			context.startActivity(intent);
		}
		
	}
}
