package norrolio.common.utils;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

/**
 * Formatting logger. Messages go through a Print, which Ln.init takes from MoDi (the mapper
 * maps Ln.Print to PersistentPrint). Until then messages go to logcat only.
 */
public class Ln {

	protected static int minimumLogLevel = Log.VERBOSE;
	/**
	 * A plain logcat Print until init puts the injected one in its place.
	 */
	protected static Print print = new Print();

	private Ln() {
	}

	public static void init(Context context) {
		print = MoDi.getInjector(context).getInstance(Print.class);
		// Non-debuggable builds drop VERBOSE and DEBUG, so isDebugEnabled is false and messages
		// carry no thread name.
		minimumLogLevel = AndroidUtils.isDebuggable(context) ? Log.VERBOSE : Log.INFO;
	}

	public static boolean isDebugEnabled() {
		return minimumLogLevel <= Log.DEBUG;
	}

	public static boolean isVerboseEnabled() {
		return minimumLogLevel <= Log.VERBOSE;
	}

	public static int v(Object fmt, Object... args) {
		return log(Log.VERBOSE, null, fmt, args);
	}

	public static int v(Throwable t, Object fmt, Object... args) {
		return log(Log.VERBOSE, t, fmt, args);
	}

	public static int d(Object fmt, Object... args) {
		return log(Log.DEBUG, null, fmt, args);
	}

	public static int d(Throwable t, Object fmt, Object... args) {
		return log(Log.DEBUG, t, fmt, args);
	}

	public static int i(Object fmt, Object... args) {
		return log(Log.INFO, null, fmt, args);
	}

	public static int w(Object fmt, Object... args) {
		return log(Log.WARN, null, fmt, args);
	}

	public static int w(Throwable t, Object fmt, Object... args) {
		return log(Log.WARN, t, fmt, args);
	}

	public static int e(Object fmt, Object... args) {
		return log(Log.ERROR, null, fmt, args);
	}

	public static int e(Throwable t, Object fmt, Object... args) {
		return log(Log.ERROR, t, fmt, args);
	}

	public static int e(Throwable t) {
		return log(Log.ERROR, t, null);
	}

	// Callers reach print.println through exactly one of the methods above and this one, so the
	// caller of Ln is five frames down from Print.getScope (see Print.getScope).
	private static int log(int priority, Throwable t, Object fmt, Object... args) {
		// A dropped message returns 0; any other returns what print.println returns.
		if (priority < minimumLogLevel) {
			return 0;
		}
		// A non-string fmt is logged as String.valueOf(fmt); null gives an empty message.
		String msg = fmt == null ? "" : String.valueOf(fmt);
		// Only with args is msg treated as a format, so a % in plain text without args stays as it
		// is.
		if (args != null && args.length > 0) {
			msg = String.format(Locale.US, msg, args);
		}
		if (t != null) {
			// A throwable with no message logs only its stack trace; otherwise the trace follows
			// the message on a new line.
			msg = msg.length() == 0 ? Log.getStackTraceString(t) : msg + '\n' + Log.getStackTraceString(t);
		}
		return print.println(priority, msg);
	}

	public static class Print {

		public Print() {
		}

		public int println(int priority, String msg) {
			// 5 fits the frames through Ln.log. A subclass whose println calls this one adds a
			// frame and shifts the tag.
			return Log.println(priority, getScope(5), processMessage(msg));
		}

		protected String processMessage(String msg) {
			if (isDebugEnabled()) {
				// e.g. "main Package x: ADDED" when the thread is main.
				msg = String.format("%s %s", Thread.currentThread().getName(), msg);
			}
			return msg;
		}

		/**
		 * The log tag. skipDepth counts frames of Thread.getStackTrace from its own frame: 5 is the
		 * class that called Ln; 0 (or a depth past the stack) gives the plain tag "Ln".
		 */
		protected static String getScope(int skipDepth) {
			if (skipDepth > 0) {
				StackTraceElement[] trace = Thread.currentThread().getStackTrace();
				if (skipDepth < trace.length) {
					String cls = trace[skipDepth].getClassName();
					// Simple class name and line, e.g. "ResourceHelper:495".
					return cls.substring(cls.lastIndexOf('.') + 1) + ":" + trace[skipDepth].getLineNumber();
				}
			}
			return "Ln";
		}
	}
}
