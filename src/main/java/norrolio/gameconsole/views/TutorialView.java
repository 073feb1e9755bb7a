package norrolio.gameconsole.views;

import norrolio.common.mvc.IView;

public interface TutorialView extends IView {

	void setLaunchMode(LaunchMode launchMode);

	/**
	 * Selects whether the tutorial was launched from a game or from the dalrodex.
	 */
	enum LaunchMode {
		Game,
		Dalrodex
	}
	
	void showNext();
	
	public void addListener(Listener listener);
	
	public void removeListener(Listener listener);
	
	public interface Listener {
		void onWizardCompleted();
		void onBackClicked();
		void onNextClicked();
	}
}
