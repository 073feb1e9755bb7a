/*
 * Reads and writes one tutorial state object as JSON; both methods are synchronized and neither
 * throws, because storage errors are logged instead.
 */
package norrolio.gameconsole.core.repositories.impl;

import android.content.Context;

import java.io.IOException;

import norrolio.common.utils.Inject;
import norrolio.common.utils.Ln;
import norrolio.gameconsole.core.models.TutorialState;
import norrolio.gameconsole.core.repositories.AppRepositoryHelper;
import norrolio.gameconsole.core.repositories.TutorialStateRepo;

/**
 * The tutorial state, kept in tutorial_state.json.
 */
public class TutorialStateRepoImpl implements TutorialStateRepo {

	private static final String STATE_FILE = "tutorial_state.json";

	private final Context mContext;

	@Inject
	public TutorialStateRepoImpl(Context context) {
		mContext = context;
	}

	@Override
	public synchronized TutorialState load() {
		TutorialState state = null;
		try {
			state = AppRepositoryHelper.readJson(mContext, STATE_FILE, TutorialState.class);
		} catch (IOException e) {
			Ln.e(e, "Can't read the tutorial state");
		}
		// A missing file, an unreadable file and bad JSON all fall back to a new TutorialState.
		return state != null ? state : new TutorialState();
	}

	@Override
	public synchronized void save(TutorialState state) {
		try {
			AppRepositoryHelper.writeJson(mContext, STATE_FILE, state);
		} catch (IOException e) {
			// Only logged, so the caller can't tell that the state was not stored.
			Ln.e(e, "Can't write the tutorial state");
		}
	}
}
