/*
 * Looks up running app processes through ActivityManager and finds a process name by pid.
 */
package norrolio.common.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.util.List;

public class ProcessUtils {
	public static List<ActivityManager.RunningAppProcessInfo> getRunningApps(Context context){
		ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
		return procInfos;
	}
	
	public static String getProcessNameById(Application context, int processId){
		List<ActivityManager.RunningAppProcessInfo> procInfos = getRunningApps(context); 
		String processName = null;
		// No break, so if several entries share the pid the last one wins; null is returned when
		// none matches.
		for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
			if(procInfo.pid == processId){
				processName = procInfo.processName;
			}
		}
		return processName;
	}
}
