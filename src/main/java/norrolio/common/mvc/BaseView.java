/*
 * Base for views that keeps one root layout, shows short toast status messages and modal message
 * boxes, and can detach its root layout from whatever parent holds it.
 */
package norrolio.common.mvc;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import norrolio.common.utils.Inject;
import norrolio.gameconsole.common.MessageBox;

public class BaseView implements IView {

	private View mRootLayout;
	protected final Context mContext;

	@Inject
	public BaseView(Context context) {
		mContext = context;
	}

	public void close() {
		throw new UnsupportedOperationException("Not Implemented");
	}

	public void setStatusText(int string_id) {
		Toast.makeText(mContext, string_id, Toast.LENGTH_SHORT).show();
	}

	public void setStatusText(String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The message box is built inside a Runnable posted to the owner's UI thread, so callers on
	 * background threads can use this method.
	 */
	public void showMessage(final Activity owner, final String title, final String text, final boolean cancelable) {
		owner.runOnUiThread(new Runnable() {

			public void run() {

				MessageBox.Show(owner, title, text, MessageBox.MessageBoxButtons.OK, cancelable);
			}

		});
	}

	public void setRootLayout(View rootLayout) {
		mRootLayout = rootLayout;
	}

	public View getRootLayout() {
		return mRootLayout;
	}

	/**
	 * Does nothing when no root layout is set or its parent is not a ViewGroup, so calling it
	 * twice is harmless.
	 */
	public void removeFromParent() {
		View toRemove = mRootLayout;
		ViewParent parent = (mRootLayout != null) ? toRemove.getParent() : null;
		if (parent instanceof ViewGroup) {
			((ViewGroup)parent).removeView(toRemove);
		}
	}

}
