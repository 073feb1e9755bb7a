/*
 * Reads and writes values through the content providers of a companion service app, after checking
 * that app is installed. The constructor scans installed packages once and records the companion's
 * version code, or keeps -1 if it is absent. Each public query and write here throws
 * NoServiceInstalledException while the code stays at -1. Single-value reads go through
 * queryAndGet, which runs a one-column query and hands the first row to a CursorGetStrategy that
 * picks the typed getter. Shared cloud variables are read one key at a time and written in bulk
 * under the persistent provider.
 */
package norrolio.gameconsole.services;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;
import java.util.Map;

public class SocialService2 {
	private Context mContext;
	/**
	 * -1 means the companion package was not found; a found package's versionCode replaces it,
	 * which is what isServiceInstalled tests.
	 */
	private int mServiceVersion = -1;
	
	public SocialService2(Context context) {
		mContext = context;
		// Flag 0 asks for no extra package details, since only packageName and versionCode are
		// read. The scan runs once, so installing or removing the companion later does not change
		// this instance.
		List<PackageInfo> packages = mContext.getPackageManager().getInstalledPackages(0);
	    for (PackageInfo info : packages) {
	    	if(info.packageName.equals("dalrodex.norrolio.gameconsole.com")){
	    		mServiceVersion = info.versionCode;
	    		break;
	    	}
	    }
	}
	
	public boolean isServiceInstalled()  {
		return mServiceVersion > -1;
	}
	
	public int getPlayerXp() throws NoServiceInstalledException, IncompatibleServiceVersionException {
		// The 8 is only handed to IncompatibleServiceVersionException when the provider returns no
		// cursor or no rows; the installed version code is never compared with it.
		return queryAndGet(Uri.parse("content://norrolio.gameconsole.services.contentprovider.playerstats"), "current_xp", 8, new CursorGetStrategy<Integer>() {
			@Override
			public Integer get(Cursor cursor, int column) {
				return cursor.getInt(column);
			}
		});
	}
	
	public float getSharedCloudVariable(String key) throws NoServiceInstalledException {
		// NaN stays the result when the query returns a null or empty cursor, so callers must test
		// with Float.isNaN rather than ==.
		float res = Float.NaN;
		if(!isServiceInstalled()) {
			throw new NoServiceInstalledException();
		}
		// The key is appended after shared_cloud/, e.g. key "score" queries the path
		// shared_cloud/score under the persistent provider.
		Uri To = Uri.withAppendedPath(Uri.parse("content://norrolio.gameconsole.services.contentprovider.persistent"), "shared_cloud/" + key);
		Cursor cur = mContext.getContentResolver().query(To, new String[] {"value"}, null, null, null);
		if(cur != null){
			try {
				// A missing value column throws IllegalArgumentException here, and the finally
				// block still closes the cursor.
				int valueIndex = cur.getColumnIndexOrThrow("value");
				if(cur.moveToFirst()){
					res = cur.getFloat(valueIndex);
				}
			} finally {
				cur.close();
			}
		}
		return res;
	}
	
	/**
	 * Like the getters, this method checks isServiceInstalled before writing. An empty
	 * map sends an empty bulk insert.
	 */
	public void setAllCloudVariables(Map<String,Float> keyValueToUpdate, boolean isSharedCloud) throws NoServiceInstalledException {
		if(!isServiceInstalled()) {
			throw new NoServiceInstalledException();
		}
		// One ContentValues per map entry, filled in the map's iteration order, each holding a
		// name and a value column.
		ContentValues[] values = new ContentValues[keyValueToUpdate.size()];
		int i = 0;
        for( Map.Entry<String,Float> item : keyValueToUpdate.entrySet()){
        	values[i] = new ContentValues();
        	values[i].put("name", item.getKey());
        	values[i].put("value", item.getValue());
        	i++;
        }
        
        Uri To;
        // Private writes go to a cloud path that carries this app's package name; shared writes go
        // to shared_cloud, the same base that getSharedCloudVariable reads from.
        if(!isSharedCloud) {
    		To = Uri.withAppendedPath(Uri.parse("content://norrolio.gameconsole.services.contentprovider.persistent"), "cloud/" + mContext.getPackageName());
        } else {
    		To = Uri.withAppendedPath(Uri.parse("content://norrolio.gameconsole.services.contentprovider.persistent"), "shared_cloud");
        }
		mContext.getContentResolver().bulkInsert(To, values);
	}
	
	
	
	/**
	 * Keeps queryAndGet generic: the caller supplies the typed read, such as getInt in
	 * getPlayerXp.
	 */
	public interface CursorGetStrategy<T> {
		T get(Cursor cursor, int column);
	}


	/**
	 * Throws NoServiceInstalledException before touching the resolver, and reports a null cursor
	 * or an empty result as IncompatibleServiceVersionException carrying minVersion. Only the
	 * first row is read.
	 */
	private <T> T queryAndGet(Uri uri, String columnName, int minVersion, CursorGetStrategy<T> getStrategy)
			throws NoServiceInstalledException, IncompatibleServiceVersionException {
		if(!isServiceInstalled()) {
			throw new NoServiceInstalledException();
		}
		
		Cursor cursor = mContext.getContentResolver().query(uri, new String[] {columnName}, null, null, null);
		if(cursor == null) {
			throw new IncompatibleServiceVersionException(minVersion);
		}

		try {
			if (!cursor.moveToFirst()) {
				throw new IncompatibleServiceVersionException(minVersion);
			}
			// The column is looked up after the row check; a missing column throws
			// IllegalArgumentException, and the cursor is still closed by the finally block.
			int column = cursor.getColumnIndexOrThrow(columnName);
			return getStrategy.get(cursor, column);
		} finally {
			cursor.close();
		}
	}

}
