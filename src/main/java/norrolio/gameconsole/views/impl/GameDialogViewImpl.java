package norrolio.gameconsole.views.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import norrolio.common.mvc.BaseView;
import norrolio.common.utils.Inject;
import norrolio.gameconsole.views.GameDialogView;

/**
 * The game dialog's frame: the root of the game_dialog layout holds one dialog layout at a time.
 */
public class GameDialogViewImpl extends BaseView implements GameDialogView {

	@Inject
	public GameDialogViewImpl(Context context) {
		super(context);
	}

	@Override
	public View showLayout(int layoutId) {
		ViewGroup root = (ViewGroup) getRootLayout();
		// Drops the previous dialog layout.
		root.removeAllViews();
		// Inflated against root for its layout params but not attached, so addView adds it exactly
		// once.
		View content = LayoutInflater.from(root.getContext()).inflate(layoutId, root, false);
		root.addView(content);
		return content;
	}
}
