package norrolio.common.logger.faults;

import android.util.Log;

import java.util.HashMap;

import norrolio.common.DalrodexSdk;
import norrolio.common.logger.RemoteLogger;

/**
 * Logs an uncaught exception to the remote logger and flushes it, runs the finalization action,
 * tells the SDK of the crash, then hands the exception to the handler that was there before.
 */
public class LoggedExceptionHandlerImpl implements LoggedExceptionHandler {

	private Runnable mFinalizationAction;

	public LoggedExceptionHandlerImpl() {
	}

	@Override
	public void setFinalizationAction(Runnable action) {
		mFinalizationAction = action;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Everything here is best effort: a failure while logging must not hide the original crash
		// from the previous handler.
		try {
			RemoteLogger logger = RemoteLogger.getInstance();
			logger.log(RemoteLogger.LogLevel.ERROR, "Crash", "Uncaught exception in thread " + thread.getName() + ": "
					+ Log.getStackTraceString(ex), new HashMap<String, String>(), true);
			// Flushed now because the previous handler usually ends the process, and buffered log
			// lines would be lost.
			logger.forceFlush();

			if (mFinalizationAction != null) {
				mFinalizationAction.run();
			}
			if (DalrodexSdk.getLifecycleListener() != null) {
				DalrodexSdk.getLifecycleListener().onCrash();
			}
		} catch (Throwable t) {
			// Throwable is caught so that even an Error raised while reporting still reaches the
			// finally block.
			Log.e("LoggedExceptionHandler", "failed while handling a crash", t);
		} finally {
			Thread.UncaughtExceptionHandler defaultHandler = DalrodexSdk.getDefaultExceptionHandler();
			// Skipping this handler itself avoids endless recursion when the SDK's stored default
			// is this handler.
			if (defaultHandler != null && defaultHandler != this) {
				defaultHandler.uncaughtException(thread, ex);
			}
		}
	}
}
