/*
 * Holds an error message and numeric code for listener onError callbacks.
 */
package norrolio.gameconsole.social;

public class SocialNetworkError {

	private final String mMsg;
	private final int mCode;

	public SocialNetworkError(String msg, int code) {
		mMsg = msg;
		mCode = code;
	}
}
