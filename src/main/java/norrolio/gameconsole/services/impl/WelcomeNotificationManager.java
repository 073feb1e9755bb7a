/*
 * Holds a welcome message and its version, fetched as JSON from a configured URL, and tracks
 * whether an unread newer message exists. configure must run first: it stores the URL and loads
 * the persisted state from the "welcome_notifications" preferences, falling back to the
 * WelcomeMessage asset. checkForNewNotification blocks on the download, then updates the version,
 * text and flag under mLockObj and persists them. deprecateMessage marks the message as read.
 */
package norrolio.gameconsole.services.impl;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;

import norrolio.common.utils.HttpUtils;
import norrolio.common.utils.IHttpClientFactory;
import norrolio.common.utils.ISharedPreferencesHelper;
import norrolio.common.utils.Inject;
import norrolio.common.utils.Ln;
import norrolio.gameconsole.common.IResourceHelper;
import norrolio.gameconsole.common.StringUtils;
import norrolio.gameconsole.services.IConnectivityMonitor;
import norrolio.gameconsole.services.IWelcomeNotificationManager;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeNotificationManager implements IWelcomeNotificationManager
{

	private Context mContext;
	private Object mLockObj = new Object();
	private IHttpClientFactory mHttpFactory;
	private Executor	mExecutor;
	private boolean mHasNewMessage;
	private long mCurrentNotificationVer;
	private IResourceHelper mResourceHelper;
	private String mUrl;
	private String mMessage;
	private IConnectivityMonitor mConnectivityMonitor;
	private final ISharedPreferencesHelper mPrefHelper;
	
	
	@Inject
	public WelcomeNotificationManager( Context context, IHttpClientFactory httpFactory, Executor executor, IResourceHelper resourceHelper, IConnectivityMonitor connectivityMonitor , ISharedPreferencesHelper prefHelper)
	{
		mHttpFactory = httpFactory;
		mContext = context;
		mExecutor = executor;
		mResourceHelper = resourceHelper;
		mConnectivityMonitor = connectivityMonitor;
		mPrefHelper = prefHelper;
	}

	public void configure(String url)
	{
		mUrl = url;
		loadState();
	}

	@Override
	public boolean checkForNewNotification()
	{
		assert(mUrl != null);	

        // When offline, it returns false without changing the stored flag.
        if (mConnectivityMonitor.isConnected() == false)
        	return false;
        
		try
		{
			HttpUtils.HttpDownloadResult<String> result = HttpUtils.downloadDataAsString(mUrl,
					mHttpFactory.create(Integer.MAX_VALUE), HttpUtils.HttpRequestType.GET, null, null, null,
					null, Integer.MAX_VALUE);
			// Both a null result and a null body count as a failed download.
			final String jsonString = (result != null) ? result.getResult() : null;
			
			if (jsonString == null)
			{
				Ln.v("error downloading json notification string");
				return false;
			}
			
			JSONObject jo = new JSONObject(jsonString);

			// Both "version" and "messageText" must be present; otherwise the stored state is left
			// unchanged.
			if (!jo.has("version") || !jo.has("messageText"))
			{
				Ln.e("Invalid json format - a field is missing");
				return false;
			}

			synchronized (mLockObj)
			{
				long newVersionCode = jo.getLong("version");
				mMessage = jo.getString("messageText");
				// A message counts as new only when the version is strictly greater. With 3
				// stored, 4 sets the flag, while receiving 3 again clears an unread flag.
				mHasNewMessage = mCurrentNotificationVer < newVersionCode;
				mCurrentNotificationVer = newVersionCode;
				saveState();
			}
		}
		catch (JSONException e)
		{
			Ln.w("Invalid Json received while reading new notification data", e);
			e.printStackTrace();
		}
		catch (Exception e)
		{
			Ln.w("An unknown exception was detected", e);
			e.printStackTrace();
		}

		// After a parse or network exception, this returns the flag as it stood before the call.
		return mHasNewMessage;
	}

	@Override
	public void deprecateMessage()
	{
		// Clearing the flag and persisting happen under the same lock as the download update, so
		// neither overwrites the other halfway through.
		synchronized (mLockObj)
		{
			mHasNewMessage = false;
			saveState();
		}
	}

	// save state to the "welcome_notifications" shared preferences
	private void saveState()
	{
    	SharedPreferences preferences = mContext.getSharedPreferences("welcome_notifications", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = preferences.edit();
    	editor.putLong("welcome_notifications.last_version", mCurrentNotificationVer);
    	editor.putBoolean("welcome_notifications.has_new_message", mHasNewMessage);
    	// The message must be non-null here. loadState guarantees this through the asset fallback,
    	// and a successful download sets it from JSON.
    	assert(mMessage != null);
    	editor.putString("welcome_notifications.message_text", mMessage);
    	
    	mPrefHelper.apply(editor);
		
	}

	private void loadState()
	{
		synchronized (mLockObj)
		{
			SharedPreferences preferences = mContext.getSharedPreferences("welcome_notifications", Context.MODE_PRIVATE);
			// The defaults -1 and true make a first run with no stored state report the message as
			// new.
			mCurrentNotificationVer = preferences.getLong("welcome_notifications.last_version", -1);
			mHasNewMessage = preferences.getBoolean("welcome_notifications.has_new_message", true);
	    	mMessage =  preferences.getString("welcome_notifications.message_text", "");
	    	// The null default tells an absent key apart from a stored empty string.
	    	mMessage = preferences.getString("welcome_notifications.message_text", null);
	    	// set to first default value (from assets)
	    	if (mMessage == null)
	    	{
	    		// The asset text is used only until a download or a save replaces it.
	    		mMessage = mResourceHelper.readAsset("WelcomeMessage");
	    	}
	    	
	    	// An empty or missing message is marked read at once. The nested lock on mLockObj is
	    	// re-entered by the same thread.
	    	if (StringUtils.isNullOrEmpty(mMessage))
	    		deprecateMessage();
		}
	}

	@Override
	public String getMessage()
	{
		return mMessage;
	}

	@Override
	public boolean isNewNotificationAvailable() 
	{
		return mHasNewMessage;
	}

}
