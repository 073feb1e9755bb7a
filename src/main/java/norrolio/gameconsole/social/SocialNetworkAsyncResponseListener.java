package norrolio.gameconsole.social;

/**
 * Callbacks of an asynchronous social network call (login, post).
 */
public interface SocialNetworkAsyncResponseListener {

	void onError(SocialNetworkError e);

	void onComplete();

	void onCancel();
}
