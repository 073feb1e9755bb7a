package norrolio.gameconsole.core.repositories;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import norrolio.common.services.sync.ILockSyncProvider;
import norrolio.common.utils.StreamUtils;

/**
 * The console's storage: JSON and image files under files/console, and the lock that bootstrap
 * and sync share. The lock is static because the injector makes one instance per interface.
 */
public class AppRepositoryHelper implements IConsoleStorageProvider, ILockSyncProvider {

	/**
	 * Static, so every instance hands out the same lock, whichever of its two interfaces the
	 * caller got it through.
	 */
	private static final Lock SYNC_LOCK = new ReentrantLock();
	private static final Gson GSON = new Gson();

	public AppRepositoryHelper() {
	}

	@Override
	public Lock getSyncLock() {
		return SYNC_LOCK;
	}

	/**
	 * Creates files/console on every call, so callers never check for it. The result of mkdirs is
	 * ignored because it is false when the directory already exists.
	 */
	static File file(Context context, String name) {
		File dir = new File(context.getFilesDir(), "console");
		dir.mkdirs();
		return new File(dir, name);
	}

	/** The file's bytes, or null if it does not exist. */
	public static byte[] readBytes(Context context, String name) throws IOException {
		File f = file(context, name);
		if (!f.exists())
			return null;
		InputStream in = new FileInputStream(f);
		try {
			return StreamUtils.readAllBytes(in);
		} finally {
			in.close();
		}
	}

	/** Writes to a temporary file and renames it, so a reader never sees half a file. */
	public static void writeBytes(Context context, String name, byte[] data) throws IOException {
		File f = file(context, name);
		// The temporary file sits next to the target, so renameTo stays within one directory.
		File tmp = new File(f.getPath() + ".tmp");
		OutputStream out = new FileOutputStream(tmp);
		try {
			out.write(data);
		} finally {
			out.close();
		}
		// A failed rename leaves the .tmp file in place and is reported as an IOException.
		if (!tmp.renameTo(f))
			throw new IOException("Can't replace " + f);
	}

	/**
	 * Ignores whether the file existed or was removed.
	 */
	public static void delete(Context context, String name) {
		file(context, name).delete();
	}

	/** The object stored as JSON in the file, or null if there is none. */
	public static <T> T readJson(Context context, String name, Type type) throws IOException {
		byte[] data = readBytes(context, name);
		// A parse failure becomes an IOException, so callers handle bad content and unreadable
		// files the same way.
		try {
			return data != null ? GSON.<T>fromJson(new String(data, StandardCharsets.UTF_8), type) : null;
		} catch (JsonParseException e) {
			throw new IOException("Can't parse " + name, e);
		}
	}

	/** A deep copy made through JSON. */
	public static <T> T copy(T value, Class<T> type) {
		// Goes through a JsonTree rather than a string. The copy holds only the fields Gson
		// serialises.
		return GSON.fromJson(GSON.toJsonTree(value), type);
	}

	public static void writeJson(Context context, String name, Object value) throws IOException {
		writeBytes(context, name, GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
	}
}
