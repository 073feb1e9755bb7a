/*
 * Reads assets, and files under the external storage root, as raw bytes or UTF-8 text, and writes
 * UTF-8 text there. Failures come back as null or false instead of as exceptions. Asset text
 * reading is built on the byte reader.
 */
package norrolio.gameconsole.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import norrolio.common.utils.Inject;
import norrolio.common.utils.Ln;
import norrolio.common.utils.StreamUtils;

public class ResourceHelper implements IResourceHelper {

	private final Context mContext;

	@Inject
	public ResourceHelper(Context context) {
		mContext = context;
	}

	@Override
	public String readAsset(String path) {
		// A missing asset is logged once in readImageFromAssets and comes back here as null.
		byte[] data = readImageFromAssets(path);
		return data != null ? new String(data, StandardCharsets.UTF_8) : null;
	}

	@Override
	public byte[] readImageFromAssets(String path) {
		try {
			InputStream in = mContext.getAssets().open(path);
			try {
				return StreamUtils.readAllBytes(in);
			} finally {
				// Close runs in finally, so the stream is released even when reading throws; an
				// IOException from either step is caught below.
				in.close();
			}
		} catch (IOException e) {
			Ln.w("Can't read asset %s: %s", path, e);
			return null;
		}
	}

	@Override
	public String readExternalFile(String name) {
		// The name is resolved against the external storage directory, so it may hold subfolders,
		// as in "dir/file.txt".
		File file = new File(Environment.getExternalStorageDirectory(), name);
		try {
			InputStream in = new FileInputStream(file);
			try {
				return new String(StreamUtils.readAllBytes(in), StandardCharsets.UTF_8);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// Unlike the asset and write paths, this read failure is not logged; a missing file
			// just gives null.
			return null;
		}
	}

	@Override
	public boolean writeExternalFile(String name, String content) {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		// Missing parent folders are made first; if mkdirs fails, the FileOutputStream below
		// throws and false is returned.
		file.getParentFile().mkdirs();
		try {
			// FileOutputStream truncates an existing file, so the content replaces it.
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(content.getBytes(StandardCharsets.UTF_8));
			} finally {
				out.close();
			}
			// True is returned only after the write and the close both succeed; a failing close
			// also lands in the catch.
			return true;
		} catch (IOException e) {
			Ln.w("Can't write %s: %s", file, e);
			return false;
		}
	}
}
