package norrolio.common.utils;

import android.content.SharedPreferences;

/**
 * Stores editors' changes without handing a result back: SharedPreferences write to disk in the
 * background; a FilePref editor's changes are in place when apply returns.
 */
public class SharedPreferencesHelper implements ISharedPreferencesHelper {

	@Inject
	public SharedPreferencesHelper() {
	}

	@Override
	public void apply(SharedPreferences.Editor editor) {
		// apply, not commit: the write may not be on disk yet when this returns, and a failure is
		// not reported.
		editor.apply();
	}

	@Override
	public void apply(FilePref.Editor editor) {
		editor.apply();
	}
}
