/*
 * Fills the personal bar's coin, XP, rank and progress views and tells every registered listener
 * when the bar's container is tapped. Stats need the root layout to be set first; before that they
 * are dropped, not kept for later.
 */
package norrolio.gameconsole.views.impl;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import norrolio.common.mvc.BaseView;
import norrolio.common.utils.Inject;
import norrolio.gameconsole.views.IPersonalBarView;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * The personal bar's views (pb_*) in the catalog's drawer handle or on the game page.
 */
public class PersonalBarView extends BaseView implements IPersonalBarView {

	/**
	 * Copy-on-write, so the click loop runs over a snapshot and a listener may remove itself while
	 * being called.
	 */
	private final List<Listener> mListeners = new CopyOnWriteArrayList<Listener>();

	@Inject
	public PersonalBarView(Context context) {
		super(context);
	}

	@Override
	public void setRootLayout(View rootLayout) {
		super.setRootLayout(rootLayout);
		View container = rootLayout.findViewById(R.id.PersonalBarContainer);
		// A root layout without the container gets no click handling.
		if (container != null) {
			container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (Listener listener : mListeners) {
						listener.onPersonalBarClicked();
					}
				}
			});
		}
	}

	@Override
	public void addListener(Listener listener) {
		// Adding a listener twice is ignored, so each click calls it once.
		if (!mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	@Override
	public void removeListener(Listener listener) {
		mListeners.remove(listener);
	}

	@Override
	public void setPlayerStats(int coins, int experience, String rank, int progressPercent) {
		View root = getRootLayout();
		if (root == null) {
			return;
		}
		((TextView) root.findViewById(R.id.pb_coinsValueTextView)).setText(String.valueOf(coins));
		((TextView) root.findViewById(R.id.pb_xpValueTextView)).setText(String.valueOf(experience));
		((TextView) root.findViewById(R.id.pb_rankTextView)).setText(rank);
		((ProgressBar) root.findViewById(R.id.pb_ProgressBar)).setProgress(progressPercent);
	}
}
