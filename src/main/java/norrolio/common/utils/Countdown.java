package norrolio.common.utils;

import android.os.SystemClock;

/**
 * A time budget that starts when it is created.
 */
public class Countdown {

	private final long mDeadline;

	public Countdown(long ms) {
		// elapsedRealtime is not changed by wall clock adjustments, so the budget is measured in
		// real elapsed time.
		mDeadline = SystemClock.elapsedRealtime() + ms;
	}

	public boolean expired() {
		return remaining() <= 0;
	}

	public long remaining() {
		// The value never drops below 0. For example, Countdown(5000) gives 3000 after 2000 ms and
		// 0 from 5000 ms on.
		return Math.max(0, mDeadline - SystemClock.elapsedRealtime());
	}
}
