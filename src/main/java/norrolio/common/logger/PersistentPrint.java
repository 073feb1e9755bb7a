/*
 * An Ln.Print that writes messages to logcat in debug builds and passes non-verbose ones to
 * RemoteLogger. A map keyed by thread id marks threads that are already inside println. A nested
 * call from the same thread is still printed to logcat, but it is neither stored nor removed from
 * the map, which stops RemoteLogger logging from recursing.
 */
package norrolio.common.logger;

import android.util.Log;

import java.util.HashMap;
import java.util.Hashtable;

import norrolio.common.DalrodexSdk;
import norrolio.common.utils.Ln;

public class PersistentPrint extends Ln.Print {
	
	Hashtable<Long, Boolean> mThreadLocks = new Hashtable<Long, Boolean>();
	private final Object mSyncObject = new Object();
	private final RemoteLogger mRemoteLogger = RemoteLogger.getInstance();
	
	@Override
	public int println(int priority, String msg)
	{
		int val = 0;
		final long tid = Thread.currentThread().getId();
		Boolean lock = true;

		// a previous value means this thread is already logging (re-entrant call)
		synchronized (mSyncObject)
		{
			// put returns the previous value. Null means this is the outermost call, so lock
			// becomes false and this call owns the marker. True means the call is re-entrant.
			lock = mThreadLocks.put(tid, lock);
			if	(lock == null) 
			{
				lock = false;
			}
		}

		try 
		{
			final String processedMsg = processMessage(msg);
			if(DalrodexSdk.isDebug())
			{	
				val = Log.println(priority, getScope(5), processedMsg);
			}
			
			
			if (!lock)
			{
				if(priority > Log.VERBOSE) // don't persist and remote log verbose logs
				{
					storeLogMessage(priority, getScope(0), processedMsg);
				}

				val = processedMsg.length() * 2;
			}
		} 
		finally
		{
			synchronized (mSyncObject)
			{
				// Only the outermost call removes the marker, so the inner calls leave it in
				// place.
				if (!lock)
				{
					mThreadLocks.remove(tid);
				}
			}
		}
		return val;
	}
	
	private void storeLogMessage(int priority, String tag, String message) {
		HashMap<String, String> extraParams = new HashMap<String, String>();
		mRemoteLogger.log(RemoteLogger.fromAndroidLogLevel(priority), tag, message, extraParams, false);
	}

}
