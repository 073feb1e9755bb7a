/*
 * Contract for a tutorial overlay shown inside a given view group, with completion and cancel
 * callbacks and a hook to reattach the overlay after rotation; LaunchEvent names where it was
 * started.
 */
package norrolio.gameconsole.services;

import android.view.ViewGroup;

import norrolio.gameconsole.core.models.TutorialState;

public interface TutorialManager {
	TutorialState getState();
	boolean showTutorial(ViewGroup root, LaunchEvent event);
	void setOnCompletedAction(Runnable onCompletedAction);
	void setOnCanceledAction(Runnable onCanceledAction);
	void onOrientationChanged(ViewGroup root);

	enum LaunchEvent {
		AwardDialog,
		ExitGame,
		Desktop
	}
}
