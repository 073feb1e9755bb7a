/*
 * Applies the pending changes of a SharedPreferences editor or a FilePref editor; neither overload
 * returns a result.
 */
package norrolio.common.utils;

import android.content.SharedPreferences;

public interface ISharedPreferencesHelper {
	void apply(SharedPreferences.Editor editor);

	void apply(FilePref.Editor editor);
}
