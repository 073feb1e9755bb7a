package norrolio.gameconsole.core.repositories;

import norrolio.gameconsole.core.models.TutorialState;

public interface TutorialStateRepo {

	/** The stored state, or a fresh one; never null. */
	TutorialState load();

	/**
	 * Replaces whatever state was stored before.
	 */
	void save(TutorialState state);
}
