package norrolio.gameconsole.core.models;

/**
 * Whether the first part of the tutorial was shown to the user.
 */
public class TutorialState {

	/**
	 * False until set, so a fresh state means part 1 has not been shown yet.
	 */
	private boolean mTutorialPart1Displayed;

	public boolean wasTutorialPart1Displayed() {
		return mTutorialPart1Displayed;
	}

	public void setTutorialPart1Displayed(boolean displayed) {
		mTutorialPart1Displayed = displayed;
	}
}
