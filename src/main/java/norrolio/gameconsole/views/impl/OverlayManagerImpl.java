/*
 * Keeps two thread-safe counters, missions completed and level-ups, and shows them in an overlay
 * pinned to the top right of the activity's content. showOverlay returns false when both counts
 * are zero. Otherwise it picks the mission layout when any mission is counted, and the level-up
 * layout if not. Closing by the close button or by a tap on the body zeroes both counters and
 * passes the finished runnable and the result-code bundle to closeView.
 */
package norrolio.gameconsole.views.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import norrolio.common.DalrodexSdk;
import norrolio.common.utils.Inject;
import norrolio.common.utils.Ln;
import norrolio.gameconsole.views.OverlayManager;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * Counts the missions completed and levels reached since the awards were last seen, and shows
 * them over the game. A badge unlock holds the unlock permit until its background work is done,
 * so a caller asking for the overlay waits for the counters.
 */
public class OverlayManagerImpl implements OverlayManager {

	/**
	 * Key of the int in the overlay's bundle that carries resultCodeForOnFinished to closeView,
	 * together with mOnFinished.
	 */
	private static final String RESULT_CODE_KEY = "resultCode";

	/**
	 * A Semaphore does not cap its permits, so each release must follow an acquire to keep the
	 * count at one.
	 */
	private final Semaphore mUnlockingBadge = new Semaphore(1);
	/**
	 * Counts since the last resetStats; atomic so that increments and the reset need no shared
	 * lock.
	 */
	private final AtomicInteger mNumLevelUps = new AtomicInteger();
	private final AtomicInteger mNumUnlockedMissions = new AtomicInteger();

	@Inject
	public OverlayManagerImpl() {
	}

	@Override
	public void onCreate(Activity activity) {
		Ln.v("Overlay manager ready for %s", activity.getClass().getSimpleName());
	}

	@Override
	public void unlockingBadge(boolean unlocking) {
		// Taken on the calling thread and given back from the unlock's background thread.
		if (unlocking) {
			// Waits, ignoring interrupts, while another unlock holds the permit.
			mUnlockingBadge.acquireUninterruptibly();
		} else {
			mUnlockingBadge.release();
		}
	}

	@Override
	public void increaseNumLevelUps() {
		mNumLevelUps.incrementAndGet();
	}

	@Override
	public void increaseNumUnlockedMissions() {
		mNumUnlockedMissions.incrementAndGet();
	}

	/**
	 * Also runs when an overlay closes, so anything counted while it was up is cleared too.
	 */
	@Override
	public void resetStats() {
		mNumLevelUps.set(0);
		mNumUnlockedMissions.set(0);
	}

	@Override
	public boolean showOverlay(final Activity activity, final Runnable onFinished, int resultCodeForOnFinished) {
		int missions = mNumUnlockedMissions.get();
		int levelUps = mNumLevelUps.get();
		if (missions <= 0 && levelUps <= 0) {
			return false;
		}
		// Missions decide the layout: missions 2 and levelUps 3 give the mission overlay showing
		// both counts; missions 0 and levelUps 1 give the level-up overlay.
		final CountersOverlay overlay = (missions > 0) ? new MissionCompletedOverlay(missions, levelUps)
				: new LevelUpOverlay(levelUps);
		overlay.mOnFinished = onFinished;
		Bundle data = new Bundle();
		data.putInt(RESULT_CODE_KEY, resultCodeForOnFinished);
		View view = overlay.createView(activity, data);
		// android.R.id.content is the activity's content FrameLayout, which is why FrameLayout
		// params with TOP|RIGHT gravity place the overlay.
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.RIGHT));
		view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.show_overlay));
		return true;
	}

	/**
	 * An overlay whose close button removes it and whose body opens the catalog's awards.
	 */
	private abstract class CountersOverlay extends AbstractOverlay {

		Runnable mOnFinished;

		protected abstract int getLayout();

		protected abstract int getCloseButton();

		protected abstract void bind(View view);

		@Override
		public View createView(final Context context, final Bundle bundle) {
			// Inflated without a parent, so the layout's root params are dropped; showOverlay
			// supplies them in addView.
			final View view = LayoutInflater.from(context).inflate(getLayout(), null);
			bind(view);
			view.findViewById(getCloseButton()).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					close(view, bundle);
				}
			});
			// A tap on the body outside the close button opens the catalog with the overlay launch
			// event, then closes the overlay the same way the button does.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle extras = new Bundle();
					extras.putString("norrolio.gameconsole.services.SocialServiceFactory.LAUNCH_EVENT_KEY",
							"launchEvent_overlay");
					DalrodexSdk.showCatalog(context, extras);
					close(view, bundle);
				}
			});
			notifyOnCreate(bundle);
			return view;
		}

		private void close(View view, Bundle bundle) {
			// Detaching the body listener keeps a second tap during the close from opening the
			// catalog again.
			view.setOnClickListener(null);
			resetStats();
			closeView(view, bundle, mOnFinished);
		}
	}

	private class MissionCompletedOverlay extends CountersOverlay {
		private final int mMissions;
		private final int mLevelUps;

		MissionCompletedOverlay(int missions, int levelUps) {
			mMissions = missions;
			mLevelUps = levelUps;
		}

		@Override
		protected int getLayout() {
			return R.layout.overlay_mission_completed;
		}

		@Override
		protected int getCloseButton() {
			return R.id.close_btn;
		}

		@Override
		protected void bind(View view) {
			((TextView) view.findViewById(R.id.overlay_notification_counterText)).setText(String.valueOf(mMissions));
			((TextView) view.findViewById(R.id.overlay_level_counterText)).setText(String.valueOf(mLevelUps));
			// The level row is hidden without level-ups: missions 1 and levelUps 0 show only the
			// mission count.
			int levelVisibility = (mLevelUps > 0) ? View.VISIBLE : View.GONE;
			view.findViewById(R.id.level_notification_icon).setVisibility(levelVisibility);
			view.findViewById(R.id.overlay_level_counter).setVisibility(levelVisibility);
		}
	}

	private class LevelUpOverlay extends CountersOverlay {
		private final int mLevelUps;

		LevelUpOverlay(int levelUps) {
			mLevelUps = levelUps;
		}

		@Override
		protected int getLayout() {
			return R.layout.overlay_level_up;
		}

		@Override
		protected int getCloseButton() {
			return R.id.lup_ok;
		}

		/**
		 * Appends the count after the title only from two up: levelUps 3 shows the title then "
		 * x3", and levelUps 1 shows the title alone.
		 */
		@Override
		protected void bind(View view) {
			((TextView) view.findViewById(R.id.lup_desc)).setText(view.getContext().getString(R.string.level_up_title)
					+ (mLevelUps > 1 ? " x" + mLevelUps : ""));
		}
	}
}
