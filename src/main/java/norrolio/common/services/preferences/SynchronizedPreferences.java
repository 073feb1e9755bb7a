package norrolio.common.services.preferences;

import android.content.Context;

import norrolio.common.utils.FilePref;
import norrolio.common.utils.Inject;

/**
 * Preferences whose every read and write goes straight to one FilePref, so all parts of the app
 * (and its processes) see the same values.
 */
public class SynchronizedPreferences {

	/**
	 * FilePref instances with the same file share one state, so this instance sees values written
	 * by other FilePref users of the file.
	 */
	private final FilePref mPrefs;

	@Inject
	public SynchronizedPreferences(Context context) {
		mPrefs = new FilePref(context, SynchronizedPreferences.class.getName());
	}

	/**
	 * The lock only orders calls made through this object; FilePref's Store does its own locking.
	 */
	public synchronized int getInt(String key, int defValue) {
		return mPrefs.getInt(key, defValue);
	}

	public synchronized long getLong(String key, long defValue) {
		return mPrefs.getLong(key, defValue);
	}

	public synchronized String getString(String key, String defValue) {
		return mPrefs.getString(key, defValue);
	}

	/**
	 * commit writes the file before returning, so a read right after sees the value.
	 */
	public synchronized void put(String key, String value) {
		mPrefs.edit().putString(key, value).commit();
	}

	public synchronized void put(String key, int value) {
		mPrefs.edit().putInt(key, value).commit();
	}

	public synchronized void put(String key, long value) {
		mPrefs.edit().putLong(key, value).commit();
	}
}
