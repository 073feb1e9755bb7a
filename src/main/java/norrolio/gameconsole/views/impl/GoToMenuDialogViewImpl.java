package norrolio.gameconsole.views.impl;

import android.content.Context;
import android.view.View;

import norrolio.common.mvc.BaseView;
import norrolio.common.utils.Inject;
import norrolio.gameconsole.views.GoToMenuDialogView;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * The goto_menu and goto_menu_mini layouts. Each button reports its result code: more missions
 * 0xE100, missions of other games 0xE101, more games 0xE003, back to the game 0xE002.
 */
public class GoToMenuDialogViewImpl extends BaseView implements GoToMenuDialogView {

	/**
	 * Rows are {view id, result code}; adding a menu button means adding its row here.
	 */
	private static final int[][] BUTTON_RESULTS = {
			{R.id.goto_menu_button_more_missions, 0xE100},
			{R.id.goto_menu_button_more_missions_other_games, 0xE101},
			{R.id.goto_menu_button_more_games, 0xE003},
			{R.id.goto_menu_button_back_to_game, 0xE002}};

	private Listener mListener;

	@Inject
	public GoToMenuDialogViewImpl(Context context) {
		super(context);
	}

	@Override
	public void setRootLayout(View rootLayout) {
		super.setRootLayout(rootLayout);
		// buttonResult is final so each click listener captures its own row.
		for (final int[] buttonResult : BUTTON_RESULTS) {
			// The mini menu leaves some buttons out.
			View button = rootLayout.findViewById(buttonResult[0]);
			if (button != null) {
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clicks before setListener are dropped.
						if (mListener != null) {
							mListener.onMenuItemSelected(buttonResult[1]);
						}
					}
				});
			}
		}
	}

	@Override
	public void setListener(Listener listener) {
		mListener = listener;
	}
}
