/*
 * Connects the Share and Next buttons and the Back key of an award dialog layout to one listener,
 * and gives subclasses helpers that fill a text or image view by id. setRootLayout must run before
 * setText or setImage, because both look views up in the root layout and the buttons are bound
 * there.
 */
package norrolio.gameconsole.views.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import norrolio.common.mvc.BaseView;
import norrolio.gameconsole.views.AwardDialogView;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * Share and Next buttons and the Back key of an award dialog layout.
 */
abstract class AwardDialogViewBase extends BaseView implements AwardDialogView {

	/**
	 * There is one listener, and it is null until setListener is called. Every callback checks for
	 * null, so taps made before then are dropped.
	 */
	private Listener mListener;

	AwardDialogViewBase(Context context) {
		super(context);
	}

	@Override
	public void setRootLayout(View rootLayout) {
		super.setRootLayout(rootLayout);
		rootLayout.findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onShareClicked();
				}
			}
		});
		rootLayout.findViewById(R.id.next_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onNextClicked();
				}
			}
		});
		// The root must be focusable in touch mode and must hold focus, or its key listener would
		// never receive the Back key.
		rootLayout.setFocusableInTouchMode(true);
		rootLayout.requestFocus();
		rootLayout.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back is reported once, on key up. The matching key down, and a Back released
				// while no listener is set, are still consumed by the return below, so the key
				// does not pass on to the host.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && mListener != null) {
					mListener.onBackClicked();
					return true;
				}
				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		});
	}

	@Override
	public void setListener(Listener listener) {
		mListener = listener;
	}

	protected void setText(int viewId, String text) {
		((TextView) getRootLayout().findViewById(viewId)).setText(text);
	}

	protected void setImage(int viewId, byte[] imageData) {
		// A null array, or bytes that do not decode to a bitmap, leave the image view showing
		// whatever it showed before.
		Bitmap bitmap = (imageData != null) ? BitmapFactory.decodeByteArray(imageData, 0, imageData.length) : null;
		if (bitmap != null) {
			((ImageView) getRootLayout().findViewById(viewId)).setImageBitmap(bitmap);
		}
	}
}
