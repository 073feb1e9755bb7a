/*
 * Shows the catalog controller's apps in a grid and keeps it in step with that controller. It
 * observes the controller and refreshes its adapter on the main thread after any change. The
 * adapter asks the controller for the count, and for the app and thumbnail at each position. Cell
 * taps and the cards' Play buttons both go through activate, which passes the position to the
 * controller. Horizontal flings over a card go to the controller's onSwipe. setController must be
 * called before any items appear, and release detaches the observer.
 */
package norrolio.gameconsole.views.impl;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.io.IOException;

import norrolio.common.mvc.IObservable;
import norrolio.common.mvc.IObserver;
import norrolio.common.utils.Ln;
import norrolio.gameconsole.common.EventArgs;
import norrolio.gameconsole.controllers.AppPresentation;
import norrolio.gameconsole.controllers.CatalogController;

/**
 * The catalog's game grid. It shows the controller's sorted apps and re-reads them whenever the
 * controller reports a change; a tap activates a game and a horizontal swipe flips its card.
 */
public class ConsoleGridView extends GridView {

	private CatalogController mController;
	/**
	 * One adapter serves the view's whole life. It reads everything through mController, so
	 * swapping controllers needs no new adapter.
	 */
	private final GameAdapter mAdapter = new GameAdapter();
	private final GestureDetector mGestureDetector;

	private final IObserver<EventArgs> mControllerObserver = new IObserver<EventArgs>() {
		@Override
		public void onChanged(IObservable<EventArgs> sender, EventArgs eventArgs) {
			// The observer may be called from any thread, but adapter changes belong on the UI
			// thread. Calls from other threads are therefore posted to this view's queue.
			if (Looper.myLooper() == Looper.getMainLooper()) {
				refreshAdapter();
			} else {
				post(new Runnable() {
					@Override
					public void run() {
						refreshAdapter();
					}
				});
			}
		}
	};

	public ConsoleGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Only flings that are more horizontal than vertical count. For example, velocityX
				// -800 with velocityY 300 is a right-to-left swipe, while a mostly vertical fling
				// is left to the grid for scrolling.
				if (e1 == null || mController == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
					return false;
				}
				int position = pointToPosition((int) e1.getX(), (int) e1.getY());
				// pointToPosition gives an adapter position. Subtracting the first visible
				// position turns it into a child index, because children exist only for the
				// visible cells.
				View child = (position == INVALID_POSITION) ? null : getChildAt(position - getFirstVisiblePosition());
				if (child instanceof GameCatalogView) {
					// A positive velocityX means a left-to-right fling.
					mController.onSwipe((GameCatalogView) child, velocityX > 0);
					return true;
				}
				return false;
			}
		});
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				activate(position);
			}
		});
	}

	public void setController(CatalogController controller) {
		// Detaches from any previous controller first, so the replaced controller no longer drives
		// this grid.
		release();
		mController = controller;
		mController.registerObserver(mControllerObserver);
		setAdapter(mAdapter);
	}

	public void release() {
		if (mController != null) {
			mController.unregisterObserver(mControllerObserver);
			mController = null;
		}
	}

	public void refreshAdapter() {
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch goes to the gesture detector first. Only a consumed fling skips the grid's
		// own scrolling and click handling.
		if (mGestureDetector.onTouchEvent(event)) {
			return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Cell clicks and the cards' Play buttons both arrive here. An IOException from the controller
	 * is only logged, so a failed activation leaves the grid as it was.
	 */
	void activate(int position) {
		if (mController != null) {
			try {
				mController.appActivated(position);
			} catch (IOException e) {
				Ln.e(e, "Activating game %d failed", position);
			}
		}
	}

	private class GameAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reports zero items while no controller is set, so a released grid shows nothing.
			return (mController != null) ? mController.count() : 0;
		}

		@Override
		public AppPresentation getItem(int position) {
			return mController.getApp(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so an id follows the cell, not the app.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cards are reused. A new card is given this grid so that its Play buttons
			// can call activate.
			GameCatalogView view = (convertView instanceof GameCatalogView) ? (GameCatalogView) convertView
					: new GameCatalogView(parent.getContext(), ConsoleGridView.this);
			AppPresentation app = getItem(position);
			view.setApp(app, position, mController.getAppThumbnail(app));
			return view;
		}
	}
}
