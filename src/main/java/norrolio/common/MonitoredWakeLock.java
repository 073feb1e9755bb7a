/*
 * Wraps a PowerManager wake lock, partial by default. When the static enableMonitoring flag is on,
 * it logs each acquire and release and adds up, in a FilePref store, how long each named lock and
 * all locks together were held. acquire records the start time that release later subtracts, so
 * timing only covers acquire/release pairs made while monitoring is on. If PowerManager is
 * unavailable, every method does nothing.
 */
package norrolio.common;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

import norrolio.common.utils.AndroidUtils;
import norrolio.common.utils.FilePref;

public class MonitoredWakeLock {
    private PowerManager.WakeLock mWakeLock;
    private String mName;
    private FilePref mSharedPrefs;
    /**
     * Static, so changing it affects every instance at once.
     */
    public static boolean enableMonitoring = false;
    private long mTimeAcquiredMs = 0;
    private Context mContext;

    public MonitoredWakeLock(Context context, String name, int flags) {
        mName = name;
        mContext = context;
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            mWakeLock = pm.newWakeLock(flags, mName);
        }
    }

    public MonitoredWakeLock(Context context, String name) {
        this(context, name, PowerManager.PARTIAL_WAKE_LOCK);
    }

    public synchronized void acquire() {
        if (mWakeLock != null) {
            // Acquiring a held lock again only logs an error and still acquires; while reference
            // counted, each acquire needs its own release.
            if (mWakeLock.isHeld()) {
                Log.e("MonitoredPartialWakeLock", AndroidUtils.usFormat("WakeLock %s acquired AGAIN", mName));
            }

            mWakeLock.acquire();
            if (enableMonitoring) {
                outputAcquireStats();
            }
        }
    }

    private void outputAcquireStats() {
        mTimeAcquiredMs = System.currentTimeMillis();
        Log.d("MonitoredPartialWakeLock", AndroidUtils.usFormat("WakeLock %s acquired", mName));
    }

    public synchronized void release() {
        if (mWakeLock != null) {
            // Releasing only a held lock means extra release calls never reach the wake lock
            // itself.
            if (mWakeLock.isHeld()) {
                if (enableMonitoring) {
                    // Stats are recorded before the lock is released.
                    outputReleaseStats();
                }
                mWakeLock.release();
            }
        }
    }

    private void outputReleaseStats() {
        if (mSharedPrefs == null) {
            mSharedPrefs = new FilePref(mContext, "MonitoredPartialWakeLock");
        }

        // Example: 10000 ms already stored under this name and a 5000 ms session give 15000
        // stored, logged as 5 sec and 15 sec.
        long timeHeldPreviouslyMs = mSharedPrefs.getLong(mName, 0);
        long totalTimeAllHeldMs = mSharedPrefs.getLong("totalTimeAllHeld", 0);

        FilePref.Editor editor = mSharedPrefs.edit();

        long timeHeldThisSessionMs = System.currentTimeMillis() - mTimeAcquiredMs;
        long timeHeldTotal = timeHeldPreviouslyMs + timeHeldThisSessionMs;

        editor.putLong(mName, timeHeldTotal);

        synchronized (MonitoredWakeLock.class) {
            totalTimeAllHeldMs += timeHeldThisSessionMs;
            editor.putLong("totalTimeAllHeld", totalTimeAllHeldMs);
        }

        Log.d("MonitoredPartialWakeLock",
                AndroidUtils.usFormat("WakeLock %s held for: %d sec (Total time held: %d sec, All time held: %d sec)",
                        mName, timeHeldThisSessionMs / 1000, timeHeldTotal / 1000, totalTimeAllHeldMs / 1000));

        // Nothing is saved to the store until this commit.
        editor.commit();
    }

    public synchronized void setReferenceCounted(boolean value) {
        if (mWakeLock != null) {
            mWakeLock.setReferenceCounted(value);
        }
    }
}
