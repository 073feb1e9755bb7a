/*
 * Fills the mission-completed dialog from the mission named in the message. setDialogContent looks
 * the mission up by id through the awards manager and keeps it for specificFacebookPost. Non-empty
 * award texts of the mission take the place of the defaults. When the mission is unknown, the
 * dialog and the share post still work, using default or empty texts.
 */
package norrolio.gameconsole.controllers.impl;

import android.content.Context;

import norrolio.common.utils.Inject;
import norrolio.gameconsole.common.StringUtils;
import norrolio.gameconsole.controllers.MissionCompletedDialogController;
import norrolio.gameconsole.core.models.Mission;
import norrolio.gameconsole.core.models.messages.MissionCompletedMessage;
import norrolio.gameconsole.services.IAwardsManager;
import norrolio.gameconsole.views.MissionCompletedDialogView;
import norrolio.gameconsole.views.OverlayManager;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * Fills the mission-completed award dialog from a {@link MissionCompletedMessage}. The mission's
 * own award texts are used where it has them.
 */
public class MissionCompletedDialogControllerImpl extends AbstractAwardDialogController<MissionCompletedDialogView>
		implements MissionCompletedDialogController {

	private final Context mContext;
	private final IAwardsManager mAwardsManager;
	private MissionCompletedDialogView mView;
	private Mission mMission;

	@Inject
	public MissionCompletedDialogControllerImpl(Context context, OverlayManager overlayManager,
			IAwardsManager awardsManager) {
		super(context, overlayManager, awardsManager, "MissionCompleted");
		mContext = context;
		mAwardsManager = awardsManager;
	}

	@Override
	public void setView(MissionCompletedDialogView view) {
		mView = view;
		mView.setListener(this);
	}

	@Override
	public void setDialogContent(MissionCompletedMessage message) {
		// May be null when the awards manager has no mission with this id; the branches below
		// handle that.
		mMission = mAwardsManager.getMission(message.MissionId);
		String title = (mMission != null) ? mMission.getAwardDialogTitle() : null;
		// Null and empty award titles both fall back to the generic mission-completed title.
		mView.setTitle(StringUtils.isNullOrEmpty(title) ? mContext.getString(R.string.mission_completed_title) : title);
		// Built before the branch, so the coin bonus line shows even when the mission is missing.
		String bonus = mContext.getString(R.string.award_dialog_coins_bonus, message.BonusPercent);
		if (mMission != null) {
			mView.setMissionTitle(mMission.getTitle());
			String description = mMission.getAwardDialogDescription();
			// Fallback order: the award dialog description, then the mission's after-completion
			// description.
			mView.setDescription(StringUtils.isNullOrEmpty(description) ? mMission.getAfterDesc() : description);
			// Example: a 50 XP mission shows "+50 XP  " and then the bonus text, with two spaces
			// between them.
			mView.setXpText("+" + mMission.getXp() + " XP  " + bonus);
			mView.setIcon(mAwardsManager.getMissionIcon(mMission));
		} else {
			// Without a mission, no mission title, description or icon is set; only the bonus line
			// fills the XP text.
			mView.setXpText(bonus);
		}
		reportAnalytics(AnalyticsEventType.Display);
	}

	@Override
	protected void specificFacebookPost() {
		String appName = mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString();
		// An empty title keeps the share text buildable when the mission was not found.
		String missionTitle = (mMission != null) ? mMission.getTitle() : "";
		postToFacebook(mContext.getString(R.string.social_share_mission_completed, missionTitle, appName),
				mContext.getString(R.string.GenericBadgeIconUrl),
				mContext.getString(R.string.social_share_play_game, appName),
				mContext.getString(R.string.market_uri, mContext.getPackageName()));
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onOrientationChanged() {
	}
}
