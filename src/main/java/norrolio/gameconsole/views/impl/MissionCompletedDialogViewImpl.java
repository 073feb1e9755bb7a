/*
 * Maps the mission-completed dialog's title, mission title, description, XP text and icon onto
 * their views in the layout, using the base class helpers. The Share, Next and Back handling all
 * comes from the base class.
 */
package norrolio.gameconsole.views.impl;

import android.content.Context;

import norrolio.common.utils.Inject;
import norrolio.gameconsole.views.MissionCompletedDialogView;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * The award_dialog_mission_completed layout.
 */
public class MissionCompletedDialogViewImpl extends AwardDialogViewBase implements MissionCompletedDialogView {

	@Inject
	public MissionCompletedDialogViewImpl(Context context) {
		super(context);
	}

	@Override
	public void setTitle(String title) {
		setText(R.id.title_text, title);
	}

	@Override
	public void setMissionTitle(String missionTitle) {
		setText(R.id.mission_title_text, missionTitle);
	}

	@Override
	public void setDescription(String description) {
		setText(R.id.mission_desc_text, description);
	}

	@Override
	public void setXpText(String text) {
		setText(R.id.mission_xp_text, text);
	}

	@Override
	public void setIcon(byte[] imageData) {
		// Image data that is null or does not decode leaves the icon as it was.
		setImage(R.id.mission_icon, imageData);
	}
}
