package norrolio.common.services.sync;

import norrolio.common.utils.Countdown;

public interface SyncAdapter {
	/**
	 * @return true when the adapter synced (or had nothing to do) within the time left
	 */
	boolean sync(Countdown timeout);

	/**
	 * The name given here, for example "promotions" or "game-notifications".
	 */
	String getAdapterName();

	boolean isForActiveUsersOnly();
}
