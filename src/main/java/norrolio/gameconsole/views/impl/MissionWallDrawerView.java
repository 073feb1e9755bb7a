/*
 * Runs the sliding drawer that holds the mission wall. It registers itself as the drawer's open
 * and close listener, switches the handle background for each state, and passes the change on to
 * every registered listener. The personal bar toggles the drawer with animation, Back closes it
 * while it is open, and openDrawerDelayed opens it after a short pause. setRootLayout must run
 * before the drawer methods, since they use the drawer it finds. The remaining wall callbacks do
 * nothing here.
 */
package norrolio.gameconsole.views.impl;

import android.content.Context;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.SlidingDrawer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import norrolio.common.mvc.BaseView;
import norrolio.common.utils.Inject;
import norrolio.gameconsole.controllers.AbstractMissionWallController.MissionWallEntry;
import norrolio.gameconsole.services.IAwardsManager;
import norrolio.gameconsole.views.IMissionWallDrawerView;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * The catalog's sliding drawer holding the mission wall; the personal bar is its handle. Back
 * closes an open drawer.
 */
public class MissionWallDrawerView extends BaseView implements IMissionWallDrawerView {

	/**
	 * The pause, in milliseconds, before openDrawerDelayed animates the drawer open.
	 */
	private static final long OPEN_DELAY_MS = 300;

	private final List<Listener> mListeners = new CopyOnWriteArrayList<Listener>();
	private SlidingDrawer mDrawer;

	@Inject
	public MissionWallDrawerView(Context context) {
		super(context);
	}

	@Override
	public void setRootLayout(View rootLayout) {
		super.setRootLayout(rootLayout);
		mDrawer = (SlidingDrawer) rootLayout.findViewById(R.id.mission_wall_drawer);
		mDrawer.setOnDrawerOpenListener(this);
		mDrawer.setOnDrawerCloseListener(this);
	}

	/**
	 * Closes the drawer at once, without animation.
	 */
	@Override
	public void close() {
		// Does nothing before setRootLayout, or when the drawer is already closed.
		if (mDrawer != null && mDrawer.isOpened()) {
			mDrawer.close();
		}
	}

	@Override
	public void openDrawerDelayed() {
		// The drawer is captured when the call is made. Its open state is checked again when the
		// runnable runs, so a drawer opened in the meantime is not animated a second time.
		final SlidingDrawer drawer = mDrawer;
		drawer.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!drawer.isOpened()) {
					drawer.animateOpen();
				}
			}
		}, OPEN_DELAY_MS);
	}

	@Override
	public void addListener(Listener listener) {
		if (!mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	@Override
	public void removeListener(Listener listener) {
		mListeners.remove(listener);
	}

	@Override
	public void onDrawerOpened() {
		// The handle background is updated for the new state before the listeners hear of it.
		mDrawer.getHandle().setBackgroundResource(R.drawable.handle_up_opened);
		for (Listener listener : mListeners) {
			listener.OnDrawerOpened();
		}
	}

	@Override
	public void onDrawerClosed() {
		mDrawer.getHandle().setBackgroundResource(R.drawable.handle_up_closed);
		for (Listener listener : mListeners) {
			listener.OnDrawerClosed();
		}
	}

	@Override
	public void onPersonalBarClicked() {
		mDrawer.animateToggle();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while the drawer is open. Returning false otherwise lets the key
		// reach other handlers.
		if (keyCode == KeyEvent.KEYCODE_BACK && mDrawer != null && mDrawer.isOpened()) {
			mDrawer.animateClose();
			return true;
		}
		return false;
	}

	@Override
	public boolean onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo,
			MenuInflater menuInflater) {
		// The drawer offers no context menu, so it declines to build or handle one.
		return false;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onMissionSelected(MissionWallEntry selectedWallEntry) {
	}

	@Override
	public boolean onMissionsSortBarSwiped() {
		return false;
	}

	@Override
	public void onMissionsStatsBarClicked() {
	}

	@Override
	public void onSortOrderSelect(IAwardsManager.MissionsSortOrder sortOrder) {
	}
}
