/*
 * Sets the calling thread's and the VM's StrictMode policies to LAX, so no StrictMode checks
 * apply.
 */
package norrolio.common.utils;

import android.app.Application;
import android.os.StrictMode;

public class StrictModeDisabler {

	public static void disableStrictMode(Application app) {
		StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
		StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
	}
}
