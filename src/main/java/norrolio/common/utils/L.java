/*
 * Static logcat logger whose calls do nothing until enable sets the shared volatile flag. Each
 * level method formats its message with String.format in Locale.US and logs it under one tag,
 * which enable may replace before any logging.
 */
package norrolio.common.utils;

import android.util.Log;

import java.util.Locale;

/**
 * Plain logcat logger, silent until enable() is called (debuggable builds only).
 */
public class L {

	/**
	 * Volatile, so a thread that logs sees enable called on another thread.
	 */
	private static volatile boolean sEnabled = false;
	private static String sTag = "L";

	public static boolean isEnabled() {
		return sEnabled;
	}

	public static void enable(String prefix) {
		// A null or empty prefix keeps the current tag, which is "L" by default.
		if (prefix != null && prefix.length() > 0) {
			sTag = prefix;
		}
		sEnabled = true;
	}

	public static void v(String fmt, Object... args) {
		if (sEnabled) Log.v(sTag, format(fmt, args));
	}

	public static void d(String fmt, Object... args) {
		if (sEnabled) Log.d(sTag, format(fmt, args));
	}

	public static void d(Throwable t, String fmt, Object... args) {
		if (sEnabled) Log.d(sTag, format(fmt, args), t);
	}

	public static void i(String fmt, Object... args) {
		if (sEnabled) Log.i(sTag, format(fmt, args));
	}

	public static void w(String fmt, Object... args) {
		if (sEnabled) Log.w(sTag, format(fmt, args));
	}

	public static void w(Throwable t, String fmt, Object... args) {
		if (sEnabled) Log.w(sTag, format(fmt, args), t);
	}

	public static void e(String fmt, Object... args) {
		if (sEnabled) Log.e(sTag, format(fmt, args));
	}

	public static void e(Throwable t, String fmt, Object... args) {
		if (sEnabled) Log.e(sTag, format(fmt, args), t);
	}

	/** An error logged with the stack of the caller. */
	public static void es(String fmt, Object... args) {
		// The new Throwable records the stack at this point, so logcat prints the path that led to
		// es.
		if (sEnabled) Log.e(sTag, format(fmt, args), new Throwable());
	}

	private static String format(String fmt, Object... args) {
		// A null format logs an empty message.
		if (fmt == null) {
			return "";
		}
		// Without arguments the text is logged as is, so L.d("100%") prints "100%" instead of
		// being parsed as a format.
		return args == null || args.length == 0 ? fmt : String.format(Locale.US, fmt, args);
	}
}
