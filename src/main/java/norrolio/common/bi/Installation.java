package norrolio.common.bi;

import android.content.Context;

import java.util.UUID;

import norrolio.common.utils.FilePref;

/**
 * An id made once per install and kept in the "installation" FilePref.
 */
public class Installation {

	private static String sId;

	/**
	 * Synchronized so two first callers cannot make and store two different ids. After the first
	 * call the id comes from memory.
	 */
	public static synchronized String id(Context context) {
		if (sId == null) {
			FilePref pref = new FilePref(context, "installation");
			sId = pref.getString("installation.uuid", null);
			if (sId == null) {
				sId = UUID.randomUUID().toString();
				pref.edit().putString("installation.uuid", sId).commit();
			}
		}
		return sId;
	}
}
