package norrolio.common.logger.faults;

/**
 * A null finalization action is allowed; the implementation then skips it.
 */
public interface LoggedExceptionHandler extends Thread.UncaughtExceptionHandler {
	/** Runs once a crash has been logged, before the default handler. */
	void setFinalizationAction(Runnable action);
}
