/*
 * Pulls mission definitions from a retrieval strategy (the server during sync, bundled local
 * assets during bootstrap) and merges them into the mission repository. performMissionSync parses
 * the JSON, builds a Mission per entry, fetches icons when needed, creates new missions in one
 * batch and updates changed ones, enqueuing a mailslot message for each. A new mission is marked
 * completed when the awards manager reports its badge unlocked or when UserDataDownSyncAdapter
 * holds a pending unlock key for it. configure must be called first, or sync and bootstrap return
 * false. After a successful server sync, the timestamp the strategy reported is saved and handed
 * to the next ServerRetrivalStrategy.
 */
package norrolio.gameconsole.sync;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.UUID;

import norrolio.common.components.mailslot.MailslotService;
import norrolio.common.services.sync.SyncAdapter;
import norrolio.common.utils.Countdown;
import norrolio.common.utils.DateUtils;
import norrolio.common.utils.Inject;
import norrolio.common.utils.Ln;
import norrolio.common.utils.MoDi;
import norrolio.gameconsole.bootstrap.AbstractBootstrapper;
import norrolio.gameconsole.common.IResourceHelper;
import norrolio.gameconsole.common.StringUtils;
import norrolio.gameconsole.core.models.Application;
import norrolio.gameconsole.core.models.Mission;
import norrolio.gameconsole.core.models.messages.MissionUpdatedMessage;
import norrolio.gameconsole.core.models.messages.NewMissionMessage;
import norrolio.gameconsole.core.repositories.IMissionRepository;
import norrolio.gameconsole.services.IAppManager;
import norrolio.gameconsole.services.IAwardsManager;
import norrolio.gameconsole.services.IConnectivityMonitor;
import norrolio.gameconsole.sync.retrival.LocalAssetsRetrivalStrategy;
import norrolio.gameconsole.sync.retrival.ServerRetrivalStrategy;
import norrolio.gameconsole.sync.retrival.SyncDataRetrivalStrategy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MissionsSyncAdapter extends AbstractBootstrapper implements SyncAdapter {

	protected final MailslotService mMailslotService;
	protected final IAwardsManager mAwardsManager;
	protected final IAppManager mAppManager;
	protected final IMissionRepository mMissionRepository;
	protected final Context mContext;
	protected final IResourceHelper mResourceHelper;
	protected final IConnectivityMonitor mConnMon;
	private final SyncAdaptersUtils mAdapterUtil;
	
	private String mCategoriesUrl;
	private String mResolutionsUrl;
	private String mCatalogUrl;
	private String mMissionsUrl;
	/**
	 * Handed to every ServerRetrivalStrategy through isBypassNetworkCache; no code in this class
	 * changes it.
	 */
	private boolean mBypassNetworkCache = true;
	private boolean mIsTestMode = false;
	private boolean mConfigured = false;
	/**
	 * Written by performMissionSync from the strategy, and read by sync after a successful run to
	 * persist it; it starts at 0.
	 */
	private long mCurrentServerSyncTime;

	@Inject
    public MissionsSyncAdapter(Context context, IMissionRepository missionRepository, IAwardsManager awardsManager, IAppManager appManager,
                               MailslotService mailslotService, IResourceHelper resourceHelper, IConnectivityMonitor InjectedConnMon) {
		
		super(UUID.fromString("beec06d7-a07f-4695-857c-4746df212493"));
		
		mContext = context;		
		mMailslotService = mailslotService;
		mAwardsManager = awardsManager;
		mAppManager = appManager;
		mMissionRepository = missionRepository; 
		mResourceHelper = resourceHelper;
		mConnMon = InjectedConnMon;
		// Timestamps are kept under the "MissionsSyncAdapter" name, so the key becomes
		// "MissionsSyncAdapter.LastTimestamp".
		mAdapterUtil = new SyncAdaptersUtils(mContext, "MissionsSyncAdapter");
		mCurrentServerSyncTime = 0;
	}

	/**
	 * Supplies the four URLs that sync passes to ServerRetrivalStrategy. Bootstrap does not use
	 * them, but it still refuses to run until this has been called.
	 */
	public void configure(String categoriesUrl, String resolutionsUrl,
			String catalogUrl, String missionsUrl) {
		mCategoriesUrl = categoriesUrl;
		mResolutionsUrl = resolutionsUrl;
		mCatalogUrl = catalogUrl;
		mMissionsUrl = missionsUrl;
		
		mConfigured = true;
	}
	
	@Override
	public boolean isForActiveUsersOnly() {
		return true;
	}

	@Override
	public String getAdapterName() {
		return "missions";		
	}

	@Override
	public boolean sync(Countdown timeout) {
		boolean success = true;
		
		if(!mConfigured){
			Ln.w("MissionSyncAdapter wasn't configured - will not sync");
			success = false;
		}
		
		else if (!mConnMon.isConnected()){
			Ln.v("No data connection - cannot sync missions");
			success = false;
		}
		else
		{
			// Returns 0 when no timestamp has been saved yet, which is the default in
			// SyncAdaptersUtils.
			long lastSyncTimestamp = mAdapterUtil.LoadAdapterTimestamp();
						
			Ln.d("%s will use %d timestamp", "MissionsSyncAdapter", lastSyncTimestamp);
			
			success = performMissionSync(
					new ServerRetrivalStrategy(lastSyncTimestamp, isBypassNetworkCache(), mCategoriesUrl, mResolutionsUrl, mCatalogUrl, mMissionsUrl), 
					timeout);
			
			// The timestamp advances only when every mission decoded and every needed icon
			// arrived, so a partial failure repeats the same window on the next sync.
			if(success)
			{
				if(Ln.isDebugEnabled()) {
					Ln.d("%s new timestamp %d retreived from server", "MissionsSyncAdapter", mCurrentServerSyncTime);
				}
				mAdapterUtil.SaveAdapterTimestamp(mCurrentServerSyncTime);				
			}
		}
		
		return success;
	}

	@Override
	public boolean bootstrap(SharedPreferences sharedPreferences,
							 Countdown countdown) throws IOException {
		boolean success = true;
		
		if(!mConfigured){
			Ln.w("MissionSyncAdapter wasn't configured - will not sync");
			success = false;
		}		
		else
		{						
			// Reads from local assets, so no connectivity check is made here.
			success = performMissionSync(new LocalAssetsRetrivalStrategy(mContext, mResourceHelper), countdown);
			
			if (success) {
				// The bootstrap is recorded only on success, so a failed bootstrap is not marked
				// done.
				markBootstrapped(sharedPreferences);
			}
		}
		
		return success;
	}

	protected boolean performMissionSync(SyncDataRetrivalStrategy syncStrategy, Countdown countdown)
	{
		boolean success = true;
		long startTime = System.currentTimeMillis();
		
	    try
		{		    	
			// Different retrieval strategy according to requirements
			// Get missions json according to the desired strategy
			String json = syncStrategy.getMissionsJson((int)countdown.remaining());
			// Read right after the JSON fetch so that sync can persist the server time of this
			// same response.
			mCurrentServerSyncTime = syncStrategy.getServerCurrentTimestamp();

            if(Ln.isVerboseEnabled()) {
                Ln.v("Got missions JSON: %s", json);
            }

            // Checked after the download so that a fetch that used up the time budget stops before
            // any repository writes.
            if(countdown != null && countdown.expired()){
				Ln.d("Aborting sync - timeout");
				return false;
			}

			// Nothing to parse if the JSON is empty
			if(StringUtils.isNotEmpty(json))
			{
				// Normalize the json
				json = json.trim().replace("\n", "").replace("\r", "");							
				// Accepts either a bare array such as [{...}] or an object that wraps the array
				// under "d", such as {"d":[{...}]}.
				boolean isInWebEnvelope = json.startsWith("{");

				// If we're in a web envelope (starts with curly => it's a JSONObject)
				JSONArray arr = null;
				if(isInWebEnvelope)
				{
					// Remove the envelope from the json
					try {
						JSONObject jobj = new JSONObject(json);
						arr = jobj.getJSONArray("d");
					} catch (JSONException e) {
					}
				}
				else
				{
					// No envelope , just use the given json to parse the missions
					arr = new JSONArray(json);
				}

				// New missions are collected here and created in one batch after the loop. Unlock
				// keys are also removed only after that batch.
				ArrayList<Mission> missionsToCreate = new ArrayList<Mission>();
				ArrayList<String> unlockedKeysToRemove = new ArrayList<String>();
				// Add each mission to the missionRepository
				for (int i = 0; i < arr.length(); i++) {
					JSONObject missionJson = arr.getJSONObject(i);
					Mission serverMission = null;
					
					try 
					{
						// A mission that fails to decode marks the whole sync as failed, but the
						// loop goes on with the remaining entries.
						serverMission = missionFromJson(missionJson, syncStrategy);
					}
					catch(Exception e) 
					{
						Ln.e("Can't decode mission from JSON: %s.Exception: %s", missionJson.toString(), e);
						e.printStackTrace();
					}					
					
					if (serverMission == null) {
						success = false;
					}						
					else 
					{
						// A mission is identified by its game id and badge id together.
						Mission existingMission = mMissionRepository.get(serverMission.getGameId(), serverMission.getBadgeId());
						byte[] serverImage = null;

						// An icon is fetched only for a mission not yet stored, or when the server
						// set "IsUpdated". The boolean argument tells the strategy whether the
						// mission is new.
						if (existingMission == null || serverMission.getIsClientNeeedToUpdateImages())
						{
							String fileName = missionJson.getString("icon");
							serverImage = syncStrategy.getImage(fileName, existingMission == null, (int)countdown.remaining()); 
						}

						if(countdown != null && countdown.expired()) {
							Ln.d("Aborting sync - timeout");
							return false;
						}
							
						// A new mission without an icon is skipped and the sync is marked failed.
						// An existing mission goes on without a fresh icon.
						if (serverImage == null)
						{
							if (existingMission == null)
							{
								Ln.e("Error getting mission icon - content is missing or empty");
								success = false;
								continue;
							}
						}
						else {
							serverMission.setIcon(serverImage);
						}
						
						if (existingMission == null) {
							missionsToCreate.add(serverMission);
							Ln.v("Created mission for badge: '%s' in game: '%s' Thread ID %d", serverMission.getBadgeId(), serverMission.getGameId(), Thread.currentThread().getId());
											
							try
							{
								// Looks up the local app that owns the mission. An IOException
								// here only skips the unlock checks for this mission.
								Application app = mAppManager.getLocalRepository().getByExternalId(serverMission.getGameId());						
								Ln.v("App found - checking unlocked badges...");
								if(app != null)
								{
									if (mAwardsManager.isBadgeUnlocked(app, serverMission.getBadgeId()))
									{
										if(Ln.isVerboseEnabled()) {
											Ln.v("Badge %s in app %s unlocked - marking mission as completed",
													serverMission.getBadgeId(), app.getExternalId());
										}
										mAwardsManager.setCompleted(app, serverMission, true);
									}
									
									// Pending unlock keys for missions that did not exist locally
									// are held by the user-data down adapter, which is taken from
									// the injector.
									UserDataDownSyncAdapter userDataAdapter = MoDi.getInjector(mContext).getInstance(UserDataDownSyncAdapter.class);
									Set<String> nonexistingUnlockedMissions = userDataAdapter.getNonExistingUnlockedMissions();
									String keyInMap = userDataAdapter.getNonExistingUnlockedMissionId(app.getExternalId(), serverMission.getBadgeId());
									if (nonexistingUnlockedMissions.contains(keyInMap))
									{
										if(Ln.isDebugEnabled()) {
											Ln.d("Unlocking previosuly nonexisting mission %s of app %s",
													serverMission.getBadgeId(), app.getExternalId());
										}
										serverMission.setCompleted(true);
										mMissionRepository.update(serverMission);
									}
									// Queued for removal whether or not the key was present, once
									// the app was found.
									unlockedKeysToRemove.add(keyInMap);
								}
							}
							catch(IOException e)
							{
								Ln.e("Could not find %s, containig the current mission - nothing to do...", serverMission.getGameId());
							}
						}
						else {
							// Copying the local ID and completion flag keeps the user's progress,
							// which the server copy would reset to false, and supplies the ID the
							// update needs.
							serverMission.setID(existingMission.getID());
							serverMission.setCompleted(existingMission.isCompleted());
							
							// The repository write and the update message happen only when the
							// server copy differs from the stored one.
							if (!existingMission.equals(serverMission)) {
								mMissionRepository.update(serverMission);
								MissionUpdatedMessage message = new MissionUpdatedMessage();
								message.MissionId = serverMission.getID();
								mMailslotService.enqueue(message);
								Ln.d("Updated mission [%d] for badge: '%s' in game: '%s'", serverMission.getID(), serverMission.getBadgeId(), serverMission.getGameId());
							}
							else {
								Ln.d("Mission [%s]: No change", existingMission.toString());
							}
						}
					}
				}
				
				// Message IDs are read from the missions returned by batchCreate, not from the
				// list passed in.
				for(Mission createdMission: (Collection<Mission>) mMissionRepository.batchCreate(missionsToCreate)) {
					NewMissionMessage message = new NewMissionMessage();
					message.MissionId = createdMission.getID();
					mMailslotService.enqueue(message);					
				}
				// Keys are removed only after all new missions have been created.
				UserDataDownSyncAdapter userDataAdapter = MoDi.getInjector(mContext).getInstance(UserDataDownSyncAdapter.class);
				for (String unlockedKey : unlockedKeysToRemove) {
					userDataAdapter.removeNonExistingUnlockedMission(unlockedKey);
				}
			}
			else {
				// An empty or null payload counts as a failed sync.
				success = false;
			}

	    }
	    catch(Exception e)
	    {
			// JSONExceptions are logged only when debug logging is enabled; other exceptions are
			// always logged. Either way the sync fails.
			if(Ln.isDebugEnabled()) {
				Ln.e("Can't sync missions. Exception: %s", e);
			}
			else if (!(e instanceof JSONException))
			{
				Ln.e("Can't sync missions. Exception: %s", e);
			}
			e.printStackTrace();
			success = false;
	    }                        
	    
		try {
			// size() can throw IOException, which is caught separately so this summary log never
			// changes the result.
			Ln.d("Total # of missions: %d, using retrieval strategy: %s, took %d ms",
                    mMissionRepository.size(),
                    syncStrategy.getClass().getSimpleName(),
                    (System.currentTimeMillis() - startTime));
		} catch (IOException e) {
			Ln.e("fsck!", e);
			e.printStackTrace();
		}
		
	    return success;
	}
	
	
	/**
	 * Every key except "coins" is required; a missing key throws JSONException, and a bad "date"
	 * throws ParseException. Completion always starts false, and the caller restores it.
	 */
	protected Mission missionFromJson(JSONObject obj, SyncDataRetrivalStrategy syncStrategy) throws JSONException, ParseException
	{
		Mission mission = new Mission();		
		mission.setAfterDesc(obj.getString("after"));
		mission.setBadgeId(obj.getString("badge"));
		mission.setBeforeDesc(obj.getString("before"));		
		mission.setCreationDate(DateUtils.parseDate(obj.getString("date")));		
		mission.setGameId(obj.getString("game"));
		mission.setXp(obj.getInt("xp"));
		mission.setCoins(obj.has("coins") ? obj.getInt("coins") : 0);
		mission.setCompleted(false);
		mission.setDeprecated(obj.getBoolean("deprecated"));
		mission.setSortOrder(obj.getInt("sort"));
		mission.setAwardDialogTitle(obj.getString("awardTitle"));
		mission.setAwardDialogSubtitle(obj.getString("awardSubtitle"));
		mission.setAwardDialogDescription(obj.getString("awardDescription"));
		mission.setTitle(obj.getString("title"));
		// This flag decides whether performMissionSync fetches the icon again for a mission it
		// already has.
		mission.setIsClientNeeedToUpdateImages(obj.getBoolean("IsUpdated"));
		
		return mission;
	}
	
	public boolean isBypassNetworkCache() {
		return mBypassNetworkCache;
	}


}
