/*
 * Fills the level-up dialog. setDialogContent keeps the message, sets the title, the description
 * with the reached rank and the new coin bonus text, and picks the icon of the level whose rank
 * equals ToLevel. It then reports a display event. specificFacebookPost reads the kept message, so
 * setDialogContent must run before it, and setView must run before either because every text goes
 * to mView.
 */
package norrolio.gameconsole.controllers.impl;

import android.content.Context;

import norrolio.common.utils.Inject;
import norrolio.gameconsole.core.models.ExperienceLevel;
import norrolio.gameconsole.core.models.messages.LevelUpMessage;
import norrolio.gameconsole.controllers.LevelUpDialogController;
import norrolio.gameconsole.services.IAwardsManager;
import norrolio.gameconsole.views.LevelUpDialogView;
import norrolio.gameconsole.views.OverlayManager;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * Fills the level-up award dialog from a {@link LevelUpMessage}.
 */
public class LevelUpDialogControllerImpl extends AbstractAwardDialogController<LevelUpDialogView>
		implements LevelUpDialogController {

	private final Context mContext;
	private final IAwardsManager mAwardsManager;
	private LevelUpDialogView mView;
	private LevelUpMessage mMessage;

	@Inject
	public LevelUpDialogControllerImpl(Context context, OverlayManager overlayManager, IAwardsManager awardsManager) {
		// The shared services and the "LevelUp" tag go to the base award dialog controller.
		super(context, overlayManager, awardsManager, "LevelUp");
		mContext = context;
		mAwardsManager = awardsManager;
	}

	@Override
	public void setView(LevelUpDialogView view) {
		mView = view;
		mView.setListener(this);
	}

	@Override
	public void setDialogContent(LevelUpMessage message) {
		mMessage = message;
		mView.setTitle(mContext.getString(R.string.level_up_title));
		// The rank sub-title and the fixed description are joined with one line break.
		mView.setDescription(mContext.getString(R.string.level_up_sub_title, message.ToLevel) + "\n"
				+ mContext.getString(R.string.level_up_description));
		mView.setCoinsBonusText(mContext.getString(R.string.levelup_coins_bonus_text, message.NewBonusPercent));
		// Scans every level. If none has rank ToLevel the icon stays unset; if several do, the
		// last match's icon is the one left showing.
		for (ExperienceLevel level : mAwardsManager.getAllLevels()) {
			if (level.getRank() == message.ToLevel) {
				mView.setIcon(mAwardsManager.getExperienceLevelIcon(level));
			}
		}
		// One display event is reported per setDialogContent call.
		reportAnalytics(AnalyticsEventType.Display);
	}

	@Override
	protected void specificFacebookPost() {
		// The app's user-visible label from its ApplicationInfo, used as the name in every share
		// text.
		String appName = mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString();
		// Depends on mMessage, which only setDialogContent sets.
		postToFacebook(mContext.getString(R.string.social_share_levelup, mMessage.ToLevel, appName),
				mContext.getString(R.string.LevelUpIconUrl),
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
