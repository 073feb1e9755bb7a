/*
 * Shows the mission wall and turns touches on it into listener calls. Entries go to a
 * MissionWallAdapter that this view owns. A row click reports its entry, and a tap on the stats
 * bar reports a stats click. Releasing a touch on the sort bar first offers it to the listeners as
 * a swipe, and opens the sort context menu if none of them handles it. A chosen sort option
 * updates the sort label and is then passed to all listeners. Most setters need setRootLayout to
 * have run, since they look up views in the root layout.
 */
package norrolio.gameconsole.views.impl;

import android.content.Context;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import norrolio.common.mvc.BaseView;
import norrolio.common.utils.Inject;
import norrolio.gameconsole.activities.ActivityControlProvider;
import norrolio.gameconsole.controllers.AbstractMissionWallController.MissionWallEntry;
import norrolio.gameconsole.services.IAwardsManager;
import norrolio.gameconsole.views.IMissionWallView;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * The mission wall: sort bar with its context menu, the missions list and the XP-to-next-level
 * stats bar.
 */
public class MissionWallView extends BaseView implements IMissionWallView {

	/**
	 * A copy-on-write list lets listeners register or unregister during a callback without
	 * disturbing the loop over them.
	 */
	private final List<Listener> mListeners = new CopyOnWriteArrayList<Listener>();
	/**
	 * The adapter is created in the constructor, so the icon factory and entries can be set before
	 * the layout is attached.
	 */
	private final MissionWallAdapter mAdapter;
	private ActivityControlProvider mContextMenuProvider;
	private View mSortBar;
	/**
	 * Both values are kept because they appear in one string, which is rebuilt whenever either of
	 * them changes.
	 */
	private int mRemainingExperience;
	private int mNextRank;

	@Inject
	public MissionWallView(Context context) {
		super(context);
		mAdapter = new MissionWallAdapter(context);
	}

