/*
 * Requests a user data sync of the notifications category and shows progress until it ends.
 * triggerSync shows the view's progress against the owner activity and hands success, failure and
 * timeout callbacks to the SDK. All three outcomes end in one runnable that posts syncDone to the
 * owner's UI thread, so the view gets the same completion call however the sync ends. setView and
 * setOwnerActivity must be called before triggerSync.
 */
package norrolio.gameconsole.controllers.impl;

import android.app.Activity;
import android.os.Bundle;

import java.util.Arrays;

import norrolio.common.DalrodexSdk;
import norrolio.common.services.sync.SyncAdapterProvider.SyncAdapterCategory;
import norrolio.common.utils.Inject;
import norrolio.common.utils.Ln;
import norrolio.gameconsole.activities.ActivityControlProvider;
import norrolio.gameconsole.controllers.UserDataSyncController;
import norrolio.gameconsole.views.IUserDataSyncView;

/**
 * Syncs the user's data down from the server while the view shows progress. Whatever the sync's
 * outcome, the view is told it is done on the owner's UI thread.
 */
public class UserDataSyncControllerImpl implements UserDataSyncController {

	/**
	 * Passed to the SDK as the sync's time limit: 30 000 ms, which is 30 s.
	 */
	private static final long SYNC_TIMEOUT_MS = 30000L;

	private IUserDataSyncView mView;
	private Activity mOwnerActivity;

	@Inject
	public UserDataSyncControllerImpl() {
	}

	@Override
	public void setView(IUserDataSyncView view) {
		mView = view;
	}

	@Override
	public void setOwnerActivity(Activity activity) {
		mOwnerActivity = activity;
	}

	@Override
	public void triggerSync() {
		// Copied to a final local, so the callbacks use the activity set at trigger time even if
		// setOwnerActivity changes it later.
		final Activity owner = mOwnerActivity;
		mView.showProgress(owner);
		final Runnable done = new Runnable() {
			@Override
			public void run() {
				// runOnUiThread lets the callbacks arrive on any thread while the view is touched
				// only on the UI thread.
				owner.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mView.syncDone();
					}
				});
			}
		};
		Runnable failure = new Runnable() {
			@Override
			public void run() {
				// Failure and timeout are only logged, then finish exactly like success.
				Ln.w("User data sync failed");
				done.run();
			}
		};
		Runnable timeout = new Runnable() {
			@Override
			public void run() {
				Ln.w("User data sync timed out");
				done.run();
			}
		};
		DalrodexSdk.requestUserSync(false, Arrays.asList(SyncAdapterCategory.Notifications), done, failure, timeout,
				SYNC_TIMEOUT_MS);
	}

	@Override
	public void onCreate(Bundle creationArgs) {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onOrientationChanged() {
	}

	@Override
	public void setActivityControlProvider(ActivityControlProvider provider) {
	}
}
