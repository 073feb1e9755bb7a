package norrolio.gameconsole.common;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * A plain alert dialog with a title, a text and its buttons.
 */
public class MessageBox {

	public enum MessageBoxButtons {
		OK
	}

	/**
	 * Must run on the UI thread. The OK button only closes the dialog; cancelable decides whether
	 * the back key does too.
	 */
	public static void Show(Activity owner, String title, String text, MessageBoxButtons buttons, boolean cancelable) {
		new AlertDialog.Builder(owner)
				.setTitle(title)
				.setMessage(text)
				.setCancelable(cancelable)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
