/*
 * Stores key-value pairs as one JSON object in a '.pref' file, with editors that batch changes.
 * Each FilePref for the same path shares one Store from a static map; the Store caches the parsed
 * values, re-reads the file when its modification time or length differs from what it last loaded
 * or wrote, and rewrites the whole file on every commit through a temporary file renamed over it.
 * Readers and writers of one Store are serialized by its monitor.
 */
package norrolio.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A key-value store kept in a JSON file of its own (not SharedPreferences). All instances of one
 * name in a process share one state, and a change of the file by another process is read again
 * before the next access.
 */
public class FilePref {

	/** Thrown when a set holds an entry that cannot be stored (null). */
	public static class InvalidSetEntryException extends IllegalArgumentException {
		public InvalidSetEntryException(String message) {
			super(message);
		}
	}

	/**
	 * Keyed by absolute path, so a name kept privately and one kept externally are different
	 * stores.
	 */
	private static final Map<String, Store> sStores = new HashMap<String, Store>();

	private final Store mStore;

	public FilePref(Context context, String name) {
		this(context, name, false);
	}

	/**
	 * @param external keep the file in the app's external files folder instead of its private one
	 */
	public FilePref(Context context, String name, boolean external) {
		File file = FileUtils.getFile(context, name + ".pref", external);
		synchronized (sStores) {
			Store store = sStores.get(file.getAbsolutePath());
			if (store == null) {
				store = new Store(file);
				sStores.put(file.getAbsolutePath(), store);
			}
			mStore = store;
		}
	}

	public boolean getBoolean(String key, boolean defValue) {
		Object v = mStore.get(key);
		// Only a stored Boolean counts; a value of any other type gives the default.
		return v instanceof Boolean ? (Boolean) v : defValue;
	}

	public int getInt(String key, int defValue) {
		Object v = mStore.get(key);
		// Any stored number is narrowed: a long 5000000000 read here gives 5000000000 - 4294967296
		// = 705032704.
		return v instanceof Number ? ((Number) v).intValue() : defValue;
	}

	public long getLong(String key, long defValue) {
		Object v = mStore.get(key);
		return v instanceof Number ? ((Number) v).longValue() : defValue;
	}

	public String getString(String key, String defValue) {
		Object v = mStore.get(key);
		return v instanceof String ? (String) v : defValue;
	}

	/** A copy the caller may change; empty when the key is not set. */
	@SuppressWarnings("unchecked")
	public Set<String> getStringSet(String key) {
		Object v = mStore.get(key);
		return v instanceof Set ? new HashSet<String>((Set<String>) v) : new HashSet<String>();
	}

	public Editor edit() {
		return new Editor(mStore);
	}

	public static class Editor implements SharedPreferences.Editor {
		private final Store mStore;
		/**
		 * Pending changes; a null value means the key is removed on commit.
		 */
		private final Map<String, Object> mChanges = new HashMap<String, Object>();
		private boolean mClear = false;

		private Editor(Store store) {
			mStore = store;
		}

		private Editor put(String key, Object value) {
			synchronized (mChanges) {
				mChanges.put(key, value);
			}
			return this;
		}

		@Override
		public Editor putString(String key, String value) {
			return put(key, value);
		}

		@Override
		public Editor putStringSet(String key, Set<String> values) throws InvalidSetEntryException {
			// A null set removes the key.
			if (values == null) {
				return put(key, null);
			}
			for (String value : values) {
				if (value == null) {
					throw new InvalidSetEntryException("null entry in set " + key);
				}
			}
			// The set is copied, so changing the caller's set later does not alter what is
			// committed.
			return put(key, new HashSet<String>(values));
		}

		@Override
		public Editor putInt(String key, int value) {
			return put(key, value);
		}

		@Override
		public Editor putLong(String key, long value) {
			return put(key, value);
		}

		@Override
		public Editor putFloat(String key, float value) {
			return put(key, value);
		}

		@Override
		public Editor putBoolean(String key, boolean value) {
			return put(key, value);
		}

		@Override
		public Editor remove(String key) {
			return put(key, null);
		}

