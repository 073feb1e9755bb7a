/*
 * Downloads remotely controlled variables for one game and stores them as cloud variables through
 * the account service. setGameId and setDownloadUri must be called before sync, which otherwise
 * throws IllegalStateException. Sync is skipped when offline or while a game is running.
 * downloadAndUpdate sends a conditional GET with the stored ETag, and updateVars parses the "d"
 * array of Name/Value pairs and passes them to storeCloudVariables.
 */
package norrolio.gameconsole.sync;

import android.content.Context;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import norrolio.common.DalrodexSdk;
import norrolio.common.services.account.ApplicationNotFoundException;
import norrolio.common.services.account.IAccountService;
import norrolio.common.services.account.impl.AccountServiceImpl;
import norrolio.common.services.sync.SyncAdapter;
import norrolio.common.utils.AndroidUtils;
import norrolio.common.utils.Countdown;
import norrolio.common.utils.HttpUtils;
import norrolio.common.utils.Inject;
import norrolio.common.utils.L;
import norrolio.common.utils.Ln;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemotelyControlledVarsSyncAdapter implements SyncAdapter {

	private final Context mContext;
	private String mGameId;
	private String mDownloadUri;
	
	@Inject
	public RemotelyControlledVarsSyncAdapter(Context context) {
		mContext = context;
	}
	
	public void setGameId(String gameId) {
		mGameId = gameId;
	}
	
	public void setDownloadUri(String downloadUri) {
		mDownloadUri = downloadUri;
	}

	@Override
	public boolean isForActiveUsersOnly() {
		// Runs for every user, not only active ones.
		return false;
	}

	@Override
	public String getAdapterName() {
		return "remote-vars";
	}

	@Override
	public boolean sync(Countdown timeout) {		
		boolean result = false;
		
		if (mGameId == null) {
			throw new IllegalStateException("RemoteVarsSync GameId must not be null!!!");
		}
		if (mDownloadUri == null) {
			throw new IllegalStateException("RemoteVarsSync Download URI must not be null!!!");
		}
		
		if(!AndroidUtils.isConnected(mContext))
		{
			L.d("Not connected - aborting sync");			
		}
		else if (DalrodexSdk.mGameRunning) {
			L.d("Remotely Controlled Variables sync failed because game is running!", "RemoteVars");
		}
		else {
			// Always requests from version 0, so the query carries "timestamp=0"; only the ETag
			// prevents a repeat download.
			result = downloadAndUpdate(0, timeout);
		}
		
		return result;
	}
	
	boolean downloadAndUpdate(long currentVersion, Countdown timeout) {								
		boolean success;
		
		// The ETag saved from the last changed response, or null on the first run, in which case
		// the request is unconditional.
		String etag = DalrodexSdk.getAppPref().getString("platforms.Android.RemotelyControlledVarsSyncAdapter.Etag", null);
		
		StringBuilder sb = new StringBuilder(mDownloadUri);		
		// Appends parameters with "?" or "&" depending on whether the URI already has a query,
		// e.g. "x?a=1" becomes "x?a=1&timestamp=0&gameId=...".
		if(mDownloadUri.indexOf('?') < 0)
		{
			sb.append("?");
		}
		else
		{
			sb.append("&");
		}
		
		sb.append("timestamp=");
		sb.append(currentVersion);
		sb.append("&gameId=");
		// The game id is URL-encoded so that characters such as '&' or spaces cannot break the
		// query string.
		sb.append(URLEncoder.encode(mGameId));
		HttpUtils.HttpDownloadResult<String> response = HttpUtils.downloadDataAsString(sb.toString(), null, HttpUtils.HttpRequestType.GET, etag, null, null, null, (int)timeout.remaining());
		
		if(timeout != null && timeout.expired())
		{
			Ln.d("Aborting sync - timeout");
			success = false;
		}
		else if (response != null)
		{
			// An unchanged response counts as success, and the stored variables are left as they
			// are.
			if(!response.isModified()) {
				if (L.isEnabled()) {
					L.d("No new remotely controlled vars data.", "RemoteVars");
				}
				success = true;
			}
			else
			{
				// A new ETag is saved only when the server sent one; otherwise the previous ETag
				// stays.
				if(response.getEtag() != null) {
					DalrodexSdk.getAppPref().edit().putString("platforms.Android.RemotelyControlledVarsSyncAdapter.Etag", response.getEtag()).commit();
				}
				success = updateVars(response.getResult());
			}
		}
		else 
		{
			if (L.isEnabled()) {
				L.d("data is null!");
			}
			success = false;
		}	
		
		return success;
	}
	
	public boolean updateVars(String jsonString) {		
		boolean success = false;
		
		if (jsonString == null) {
			if (L.isEnabled()) {
				L.e("Error got null in jsonString!!!");
			}			
		}
		else {
			try {
				JSONObject jsonObj = new JSONObject(jsonString);
				JSONArray jsonArray = jsonObj.getJSONArray("d");
				HashMap<String, Float> cloudVars = new HashMap<String, Float>();
				
				int len = jsonArray.length();
				for (int i=0; i<len; i++)
				{
					JSONObject varData = jsonArray.getJSONObject(i);						
					// Each Value is read as an int and widened to a float, so 3 is stored as 3.0.
					// A repeated Name keeps the later entry.
					cloudVars.put(varData.getString("Name"), (float)varData.getInt("Value"));
				}
				
				storeCloudVariables(cloudVars);							
				if (L.isEnabled()) {
					L.d("Remotely controlled variables updated successfully!", "RemoteVars");
				}
				success = true;
			}
		    catch (Exception ex) {
		    	// Any parse or storage exception makes this return false.
		    	L.e("Error parsing remotely controlled vars json!", ex);
		    }
		} 
		
		return success;
	}
	
	void storeCloudVariables (HashMap<String, Float> newVars) {
		// extract update variables
		HashMap<String, Float> updateVars = new HashMap<String, Float>();
		// The four update keys are taken out of newVars so they skip versioning. They are stored
		// under an "@@" prefix and not passed through getGameVarKey.
		if (newVars.containsKey("UPDATE_GAME_LATEST_VERSION_MAJOR")) {
			updateVars.put(
					"@@UPDATE_GAME_LATEST_VERSION_MAJOR",
					newVars.remove("UPDATE_GAME_LATEST_VERSION_MAJOR"));
		}
		if (newVars.containsKey("UPDATE_GAME_LATEST_VERSION_MINOR")) {
			updateVars.put(
					"@@UPDATE_GAME_LATEST_VERSION_MINOR",
					newVars.remove("UPDATE_GAME_LATEST_VERSION_MINOR"));
		}
		if (newVars.containsKey("UPDATE_GAME_LATEST_VERSION_BUILD")) {
			updateVars.put(
					"@@UPDATE_GAME_LATEST_VERSION_BUILD",
					newVars.remove("UPDATE_GAME_LATEST_VERSION_BUILD"));
		}
		if (newVars.containsKey("UPDATE_IS_MANDATORY")) {
			updateVars.put(
					"@@UPDATE_IS_MANDATORY",
					newVars.remove("UPDATE_IS_MANDATORY"));
		}
		
		HashMap<String, Float> map = new HashMap<String, Float>();
		// Every other name gets the suffix "@1" before getGameVarKey, so "Lives" becomes
		// getGameVarKey("Lives@1").
		int variableVersion = 1;
		for (Map.Entry<String, Float> entry : newVars.entrySet()) {
			map.put(AccountServiceImpl.getGameVarKey(entry.getKey() + "@" + variableVersion), entry.getValue());
		}
		map.putAll(updateVars); //put update variables
		
		IAccountService accountService = DalrodexSdk.getAccountService();
		try {
			accountService.setAllCloudVariables(map);
		} catch (ApplicationNotFoundException e) {
			// The exception is logged and not rethrown, so updateVars still reports success.
			Ln.e(e);
		}
	}
}
