/*
 * Forwards the OK and Cancel clicks to one listener, and applies a typeface and text to
 * rate_us_special_text where the layout has it. The listener is read at click time, so it can be
 * set before or after the root layout.
 */
package norrolio.gameconsole.views.impl;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import norrolio.common.mvc.BaseView;
import norrolio.common.utils.Inject;
import norrolio.gameconsole.views.IRedirectToMarketView;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * The redirect_to_market_dialog and rate_us_dialog layouts.
 */
public class RedirectToMarketViewImpl extends BaseView implements IRedirectToMarketView {

	private Listener mListener;
	private Typeface mSpecialTypeface;

	@Inject
	public RedirectToMarketViewImpl(Context context) {
		super(context);
	}

	@Override
	public void setRootLayout(View rootLayout) {
		super.setRootLayout(rootLayout);
		// Both buttons must be in any layout given here; unlike the special text, they are not
		// checked for null.
		rootLayout.findViewById(R.id.redirect_ok_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks before setListener are dropped.
				if (mListener != null) {
					mListener.onOkClicked();
				}
			}
		});
		rootLayout.findViewById(R.id.redirect_cancel_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onCancelClicked();
				}
			}
		});
		// The typeface is given before the layout, so it is applied here.
		TextView special = (TextView) rootLayout.findViewById(R.id.rate_us_special_text);
		if (special != null && mSpecialTypeface != null) {
			special.setTypeface(mSpecialTypeface);
		}
	}

	@Override
	public void setListener(Listener listener) {
		mListener = listener;
	}

	@Override
	public void setSpecialTypeface(Typeface typeface) {
		// Only stored: it takes effect at the next setRootLayout, not on a layout already shown.
		mSpecialTypeface = typeface;
	}

	@Override
	public void setSpecialText(String text) {
		// Needs setRootLayout first; a layout without the view ignores the text.
		TextView special = (TextView) getRootLayout().findViewById(R.id.rate_us_special_text);
		if (special != null) {
			special.setText(text);
		}
	}
}
