package norrolio.gameconsole.social;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

/**
 * Abstraction over a social network login and post flow. Callers must set the app id and owner
 * activity before using it.
 */
public interface SocialNetwork {

	/*
	 * set the facebook app id
	 */
	public void setAppId(String appid);

	public void setOwnerActivity(Activity activity);

	/*
	 * Login to the network with all the permissions
	 */
	public void login(final SocialNetworkAsyncResponseListener listener);

	/*
	 * post the data supplied
	 */
	public void post(final HashMap<String, String> postParams,
			final SocialNetworkAsyncResponseListener listener,
			final boolean useDialog);

	/*
	 * for facebook onActivityResult() propagation
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data);

	/*
	 * check if we are logged in (synchronous)
	 */
	public boolean isLoggedIn();

}