		@Override
		public Editor clear() {
			synchronized (mChanges) {
				// The clear is applied before this editor's changes in the same commit, whatever
				// order the calls came in.
				mClear = true;
			}
			return this;
		}

		@Override
		public boolean commit() {
			synchronized (mChanges) {
				boolean ok = mStore.write(mClear, mChanges);
				// Changes are dropped even when the write failed, so a failed commit is not
				// retried by committing again.
				mChanges.clear();
				mClear = false;
				return ok;
			}
		}

		@Override
		public void apply() {
			// Writes synchronously, just as commit does; only the result is discarded.
			commit();
		}
	}

	private static class Store {
		private final File mFile;
		private Map<String, Object> mValues = new HashMap<String, Object>();
		/**
		 * -1 matches no real file, so the first access reads the file.
		 */
		private long mLoadedModified = -1;
		private long mLoadedLength = -1;

		Store(File file) {
			mFile = file;
		}

		synchronized Object get(String key) {
			reloadIfChanged();
			return mValues.get(key);
		}

		synchronized boolean write(boolean clear, Map<String, Object> changes) {
			// Reloading first keeps another process's newer values that this commit does not
			// change.
			reloadIfChanged();
			if (clear) {
				mValues.clear();
			}
			for (Map.Entry<String, Object> change : changes.entrySet()) {
				if (change.getValue() == null) {
					mValues.remove(change.getKey());
				} else {
					mValues.put(change.getKey(), change.getValue());
				}
			}
			try {
				JSONObject json = new JSONObject();
				for (Map.Entry<String, Object> entry : mValues.entrySet()) {
					Object value = entry.getValue();
					// Sets become JSON arrays, which reloadIfChanged turns back into sets of
					// strings.
					json.put(entry.getKey(), value instanceof Set ? new JSONArray((Set<?>) value) : value);
				}
				File parent = mFile.getParentFile();
				if (parent != null) {
					parent.mkdirs();
				}
				// Written to a side file and renamed over the store, so the store file is replaced
				// whole rather than rewritten in place.
				File tmp = new File(mFile.getPath() + ".tmp");
				FileOutputStream out = new FileOutputStream(tmp);
				try {
					out.write(json.toString().getBytes("UTF-8"));
				} finally {
					out.close();
				}
				if (!tmp.renameTo(mFile)) {
					return false;
				}
				// Recording the written file's stamps keeps the next access from re-reading this
				// write.
				mLoadedModified = mFile.lastModified();
				mLoadedLength = mFile.length();
				return true;
			} catch (JSONException e) {
				Ln.e(e, "FilePref: cannot store %s", mFile);
			} catch (IOException e) {
				Ln.e(e, "FilePref: cannot write %s", mFile);
			}
			return false;
		}

		private void reloadIfChanged() {
			// With no file the values in memory stay, empty for a new store.
			if (!mFile.exists()) {
				return;
			}
			if (mFile.lastModified() == mLoadedModified && mFile.length() == mLoadedLength) {
				return;
			}
			try {
				FileInputStream in = new FileInputStream(mFile);
				byte[] data;
				try {
					data = StreamUtils.readAllBytes(in);
				} finally {
					in.close();
				}
				JSONObject json = new JSONObject(new String(data, "UTF-8"));
				Map<String, Object> values = new HashMap<String, Object>();
				Iterator<String> keys = json.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					Object value = json.get(key);
					if (value instanceof JSONArray) {
						JSONArray array = (JSONArray) value;
						Set<String> set = new HashSet<String>();
						for (int i = 0; i < array.length(); i++) {
							set.add(array.getString(i));
						}
						value = set;
					}
					values.put(key, value);
				}
				// Values are swapped only after the whole file parsed, so an unreadable file
				// leaves the previous values and stamps, and the next access tries again.
				mValues = values;
				mLoadedModified = mFile.lastModified();
				mLoadedLength = mFile.length();
			} catch (IOException e) {
				Ln.e(e, "FilePref: cannot read %s", mFile);
			} catch (JSONException e) {
				Ln.e(e, "FilePref: %s is not valid", mFile);
			}
		}
	}
}
