/*
 * Persists one last-sync timestamp per adapter name, using a FilePref file named after this
 * class's package and simple name under the key "<name>.LastTimestamp". Loading a name that has
 * never been saved gives 0.
 */
package norrolio.gameconsole.sync;

import android.content.Context;

import norrolio.common.utils.FilePref;

public class SyncAdaptersUtils {

	
	private final Context mContext;
	private final String mAdapterName;

	private final FilePref mPrefs;
	
	public SyncAdaptersUtils(Context context, String adapterName) { 
		mContext = context;
		mAdapterName = adapterName;
		 // Every adapter shares this one file; only the adapter name keeps their keys apart.
		 mPrefs = new FilePref(mContext, SyncAdaptersUtils.class.getPackage().getName() + '.' + SyncAdaptersUtils.class.getSimpleName());
	}
	
	public void SaveAdapterTimestamp (long timestamp)
	{		
		mPrefs.edit().putLong(GetLastSyncTimePrefName(), timestamp).commit();
	}
	
	public long LoadAdapterTimestamp()
	{
		long lastSyncTime = mPrefs.getLong(GetLastSyncTimePrefName(), 0);
		return lastSyncTime;
	}
	
	private String GetLastSyncTimePrefName()
	{
		return this.mAdapterName + ".LastTimestamp";
	}
}
