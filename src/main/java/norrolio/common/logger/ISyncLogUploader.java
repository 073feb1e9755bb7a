package norrolio.common.logger;

import java.io.File;

/**
 * Sends a log file to a server and reports whether it was taken.
 */
public interface ISyncLogUploader {
	/**
	 * @return true when the server took the file
	 */
	boolean upload(File file);
}
