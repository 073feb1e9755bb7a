/*
 * Shows an indeterminate, non-cancelable progress dialog over an owner activity; syncDone
 * dismisses it and notifies the listeners. At most one dialog is held, since each show dismisses
 * the previous one first.
 */
package norrolio.gameconsole.views.impl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import norrolio.common.mvc.BaseView;
import norrolio.common.utils.Inject;
import norrolio.gameconsole.views.IUserDataSyncView;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * A progress dialog over the owner activity while user data syncs.
 */
public class UserDataSyncView extends BaseView implements IUserDataSyncView {

	/**
	 * Copy-on-write so a listener may remove itself inside onSyncDone.
	 */
	private final List<Listener> mListeners = new CopyOnWriteArrayList<Listener>();
	private ProgressDialog mProgressDialog;

	@Inject
	public UserDataSyncView(Context context) {
		super(context);
	}

	@Override
	public void addListener(Listener listener) {
		if (!mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	@Override
	public void removeListener(Listener listener) {
		mListeners.remove(listener);
	}

	@Override
	public void showProgress(Activity owner) {
		dismissProgress();
		// A finishing owner gets no dialog, yet syncDone still notifies the listeners.
		if (!owner.isFinishing()) {
			mProgressDialog = ProgressDialog.show(owner, owner.getString(R.string.user_data_progress_title),
					owner.getString(R.string.user_data_progress_content), true, false);
		}
	}

	@Override
	public void syncDone() {
		dismissProgress();
		for (Listener listener : mListeners) {
			listener.onSyncDone();
		}
	}

	private void dismissProgress() {
		if (mProgressDialog != null) {
			if (mProgressDialog.isShowing()) {
				try {
					mProgressDialog.dismiss();
				} catch (IllegalArgumentException e) {
					// The owner's window is already gone.
				}
			}
			// Cleared whether or not it was showing, so the next dismiss finds nothing to do.
			mProgressDialog = null;
		}
	}
}
