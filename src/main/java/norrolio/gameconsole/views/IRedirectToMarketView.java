package norrolio.gameconsole.views;

import android.graphics.Typeface;

import norrolio.common.mvc.IView;

/**
 * The market redirect and rate-us dialogs, with OK and Cancel.
 */
public interface IRedirectToMarketView extends IView {

	public interface Listener {
		void onOkClicked();

		void onCancelClicked();
	}

	/**
	 * One listener for both buttons, set rather than added like other views' listeners.
	 */
	void setListener(Listener listener);

	void setSpecialTypeface(Typeface typeface);

	void setSpecialText(String text);
}
