package norrolio.gameconsole.controllers;

import android.app.Activity;

import norrolio.gameconsole.views.IUserDataSyncView;

/**
 * Runs a user data sync while its view shows the progress.
 */
public interface UserDataSyncController extends IController<IUserDataSyncView> {

	void setOwnerActivity(Activity activity);

	void triggerSync();
}
