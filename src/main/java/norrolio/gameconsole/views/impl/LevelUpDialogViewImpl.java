/*
 * Maps the level-up dialog's title, description, coins bonus text and icon onto their views in the
 * layout, using the base class helpers. The Share, Next and Back handling all comes from the base
 * class.
 */
package norrolio.gameconsole.views.impl;

import android.content.Context;

import norrolio.common.utils.Inject;
import norrolio.gameconsole.views.LevelUpDialogView;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * The award_dialog_level_up layout.
 */
public class LevelUpDialogViewImpl extends AwardDialogViewBase implements LevelUpDialogView {

	@Inject
	public LevelUpDialogViewImpl(Context context) {
		super(context);
	}

	@Override
	public void setTitle(String title) {
		setText(R.id.level_up_title_text, title);
	}

	@Override
	public void setDescription(String description) {
		setText(R.id.level_up_desc_text, description);
	}

	@Override
	public void setCoinsBonusText(String text) {
		setText(R.id.level_up_coins_bonus_text, text);
	}

	@Override
	public void setIcon(byte[] imageData) {
		// Image data that is null or does not decode leaves the icon as it was.
		setImage(R.id.level_up_icon, imageData);
	}
}
