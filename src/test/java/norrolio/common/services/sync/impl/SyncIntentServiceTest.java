/*
 * Drives SyncIntentService directly through onHandleIntent, with a counting SyncAdapter registered
 * for the Promotions category, and checks that repeated syncs are throttled and that retries after
 * failure are spaced ever wider. setUp clears MoDi's static sInstance by reflection, sets the
 * timing configuration and registers the adapter before the service is built. sync() sends the
 * same SYNC intent in both tests. latestAlarm() reads the scheduled retry back from Robolectric's
 * AlarmManager shadow.
 */
package norrolio.common.services.sync.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Field;

import norrolio.common.services.sync.SyncAdapter;
import norrolio.common.services.sync.SyncAdapterProvider;
import norrolio.common.utils.Countdown;
import norrolio.common.utils.FilePref;
import norrolio.common.utils.MoDi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncIntentServiceTest {

	/**
	 * Counts its sync calls in runs and returns result, which a test sets to false to make every
	 * run fail.
	 */
	private static class Adapter implements SyncAdapter {
		boolean result = true;
		int runs = 0;

		@Override
		public boolean sync(Countdown timeout) {
			runs++;
			return result;
		}

		@Override
		public String getAdapterName() {
			return "test";
		}

		@Override
		public boolean isForActiveUsersOnly() {
			return false;
		}
	}

	private Application mApp;
	private Adapter mAdapter = new Adapter();
	private SyncIntentService mService;

	@Before
	public void setUp() throws Exception {
		Field instance = MoDi.class.getDeclaredField("sInstance");
		instance.setAccessible(true);
		// A static field takes null as the receiver; clearing it makes getInjector below build a
		// new injector instead of reusing one from an earlier test.
		instance.set(null, null);
		mApp = RuntimeEnvironment.getApplication();
		MoDi injector = MoDi.getInjector(mApp);
		// initial failure delay 5 min, factor 2, max 240 min, random offset 0 s, 15 min between syncs
		injector.getInstance(SyncIntentService.Configurator.class).setConfiguration(5, 2f, 240, 0, 1, 15, 720, 10080, 60);
		injector.getInstance(SyncAdapterProvider.class).registerSyncAdapter(mAdapter, SyncAdapterProvider.SyncAdapterCategory.Promotions);
		// The service is built only after the configuration and adapter are in place, and the
		// tests then call onHandleIntent on it directly.
		mService = Robolectric.buildService(SyncIntentService.class).create().get();
	}

	private void sync(boolean force) {
		Intent intent = new Intent("android.intent.action.SYNC");
		intent.putExtra("norrolio.common.services.sync.impl.SyncIntentService.KEY_SYNC_ADAPTER_CATEGORY", "Promotions");
		intent.putExtra("norrolio.common.services.sync.impl.SyncIntentService.KEY_FORCE_SYNC", force);
		intent.putExtra("sync_id", 7);
		mService.onHandleIntent(intent);
	}

	@Test
	public void aCategoryRunsAtMostOnceIn15MinutesUnlessForced() {
		sync(false);
		sync(false);
		// The second unforced call comes well within 15 minutes of the first, so the count stays
		// at 1; the forced call runs anyway and makes it 2.
		assertEquals(1, mAdapter.runs);
		sync(true);
		assertEquals(2, mAdapter.runs);
	}

	@Test
	public void failuresRetryLaterEachTimeLonger() {
		mAdapter.result = false;
		long before = System.currentTimeMillis();
		sync(false);
		long after = System.currentTimeMillis();
		assertEquals(1, new FilePref(mApp, "norrolio.SyncIntentService.prefs").getInt("failure:Promotions", 0));
		long retry = latestAlarm();
		// Bracketing the call with before and after allows for the clock moving during sync: a
		// call at t ms with the 5-minute delay schedules t + 300000, which lies between before +
		// 300000 and after + 300000.
		assertTrue(retry >= before + 5 * 60000L && retry <= after + 5 * 60000L);

		before = System.currentTimeMillis();
		sync(true);
		after = System.currentTimeMillis();
		retry = latestAlarm();
		// On the second failure the delay grows by the factor 2, from 5 to 10 minutes (600000 ms);
		// force keeps the 15-minute gap from skipping this run.
		assertTrue(retry >= before + 10 * 60000L && retry <= after + 10 * 60000L);
	}

	private long latestAlarm() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE));
		// Keeps the largest trigger time of all scheduled alarms, so an earlier alarm still
		// pending cannot hide the newest retry; 0 means no alarm is scheduled.
		long latest = 0;
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			latest = Math.max(latest, alarm.getTriggerAtMs());
		}
		return latest;
	}
}