	@Override
	public void setRootLayout(View rootLayout) {
		super.setRootLayout(rootLayout);
		mSortBar = rootLayout.findViewById(R.id.mission_wall_sort_bar);
		// The sort bar's touches are handled by this view in onTouch.
		mSortBar.setOnTouchListener(this);
		ListView list = (ListView) rootLayout.findViewById(R.id.MissionWallListView);
		list.setAdapter(mAdapter);
		list.setOnItemClickListener(this);
		rootLayout.findViewById(R.id.player_stats_bar).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (Listener listener : mListeners) {
					listener.onMissionsStatsBarClicked();
				}
			}
		});
	}

	@Override
	public void setMissions(Collection<MissionWallEntry> missions) {
		mAdapter.setEntries(missions);
		// The loading text is hidden only when there is at least one mission. An empty list leaves
		// it in place for showNoMissionsStatusText.
		if (getRootLayout() != null && missions.size() > 0) {
			getRootLayout().findViewById(R.id.loadingMissionsText).setVisibility(View.GONE);
		}
	}

	@Override
	public void setCoinsBonus(int coinsBonus) {
		// The bonus is shown in the award dialogs; the wall's stats bar shows the XP only.
	}

	@Override
	public void setRemainingExperienceValue(int value) {
		mRemainingExperience = value;
		showStatsText();
	}

	@Override
	public void setNextExperienceLevelRank(int rank) {
		mNextRank = rank;
		showStatsText();
	}

	private void showStatsText() {
		View root = getRootLayout();
		// Values set before the layout is attached are stored and shown on the next change after
		// it. For example, 250 remaining and rank 4 fill the two placeholders of the
		// needed-to-reach string, and the rank view shows 4.
		if (root != null) {
			((TextView) root.findViewById(R.id.mw_remaingXpTextView)).setText(
					mContext.getString(R.string.mw_needed_to_reach_level, mRemainingExperience, mNextRank));
			((TextView) root.findViewById(R.id.mw_nextXpLevelRankTextView)).setText(String.valueOf(mNextRank));
		}
	}

	@Override
	public void addListener(Listener listener) {
		// Adding the same listener twice is ignored, so each listener is called once per event.
		if (!mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	@Override
	public void removeListener(Listener listener) {
		mListeners.remove(listener);
	}

	@Override
	public void setShowMissionsSort(boolean show) {
		// Needs setRootLayout to have run, since mSortBar is assigned there.
		mSortBar.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setShowStats(boolean show) {
		getRootLayout().findViewById(R.id.player_stats_bar).setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setIconProviderFactory(MissionWallAdapter.MissionIconProviderFactory iconProviderFactory) {
		mAdapter.setIconProviderFactory(iconProviderFactory);
	}

	@Override
	public void showNoMissionsStatusText(String text) {
		TextView status = (TextView) getRootLayout().findViewById(R.id.loadingMissionsText);
		status.setText(text);
		status.setVisibility(View.VISIBLE);
	}

	@Override
	public void setSortBarContextMenuProvider(ActivityControlProvider contextMenuProvider) {
		mContextMenuProvider = contextMenuProvider;
	}

	@Override
	public void registerSortBarContextMenuProvider() {
		// Registers only once both the provider and the sort bar exist; called earlier, it does
		// nothing.
		if (mContextMenuProvider != null && mSortBar != null) {
			mContextMenuProvider.registerViewForContextMenu(mSortBar);
		}
	}

	@Override
	public void scrollToTop() {
		((ListView) getRootLayout().findViewById(R.id.MissionWallListView)).setSelection(0);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only the release of a touch counts. If any listener returns true, the menu stays closed.
		// With no listeners, or when every listener returns false, the context menu opens.
		if (view == mSortBar && event.getAction() == MotionEvent.ACTION_UP) {
			boolean handled = false;
			for (Listener listener : mListeners) {
				// The |= operator still calls each listener after one of them has handled the
				// swipe.
				handled |= listener.onMissionsSortBarSwiped();
			}
			if (!handled && mContextMenuProvider != null) {
				mContextMenuProvider.openContextMenuForView(mSortBar);
			}
		}
		// Every touch is consumed, so the sort bar does no touch handling of its own.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked position is looked up in the adapter's current copy of the entries.
		MissionWallEntry entry = mAdapter.getItem(position);
		for (Listener listener : mListeners) {
			listener.onMissionSelected(entry);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo,
			MenuInflater menuInflater) {
		// Only the sort bar gets this menu; any other view is left to other handlers.
		if (v != mSortBar) {
			return false;
		}
		menuInflater.inflate(R.menu.missions_sort_options, menu);
		menu.setHeaderTitle(R.string.mw_sorting_dialog_header_text);
		return true;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Each menu item maps to a sort order and to the label shown on the sort bar. An unknown
		// item returns false, so other handlers can take it.
		IAwardsManager.MissionsSortOrder sortOrder;
		int label;
		int itemId = item.getItemId();
		if (itemId == R.id.mission_sort_menu_featured) {
			sortOrder = IAwardsManager.MissionsSortOrder.Featured;
			label = R.string.featured;
		} else if (itemId == R.id.mission_sort_menu_newest) {
			sortOrder = IAwardsManager.MissionsSortOrder.Newest;
			label = R.string.newest;
		} else if (itemId == R.id.mission_sort_menu_most_rewarding) {
			sortOrder = IAwardsManager.MissionsSortOrder.MostRewarding;
			label = R.string.most_rewarding;
		} else if (itemId == R.id.mission_sort_menu_completed) {
			sortOrder = IAwardsManager.MissionsSortOrder.CompletedFirst;
			label = R.string.completed;
		} else {
			return false;
		}
		((TextView) getRootLayout().findViewById(R.id.SortOptionTextView)).setText(label);
		// The label is already updated by the time the listeners are told of the new order.
		for (Listener listener : mListeners) {
			listener.onSortOrderSelect(sortOrder);
		}
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
