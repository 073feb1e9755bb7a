/*
 * Immutable pair of a value and a status of any types; the constructor takes both as given, null
 * included.
 */
package norrolio.gameconsole.services;

/**
 * A value with a status.
 */
public class Result<V, S> {

	private final V mValue;
	private final S mStatus;

	public Result(V value, S status) {
		mValue = value;
		mStatus = status;
	}

	public V getValue() {
		return mValue;
	}

	public S getStatus() {
		return mStatus;
	}
}
