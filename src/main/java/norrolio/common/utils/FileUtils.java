package norrolio.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class FileUtils {

	/**
	 * A file in the app's own files folder, or in its external files folder when external is set
	 * (the private folder stands in when there is no external storage).
	 */
	public static File getFile(Context context, String name, boolean external) {
		File dir = null;
		if (external) {
			// This is null when external storage is not available; the private folder is used
			// instead.
			dir = context.getExternalFilesDir(null);
		}
		if (dir == null) {
			dir = context.getFilesDir();
		}
		// The file is not created; the caller must check exists().
		return new File(dir, name);
	}

	/** The file's stream, or null when it cannot be opened. */
	public static InputStream readFile(Context context, String name, boolean external) {
		try {
			return new FileInputStream(getFile(context, name, external));
		} catch (FileNotFoundException e) {
			Ln.d("readFile() %s not found", name);
			return null;
		}
	}
}
