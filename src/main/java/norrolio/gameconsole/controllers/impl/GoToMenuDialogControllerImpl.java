/*
 * Turns a menu choice into the dialog activity's result. setView registers this controller as the
 * view's listener, and onMenuItemSelected closes the activity through the control provider.
 * setActivityControlProvider must therefore be called before the first selection.
 */
package norrolio.gameconsole.controllers.impl;

import android.os.Bundle;

import norrolio.common.utils.Inject;
import norrolio.gameconsole.activities.ActivityControlProvider;
import norrolio.gameconsole.controllers.GoToMenuDialogController;
import norrolio.gameconsole.views.GoToMenuDialogView;

/**
 * Closes the dialog activity with the result code of the chosen menu item; the opener acts on it.
 */
public class GoToMenuDialogControllerImpl implements GoToMenuDialogController {

	private GoToMenuDialogView mView;
	private ActivityControlProvider mActivityControlProvider;

	@Inject
	public GoToMenuDialogControllerImpl() {
	}

	@Override
	public void setView(GoToMenuDialogView view) {
		mView = view;
		mView.setListener(this);
	}

	@Override
	public void onMenuItemSelected(int resultCode) {
		// The bundle is empty, so the opener learns the chosen item from the result code alone.
		mActivityControlProvider.closeActivity(resultCode, new Bundle());
	}

	@Override
	public void setActivityControlProvider(ActivityControlProvider provider) {
		mActivityControlProvider = provider;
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
}
