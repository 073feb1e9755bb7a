package norrolio.gameconsole.views;

import android.app.Activity;

import norrolio.common.mvc.IView;

/**
 * Shows the progress of a user data sync and tells its listeners when it is done.
 */
public interface IUserDataSyncView extends IView {

	public interface Listener {
		void onSyncDone();
	}

	void addListener(Listener listener);

	void removeListener(Listener listener);

	void showProgress(Activity owner);

	/**
	 * Marks the sync finished, which the class reports to listeners through onSyncDone.
	 */
	void syncDone();
}
