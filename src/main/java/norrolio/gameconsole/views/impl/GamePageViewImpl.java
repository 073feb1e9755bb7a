/*
 * Fills the game section of a game page and reports taps on its action button to every registered
 * listener. setRootLayout must come first, because both the click binding and setGame look views
 * up in the root. setGame then switches the button between the play look and text and the install
 * look and text, using the installed flag.
 */
package norrolio.gameconsole.views.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import norrolio.common.mvc.BaseView;
import norrolio.common.utils.Inject;
import norrolio.gameconsole.views.IGamePageView;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * The game part of the game_page layout.
 */
public class GamePageViewImpl extends BaseView implements IGamePageView {

	/**
	 * A copy-on-write list lets a listener add or remove listeners during a callback without
	 * disturbing the loop over them.
	 */
	private final List<Listener> mListeners = new CopyOnWriteArrayList<Listener>();

	@Inject
	public GamePageViewImpl(Context context) {
		super(context);
	}

	@Override
	public void setRootLayout(View rootLayout) {
		super.setRootLayout(rootLayout);
		rootLayout.findViewById(R.id.game_page_action).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (Listener listener : mListeners) {
					listener.onActionClicked();
				}
			}
		});
	}

	@Override
	public void addListener(Listener listener) {
		// Adding the same listener twice is ignored, so each listener is called once per tap.
		if (!mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	@Override
	public void removeListener(Listener listener) {
		mListeners.remove(listener);
	}

	@Override
	public void setGame(String title, String description, byte[] thumbnail, boolean installed) {
		View root = getRootLayout();
		((TextView) root.findViewById(R.id.game_page_game_title)).setText(title);
		((TextView) root.findViewById(R.id.game_page_game_description)).setText(description);
		// A null or undecodable thumbnail shows the empty picture instead of leaving the previous
		// image.
		Bitmap bitmap = (thumbnail != null) ? BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length) : null;
		ImageView image = (ImageView) root.findViewById(R.id.game_page_image);
		if (bitmap != null) {
			image.setImageBitmap(bitmap);
		} else {
			image.setImageResource(R.drawable.empty_picture);
		}
		Button action = (Button) root.findViewById(R.id.game_page_action);
		// When installed is true, the play selector and play text are used; when false, the
		// install ones.
		action.setBackgroundResource(installed ? R.drawable.game_page_play_button_selector
				: R.drawable.game_page_install_button_selector);
		action.setText(installed ? R.string.play_game_and_mission_desc : R.string.install_game_and_mission_desc);
	}
}
