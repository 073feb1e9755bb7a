/*
 * Turns the root layout's OK button and the back key into onNextClicked and onBackClicked for the
 * registered listeners. showNext moves the ViewFlipper on, or reports onWizardCompleted when it is
 * on its last child. setRootLayout must come before setLaunchMode and showNext, which read the
 * root layout. setLaunchMode also gives the root focus so its key listener sees the back key.
 */
package norrolio.gameconsole.views.impl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import norrolio.common.mvc.BaseView;
import norrolio.common.utils.Inject;
import norrolio.gameconsole.views.TutorialView;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * The guided tour wizard: welcome, coins and XP pages. Its button moves to the next page; after
 * the last page the wizard is completed. Back cancels it.
 */
public class TutorialViewImpl extends BaseView implements TutorialView {

	private final List<Listener> mListeners = new CopyOnWriteArrayList<Listener>();

	@Inject
	public TutorialViewImpl(Context context) {
		super(context);
	}

	@Override
	public void setRootLayout(View rootLayout) {
		super.setRootLayout(rootLayout);
		// Inflated without a parent: the wizard covers the whole screen it is added to.
		if (rootLayout.getLayoutParams() == null) {
			rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// The button only notifies; the flipper moves only when showNext is called.
		rootLayout.findViewById(R.id.gt_close_ok_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (Listener listener : mListeners) {
					listener.onNextClicked();
				}
			}
		});
		rootLayout.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Other keys return false and go on to the usual handling.
				if (keyCode != KeyEvent.KEYCODE_BACK) {
					return false;
				}
				// ACTION_DOWN is consumed too, but only ACTION_UP notifies, so one press gives one
				// onBackClicked.
				if (event.getAction() == KeyEvent.ACTION_UP) {
					for (Listener listener : mListeners) {
						listener.onBackClicked();
					}
				}
				return true;
			}
		});
	}

	@Override
	public void setLaunchMode(LaunchMode launchMode) {
		View root = getRootLayout();
		((TextView) root.findViewById(R.id.gt_welcome_text)).setText(
				launchMode == LaunchMode.Game ? R.string.tutorial_welcome_from_game : R.string.tutorial_welcome);
		root.requestFocus();
	}

	@Override
	public void showNext() {
		ViewFlipper flipper = (ViewFlipper) getRootLayout().findViewById(R.id.gt_award_flipper);
		// With three pages, displayed child 2 is the last: completion is reported and the flipper
		// stays put. From child 0 it moves to child 1.
		if (flipper.getDisplayedChild() >= flipper.getChildCount() - 1) {
			for (Listener listener : mListeners) {
				listener.onWizardCompleted();
			}
		} else {
			flipper.showNext();
		}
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
}
