/*
 * Synchronises a player's coins, experience, tutorial flag and completed missions with a server,
 * in one round trip per sync call. sync checks connectivity, then syncUserData resolves the
 * running application, gets a session through login and posts local changes with sendUserData;
 * read-write adapters then apply the server's reply through updateLocalData, and saveCurrentData
 * records the new baseline. Changes are sent as deltas against that baseline, which is kept in the
 * app preferences, so it has to be stored again after every successful round. A repository
 * observer queues missions completed on the device, while server unlocks for missions not known
 * locally are parked in a separate set that can be read and pruned. Both setSyncUri and
 * setGetServerIDUri must be called before sync, or every attempt reports a connection failure.
 */
package norrolio.gameconsole.sync;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.io.IOException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import norrolio.common.DalrodexSdk;
import norrolio.common.mvc.IObservable;
import norrolio.common.mvc.IObserver;
import norrolio.common.mvc.ListChangedEventArgs;
import norrolio.common.services.account.ApplicationNotFoundException;
import norrolio.common.services.account.IAccountService;
import norrolio.common.services.sync.SyncAdapter;
import norrolio.common.utils.AndroidUtils;
import norrolio.common.utils.Countdown;
import norrolio.common.utils.FilePref;
import norrolio.common.utils.HttpUtils;
import norrolio.common.utils.IHttpClient;
import norrolio.common.utils.IHttpClientFactory;
import norrolio.common.utils.Ln;
import norrolio.common.utils.MoDi;
import norrolio.common.utils.SafeHttpClient;
import norrolio.gameconsole.common.StringUtils;
import norrolio.gameconsole.core.models.Application;
import norrolio.gameconsole.core.models.Mission;
import norrolio.gameconsole.core.models.TutorialState;
import norrolio.gameconsole.core.repositories.IMissionRepository;
import norrolio.gameconsole.core.repositories.TutorialStateRepo;
import norrolio.gameconsole.services.IAppManager;
import norrolio.gameconsole.services.IAwardsManager;
import norrolio.gameconsole.services.IConnectivityMonitor;
import norrolio.gameconsole.social.FacebookSocialNetwork;

import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses pick the behaviour through mAdapterType and supply the two endpoint URLs through the
 * public setters.
 */
public abstract class UserDataSyncAdapterBase implements SyncAdapter {

    /**
     * Holds the outcome of the last syncUserData run. It stays FailureConnectionProblem until a
     * sync gets past the connectivity check, and an offline sync does not change it.
     */
    protected SyncUserDataStatus mSyncStatus = SyncUserDataStatus.FailureConnectionProblem;

    /**
     * Set only while updateLocalData marks server-unlocked missions completed. This keeps the
     * observer from queueing those updates as local completions and sending them back on the next
     * sync.
     */
    private boolean mIsCurrentlyUpdatingMissions = false;

    /**
     * Endpoint that receives the POSTed user data; it is null until setSyncUri is called.
     */
    private String mSyncUri = null;
    /**
     * Login URL template with {clientUserId} and {idType} placeholders, which login fills in; it
     * is null until setGetServerIDUri is called.
     */
    private String mGetUserServerID = null;
    protected final Context mContext;
    protected final IConnectivityMonitor mConnMon;
    private final IMissionRepository mMissionRepository;
    private final IAppManager mAppManager;
    protected final IAwardsManager mAwardsManager;
    private final IHttpClientFactory mHttpFactory;
    /**
     * ReadOnly adapters still post their deltas but skip updateLocalData, so the server reply is
     * not applied locally.
     */
    protected SyncAdapterType mAdapterType = SyncAdapterType.ReadWrite;
    private TutorialStateRepo mGTStateRepo;

    /**
     * Refers to the same Context as mContext. Its package name is used for the repository lookup
     * and for the not-found error.
     */
    private Context mAndroidApp;
    /**
     * Cached by loadAppIfNull on first use and reused by later syncs; its name is sent as appName.
     */
    private Application mApplication;

    public UserDataSyncAdapterBase(Context context,
            IConnectivityMonitor connectivityMonitor,
            IAwardsManager awardsManager,
            IMissionRepository missionRepo,
            IHttpClientFactory httpFactory,
            IAppManager appManager,
            TutorialStateRepo gtStateRepo) {
        if (Ln.isVerboseEnabled()) {
            Ln.v("UserDataSyncAdapterBase created");
        }
        mContext = context;
        mConnMon = connectivityMonitor;
        mAwardsManager=awardsManager;
        mHttpFactory = httpFactory;
        mMissionRepository = missionRepo;
        mAppManager = appManager;
        mGTStateRepo = gtStateRepo;
        mAndroidApp = mContext;
        mApplication = null;

        // The observer turns each repository update of a completed mission into an entry of the
        // pending completed-missions set, which sendUserData posts on the next sync.
        mMissionRepository.registerObserver(new IObserver<ListChangedEventArgs>()
        {
            @Override
            public void onChanged(IObservable<ListChangedEventArgs> sender, ListChangedEventArgs eventArgs) {
                // Only Update actions count: inserts and removals are ignored, and so are updates
                // made by updateLocalData while the flag is raised.
                if (eventArgs.getAction() == ListChangedEventArgs.Action.Update
                        && !mIsCurrentlyUpdatingMissions)
                {
                    // The first affected item is cast to Mission, so the cast throws if the
                    // repository reports an update of another type.
                    Mission mission= (Mission) (eventArgs.getFirstAffected());
                    if (mission.isCompleted())
                    {
                        addCompletedMission(mission);
                    }
                }
            }
        });
    }

    /** {@inheritDoc} */
    @Override
    public boolean isForActiveUsersOnly() {
        return true;
    }

    public void setSyncUri(String syncUri) {
        mSyncUri = syncUri;
    }

    public void setGetServerIDUri(String getUserServerID) {
        mGetUserServerID = getUserServerID;
    }

    /**
     * Queues a mission completion for the next sync as gameId and badgeId joined by '|'; for
     * example, game 'g7' and badge 'b3' give 'g7|b3'. Because the storage is a set, completing the
     * same mission twice stores it once. Only saveCurrentData clears it, after a successful round.
     */
    public void addCompletedMission(Mission m)
    {
        final FilePref pref = DalrodexSdk.getAppPref();
        Set<String> missions = pref.getStringSet("last_completed_missions");
        String missionData = String.format("%s|%s", m.getGameId(), m.getBadgeId());
        missions.add(missionData);
        try {
            FilePref.Editor fe = pref.edit();
            fe.putStringSet("last_completed_missions", missions);
            fe.commit();
        }
        catch (FilePref.InvalidSetEntryException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when syncUserData reports Successful. Without a connection it returns
     * false and leaves mSyncStatus unchanged; a missing application is mapped to
     * FailureConnectionProblem.
     */
    @Override
    public boolean sync(Countdown timeout) {
        boolean synced = false;
        if (!mConnMon.isConnected()) {
            if (Ln.isVerboseEnabled()) {
                Ln.v("No data connection - cannot sync user data");
            }
        } else {
            if (Ln.isVerboseEnabled()) {
                Ln.v("Syncing user data from server...");
            }

            try {
                mSyncStatus = syncUserData(timeout);
            } catch (ApplicationNotFoundException e) {
                Ln.e(e);
                mSyncStatus = SyncUserDataStatus.FailureConnectionProblem;
                return synced;
            }

            if (mSyncStatus == SyncUserDataStatus.Successful) {
                synced = true;
            }
        }
        return synced;
    }

    /**
     * Retrieve the application this account is associated with.
     *
     * @throws ApplicationNotFoundException
     */
    private void loadAppIfNull() throws ApplicationNotFoundException {
        // Resolution runs only while nothing is cached, so after one successful lookup the same
        // application is reused.
        if (mApplication == null) {
            // In standalone mode a synthetic, non-viewable application is built from the package
            // name instead of querying the repository.
            if (DalrodexSdk.isStandalone(mContext)) {
                mApplication = new Application();

                final String packageName = mContext.getPackageName();
                mApplication.setExternalId(packageName);
                mApplication.setPackage(packageName);
                mApplication.setName(packageName);
                mApplication.setViewable(false);
            } else {
                try {
                    mApplication = mAppManager.getLocalRepository().getByPackage(mAndroidApp.getPackageName());
                } catch (IOException e) {
                    Ln.e(e, "AccountService cannot load current running app from repository");
                }
            }
        }

        // Also reached when the repository lookup returns null for the package.
        if (mApplication == null) {
            throw new ApplicationNotFoundException(mAndroidApp.getPackageName());
        }
    }

    /**
     * Verifies the current user credentials on the server, and updates local repositories accordingly.
     * If we have user credentials cached - validate them.
     * Otherwise (running for the first time after a clean install) -
     * attempt to retrieve user credentials from server.
     *
     * @throws ApplicationNotFoundException
     */
    private SyncUserDataStatus syncUserData(Countdown timeout) throws ApplicationNotFoundException {
        // Runs before the connectivity and URL checks, so a missing application is reported even
        // when the sync could not have run anyway.
        loadAppIfNull();

        SyncUserDataStatus result;
        if (!mConnMon.isConnected()) {
            if (Ln.isVerboseEnabled()) {
                Ln.v("No data connection - cannot sync user data");
            }
            result = SyncUserDataStatus.FailureConnectionProblem;
        } else if (mSyncUri == null) {
            if (Ln.isDebugEnabled()) {
                Ln.d("Cannot sync - no sync URL given. Did you call setsyncUri() before syncing?");
            }
            result = SyncUserDataStatus.FailureConnectionProblem;
        } else if (mGetUserServerID == null) {
            if (Ln.isDebugEnabled()) {
                Ln.d("Cannot sync - no get user server ID URL given. Did you call setGetServerIDUri() before syncing?");
            }
            result = SyncUserDataStatus.FailureConnectionProblem;
        } else {
            // Can sync to server, user login or retrieve data
            try {
                // If there's a logged in user (from cache), retreive session data to decide if we need to login again
                final UserSession userSession = login(timeout);

                // Needs the session from login for the userId field and the auth cookie, so login
                // must run first.
                final JSONObject userDataFromServer = sendUserData(timeout, userSession);

                // Only read-write adapters apply the server reply. This has to happen before
                // saveCurrentData so the stored baseline matches the balances the server returned.
                if (mAdapterType == SyncAdapterType.ReadWrite) {
                    updateLocalData(timeout, userDataFromServer);
                }

                // Reached only when no earlier step threw. The new baseline makes the next deltas
                // start from zero, and the pending completed missions are dropped because they
                // were just sent.
                saveCurrentData();

            } catch (SyncException e) {
                if (Ln.isDebugEnabled()) {
                    Ln.d("Login failed, returned status: %s", e.getStatus());
                }
                return e.getStatus();
            } catch (Exception e) {
                return SyncUserDataStatus.FailureInvalidResponse;
            }
            result = SyncUserDataStatus.Successful;
        }
        return result;
    }

    /**
     * Stores the current regular coin balance and experience as the baseline that sendUserData
     * subtracts on the next sync, and empties the completed-missions queue. Premium coins have no
     * stored baseline, so both log lines print 0 for them.
     */
    private void saveCurrentData()
    {
        final FilePref.Editor fe = DalrodexSdk.getAppPref().edit();
        fe.putInt("last_coin_balance", mAwardsManager.getCoinBalance(IAwardsManager.CoinType.Regular));
        fe.putInt("last_xp", mAwardsManager.getExperiencePoints());
        try{
            // Clearing the set here relies on every queued mission having been included in the
            // request just sent.
            fe.putStringSet("last_completed_missions", new HashSet<String>());
        }catch (FilePref.InvalidSetEntryException e){
            Ln.e(e, "UserDataDown invalid empty hashset!");
        }
        fe.commit();
        // The first log line reads the baseline back from preferences and the second reads the
        // live balances; after the commit above they should agree.
        if (Ln.isDebugEnabled()) {
            final FilePref outerPref = DalrodexSdk.getAppPref();
            Ln.d("saveCurrentData() New last levels %s sync: <Last: Coins=%d; PremiumCoins=%d; XP=%d>;",
                    mAdapterType.toString(),
                    outerPref.getInt("last_coin_balance", 0),
                    0,
                    outerPref.getInt("last_xp", 0)
            );

            Ln.d("saveCurrentData() New current levels %s sync: <Current: Coins=%d; PremiumCoins=%d; XP=%d>;",
                    mAdapterType.toString(),
                    mAwardsManager.getCoinBalance(IAwardsManager.CoinType.Regular),
                    0,
                    mAwardsManager.getExperiencePoints()
            );
        }
    }

    /**
     * Applies a successful server reply: it stores the tutorial flag, overwrites the balances and
     * marks unlocked missions completed. A missing or mistyped field raises JSONException, which
     * becomes FailureInvalidResponse. Because the steps run in order, fields read before the
     * failing one may already have been applied.
     */
    private void updateLocalData(Countdown timeout, JSONObject userDataFromServer) throws SyncException {
        final FilePref pref = DalrodexSdk.getAppPref();
        final FilePref.Editor fe = pref.edit();

        try {
            boolean tutorialPart1 = userDataFromServer.getBoolean("TutorialPart1");
            // Its value is discarded, but getBoolean still throws on a reply that lacks
            // TutorialPart2, so the whole update fails for such a reply.
            userDataFromServer.getBoolean("TutorialPart2");
            int coins = userDataFromServer.getInt("Coins");
            int premiumCoins = userDataFromServer.getInt("PremiumCoins");
            int xp = userDataFromServer.getInt("Xp");
            if (Ln.isDebugEnabled()) {
                Ln.d("updateLocalData() New levels received on %s sync: <New: Coins=%d; PremiumCoins=%d; XP=%d>;",
                    mAdapterType.toString(),
                    coins,
                    premiumCoins,
                    xp
                );
            }
            // Update the repository, so next execution of the app
            // won't show message again
            TutorialState newGTState = new TutorialState();
            // A fresh TutorialState is saved, and only the part 1 flag from the server is set on
            // it.
            newGTState.setTutorialPart1Displayed(tutorialPart1);
            mGTStateRepo.save(newGTState);

            // Server values are capped at 745000. For example, a reply with Coins=800000 stores
            // 745000, while Coins=1200 is stored unchanged.
            mAwardsManager.setCoinBalance(IAwardsManager.CoinType.Regular, Math.min(coins, 745000));
            mAwardsManager.setCoinBalance(IAwardsManager.CoinType.Premium, Math.min(premiumCoins, 745000));
            mAwardsManager.setExperiencePoints(Math.min(xp, 745000));

            final JSONArray unlockedMissions = userDataFromServer.getJSONArray("UnlockedMissions");
            // Raised before any mission is touched so that the observer ignores the updates below.
            // The finally block lowers it again even when parsing fails.
            mIsCurrentlyUpdatingMissions = true;
            // Loaded once and written back after the loop, so entries from earlier syncs are kept
            // and repeated ids collapse into one.
            Set<String> nonExistingMissions = DalrodexSdk.getAppPref().getStringSet("non.existing.unlocked.missions");
            for (int i = 0; i < unlockedMissions.length(); i++) {
                JSONObject currentUnlockedMission = unlockedMissions.getJSONObject(i);

                Mission existingMission = null;

                // A repository IOException is logged and then handled as if the mission were
                // missing, so that mission is parked as well.
                try {
                    existingMission = mMissionRepository.get(currentUnlockedMission.getString("AppName"), currentUnlockedMission.getString("MissionId"));
                } catch (IOException e) {
                    Ln.e("updateLocalData() - failed getting mission for app %s with id %s", currentUnlockedMission.getString("AppName"), currentUnlockedMission.getString("MissionId"));
                }

                // Missions not found locally are stored as 'AppName|MissionId', the format
                // getNonExistingUnlockedMissionId produces, so that
                // removeNonExistingUnlockedMission can later drop them by the same id.
                if (existingMission == null) {
                    if (Ln.isDebugEnabled()) {
                        Ln.v("updateLocalData() Got an unlocked mission which we currently don't have: AppName: %s; MissionId: %s, unlock will be defered to sync",
                                currentUnlockedMission.getString("AppName"),
                                currentUnlockedMission.get("MissionId"));
                    }

                    // Unable to find mission with matching AppName and MissionId, save it for later
                    Application app = new Application();
                    app.setExternalId(currentUnlockedMission.getString("AppName"));
                    String nonExistingId = getNonExistingUnlockedMissionId(currentUnlockedMission.getString("AppName"), currentUnlockedMission.getString("MissionId"));
                    nonExistingMissions.add(nonExistingId);
                } else {
                    // Update existing mission
                    existingMission.setCompleted(true);
                    try {
                        mMissionRepository.update(existingMission);
                    } catch (IOException e) {
                        Ln.e("updateLocalData() - failed updating mission for app %s with id %s", existingMission.getGameId(), existingMission.getBadgeId());
                    }
                }
            }
            try {
                // This commit is the only write made through the editor taken at the start of the
                // method.
                fe.putStringSet("non.existing.unlocked.missions", nonExistingMissions)
                  .commit();
            } catch (FilePref.InvalidSetEntryException e) {
                Ln.e(e, "updateLocalData() invalid nonExistingUnlockedMissions hashset given");
            }
        } catch (JSONException e) {
            throw new SyncException(
                    e, "updateLocalData() - Failed parsing json from server",
                    SyncUserDataStatus.FailureInvalidResponse);
        } finally {
            mIsCurrentlyUpdatingMissions = false;
        }
    }

    /**
     * Posts the changes made since the last successful sync and returns the server's 'd' object.
     * Each delta is the current value minus the baseline: 150 coins now against a stored 100 sends
     * coinsToAdd 50, and spending down to 80 sends -20. Premium coins are always sent as 0.
     * Network failures become FailureConnectionProblem, and server errors or bad JSON become
     * FailureInvalidResponse.
     */
    private JSONObject sendUserData(Countdown timeout, UserSession userSession) throws SyncException {
        final FilePref pref = DalrodexSdk.getAppPref();
        // Sent as timestamp, with 0 when no value has been stored yet.
        final long lastTimestamp=pref.getLong("last_user_data_sync", 0);
        int coins = mAwardsManager.getCoinBalance(IAwardsManager.CoinType.Regular);
        int premiumCoins = 0;
        int xp = mAwardsManager.getExperiencePoints();
        int lastCoins= pref.getInt("last_coin_balance", 0);
        int lastPremiumCoins = 0;
        int lastXp = pref.getInt("last_xp", 0);
        int dCoins=coins-lastCoins;
        int dPrimiumCoins=premiumCoins-lastPremiumCoins;
        int dXp=xp-lastXp;

        final JSONObject jsonToSend = new JSONObject();
        // The injector lookup and the timeout read below run only when debug logging is on.
        if (Ln.isDebugEnabled()) {
            Ln.d("sendUserData() - Performing %s sync: <Current: Coins=%d; PremiumCoins=%d; XP=%d>; <Last: Coins=%d; PremiumCoins=%d; XP=%d>; <Diff: Coins=%d; PremiumCoins=%d; XP=%d>",
                    mAdapterType.toString(),
                    coins,
                    premiumCoins,
                    xp,
                    lastCoins,
                    lastPremiumCoins,
                    lastXp,
                    dCoins,
                    dPrimiumCoins,
                    dXp
            );

            final IAccountService accountService = MoDi.getInjector(mContext).getInstance(IAccountService.class);
            Ln.d("sendUserData() UserSession: %s", userSession);
            Ln.d("sendUserData() ClientUserId: %s", accountService.getClientUserId());
            Ln.d("sendUserData() Timeout Remaining: %d", timeout.remaining());
        }
        // The stored part 1 flag is sent as tutorialPart1, while tutorialPart2 is always sent as
        // false.
        TutorialState tutorialState = mGTStateRepo.load();

        try {
            jsonToSend.put("userId", userSession.getUserId());
            jsonToSend.put("xpToAdd", dXp);                                         // int
            jsonToSend.put("coinsToAdd", dCoins);                                   // int
            jsonToSend.put("premiumCoinsToAdd", dPrimiumCoins);                     // int
            jsonToSend.put("timestamp", lastTimestamp);
            jsonToSend.put("appName", mApplication.getName());                      // String
            jsonToSend.put("tutorialPart1", tutorialState.wasTutorialPart1Displayed());       // boolean
            jsonToSend.put("tutorialPart2", false);       // boolean

            // Each queued entry is split at its first '|' only, so 'g7|b3' becomes AppName g7 and
            // MissionId b3. Entries written by addCompletedMission always contain '|', which gives
            // ids two elements.
            Set<String> completedMissions = pref.getStringSet("last_completed_missions");
            JSONArray jsonMissions = new JSONArray();
            for (String mission : completedMissions)
            {
                JSONObject jO = new JSONObject();
                String [] ids = mission.split("\\|", 2);
                jO.put("AppName", ids[0]);
                jO.put("MissionId", ids[1]);
                jsonMissions.put(jO);
            }
            jsonToSend.put("missionsToUnlock", jsonMissions);
            // The facebookData key is added only when at least one profile field was found.
            JSONObject jsonFacebookData = createFacebookJsonObject(); //Get Facebook data if exist
            if (jsonFacebookData != null) {
                jsonToSend.put("facebookData", jsonFacebookData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpUtils.HttpDownloadResult<String> httpDownloadResult;
        try {
            // The remaining countdown, truncated to int, sets the client's timeout and also the
            // request's below, so both shrink as earlier steps use up time.
            final IHttpClient httpClient = mHttpFactory.create((int)timeout.remaining());

            // The session token travels as a cookie scoped to the sync host and the root path. It
            // is attached only when the factory returns a SafeHttpClient.
            final BasicClientCookie authCookie = new BasicClientCookie("MoCookie", userSession.getToken());
            final URL url = new URL(mSyncUri);
            authCookie.setDomain(url.getHost());
            authCookie.setPath("/");

            if (httpClient instanceof SafeHttpClient) {
                ((SafeHttpClient)httpClient).getCookieStore().addCookie(authCookie);
            } else {
                Ln.w("Weird... expected a SafeHttpClient. Cookie will not be stored");
            }

            if (Ln.isDebugEnabled()) {
                Ln.d("sendUserData() SyncUri: %s Sending User Data: %s", mSyncUri, jsonToSend.toString());
            }

            httpDownloadResult = HttpUtils.downloadDataAsString(
                    mSyncUri,
                    httpClient,
                    HttpUtils.HttpRequestType.POST,
                    null,
                    null,
                    null,
                    jsonToSend.toString(),
                    (int)timeout.remaining());
        } catch (Exception e) {
            throw new SyncException(e, "An exception has occured", SyncUserDataStatus.FailureConnectionProblem);
        }

        // A null result is treated as a connection failure rather than as a bad response.
        if (httpDownloadResult == null) {
            throw new SyncException("Http response from server is null", SyncUserDataStatus.FailureConnectionProblem);
        }

        final String events = httpDownloadResult.getResult();
        final long receivedTimestamp=httpDownloadResult.getServerCurrentTimestamp();
        if (Ln.isDebugEnabled()){
            if(mAdapterType == SyncAdapterType.ReadWrite) {
                Ln.d("sendUserData() Received from server: %s", events);
            }
        }
        try {
            final JSONObject eventsFromServer = new JSONObject(events);

            // A reply without 'd' is read as a server error object. If those error fields are
            // missing too, the JSONException path below reports FailureInvalidResponse instead.
            if (!eventsFromServer.has("d")) {
                String exceptionDetail = eventsFromServer.getString("ExceptionDetail");
                String exceptionType = eventsFromServer.getString("ExceptionType");
                String message = eventsFromServer.getString("Message");
                throw new SyncException(
                        AndroidUtils.usFormat("Got an exception from server: Type: %s; message: %s; details: %s", exceptionType, message, exceptionDetail),
                        SyncUserDataStatus.FailureInvalidResponse);
            }

            final JSONObject d = eventsFromServer.getJSONObject("d");

            final boolean isCoinsUpdateValid = d.getBoolean("IsCoinsUpdateValid");
            final boolean isPremiumCoinsUpdateValid = d.getBoolean("IsPremiumCoinsUpdateValid");

            // If either flag is false, the whole sync fails with FailureInsufficientFunds. Nothing
            // local is updated and the baseline does not move, so the same deltas and queued
            // missions are sent again next time.
            if (!isCoinsUpdateValid || !isPremiumCoinsUpdateValid) {
                throw new SyncException(AndroidUtils.usFormat("Insufficient funds when syncing user data: CoinsUpdate: %s; PremiumCoinsUpdate: %s", isCoinsUpdateValid, isPremiumCoinsUpdateValid),
                        SyncUserDataStatus.FailureInsufficientFunds);
            }

            // isNull is true both for an explicit null and for a missing key, so updateLocalData
            // can rely on the array being present.
            if (d.isNull("UnlockedMissions")) {
                throw new SyncException("Invalid unlocked missions", SyncUserDataStatus.FailureInvalidMissions);
            }

            if (Ln.isDebugEnabled()) {
                Ln.d("sendUserData() - UserDataSyncAdapter new timestamp %d retreived from server",receivedTimestamp);
            }

            return d;
        } catch (JSONException e) {
            throw new SyncException(e, "Failed parsing response JSONS", SyncUserDataStatus.FailureInvalidResponse);
        }
    }


    /**
     * Builds the facebookData object from the stored profile, mapping profile keys to request
     * keys, for example fName to FName and birthday to BirthDayUnixTime. It returns null when no
     * field was copied, so the caller leaves the key out. Each call is placed before '||
     * didSetData' so that it always runs; with the operands swapped, short-circuiting would skip
     * every field after the first hit.
     */
    private JSONObject createFacebookJsonObject() throws JSONException {
        JSONObject jsonFacebookData = new JSONObject();
        Boolean didSetData = false;
        HashMap<String, String> facebookMap = FacebookSocialNetwork.getProfileInfo(mContext);

        didSetData = insertFacebookDataToJsonObjectFromFacebookMap(facebookMap, "userId", "FacebookUserId", jsonFacebookData) ||
                didSetData;
        didSetData = insertFacebookDataToJsonObjectFromFacebookMap(facebookMap, "fName", "FName", jsonFacebookData) || didSetData;
        didSetData = insertFacebookDataToJsonObjectFromFacebookMap(facebookMap, "lName", "LName", jsonFacebookData) || didSetData;
        didSetData = insertFacebookDataToJsonObjectFromFacebookMap(facebookMap, "gender", "Gender", jsonFacebookData) || didSetData;
        didSetData = insertFacebookDataToJsonObjectFromFacebookMap(facebookMap, "locale", "Locale", jsonFacebookData) || didSetData;
        didSetData = insertFacebookDataToJsonObjectFromFacebookMap(facebookMap, "location", "LastLocation", jsonFacebookData) || didSetData;
        didSetData = insertFacebookDataToJsonObjectFromFacebookMap(facebookMap, "birthday", "BirthDayUnixTime", jsonFacebookData) || didSetData;
        didSetData = insertFacebookDataToJsonObjectFromFacebookMap(facebookMap, "age", "Age", jsonFacebookData) || didSetData;
        didSetData = insertFacebookDataToJsonObjectFromFacebookMap(facebookMap, "email", "Email", jsonFacebookData) || didSetData;

        if (!didSetData) {
            //we have no facebook data so we will send none
            jsonFacebookData = null;
        }

        return jsonFacebookData;
    }

    /**
     * Copies one profile value under jsonObjectKey when the map contains facebookMapKey, and
     * reports whether it did.
     */
    private boolean insertFacebookDataToJsonObjectFromFacebookMap(HashMap<String, String> facebookMap, String facebookMapKey, String jsonObjectKey, JSONObject dataJsonObject) throws JSONException {
        boolean  didInsertData = false;
        if (facebookMap.containsKey(facebookMapKey) && (facebookMap.get(facebookMapKey)!="NA")) {
            didInsertData = true;
            dataJsonObject.put(jsonObjectKey, facebookMap.get(facebookMapKey));
        }

        return didInsertData;
    }

    /**
     * Returns the cached session, logging in again first if it is invalid or no relogin was done yet.
     * @throws SyncException if the login request fails or its response cannot be parsed
     */
    private UserSession login(Countdown timeout) throws SyncException {
        final FilePref pref = DalrodexSdk.getAppPref();

        // On a first run there is no stored id or token, and the default expiration of 0 makes the
        // session expired, so a login is always made.
        String userId = pref.getString("user_id", null);
        String token = pref.getString("session_token", null);
        long tokenExpiration = pref.getLong("session_token_expiration", 0);
        long timeStamp = pref.getLong("UserData.server.timestamp", 0);
        // Until a login succeeds and stores true here, login runs even when the cached session is
        // still valid.
        boolean relogin=pref.getBoolean("UserData.done.relogin.after.update", false);

        UserSession result = new UserSession(userId, token, tokenExpiration);
        final IHttpClient httpClient=mHttpFactory.create((int)timeout.remaining());

        if ( !result.isValid() || !relogin) {
            if (Ln.isDebugEnabled()) {
                Ln.d("login() - Session is invalid, logging in...");
            }
            try {
                final String urlToLogin = mGetUserServerID;

                final IAccountService accountService = MoDi.getInjector(mContext).getInstance(IAccountService.class);
                final IAccountService.ClientUserId clientUserId = accountService.getClientUserId();

                // Extra parameters are appended with a leading '&', so the template needs to
                // already contain a query string.
                String urlToLoginFormatted =
                        urlToLogin.replace("{clientUserId}", clientUserId.getUserId())
                                  .replace("{idType}", clientUserId.getType().toString());

                // Add device and phone operator to the url
                if (StringUtils.isNotEmpty(Build.MODEL)) {
                    // Each optional value is URI-encoded and added only when present.
                    urlToLoginFormatted += "&device=" + Uri.encode(Build.MODEL);
                }

                String imsi = AndroidUtils.getSubscriberId(mContext);

                if (imsi != null) {
                    urlToLoginFormatted += "&userImsi=" + Uri.encode(imsi);
                }

                final String androidId = AndroidUtils.getAndroidId(mContext);

                if (androidId != null) {
                    urlToLoginFormatted += "&userAndroidId=" + Uri.encode(androidId);
                }

                final HttpUtils.HttpDownloadResult<String> httpDownloadResult = HttpUtils.downloadDataAsString(
                        urlToLoginFormatted,
                        httpClient,
                        HttpUtils.HttpRequestType.GET,
                        null,
                        null,
                        null,
                        null,
                        (int)timeout.remaining());

                if (httpDownloadResult != null) {
                    final String jsonString = httpDownloadResult.getResult();
                    if (Ln.isVerboseEnabled()) {
                        Ln.v("login() - Login JSON Returned: %s", jsonString);
                    }
                    final JSONObject json = new JSONObject(jsonString);
                    final JSONObject d = json.getJSONObject("d");
                    userId = d.getString("ServerUserId");
                    token = d.getString("Token");
                    // The token lifetime arrives in minutes; for example, 30 becomes 1,800,000 ms
                    // added to the current time to give an absolute expiry.
                    long timePeriodInMilliseconds = d.getLong("TokenExpirationTimeInMinutes") * 60 * 1000;
                    tokenExpiration = new Date().getTime() + timePeriodInMilliseconds;
                    timeStamp= httpDownloadResult.getServerCurrentTimestamp();

                    // Persist the results on the local storage
                    pref.edit()
                            .putString("user_id", userId)
                            .putString("session_token", token)
                            .putLong("session_token_expiration", tokenExpiration)
                            .putLong("UserData.server.timestamp", timeStamp)
                            .putBoolean("UserData.done.relogin.after.update", true)
                            .commit();
                } else {
                    // With a null response nothing is stored, and the session built from the
                    // cached values is returned even if it is not valid.
                    if (Ln.isDebugEnabled()) {
                        Ln.d("login() Cannot retrieve data from server, got null - cannot sync user data");
                    }
                }
            } catch (JSONException e) {
                Ln.e(e);
                throw new SyncException(e, "login() - JSON Parse failure", SyncUserDataStatus.FailureInvalidResponse);
            } catch (Exception e) {
                throw new SyncException(e, "login() - An exception occured", SyncUserDataStatus.FailureConnectionProblem);
            }
        }

        // Rebuilt so that values from a fresh login replace the cached ones.
        result = new UserSession(userId, token, tokenExpiration);

        return result;
    }

    /**
     * Carries the status that syncUserData returns when one of its steps fails.
     */
    private static class SyncException extends Exception {
        private final SyncUserDataStatus mStatus;

        public SyncException(Exception e, String string, SyncUserDataStatus status) {
            super(string, e);
            mStatus = status;
        }

        public SyncException(String string, SyncUserDataStatus status) {
            super(string);
            mStatus = status;
        }

        public SyncUserDataStatus getStatus() {
            return mStatus;
        }
    }

    /**
     * Holds a user id, a token and an absolute expiry time in epoch milliseconds, none of which
     * change after construction.
     */
    public static class UserSession {
        private final String mUserId;
        private final String mToken;
        private final long mTokenExpiration;

        public UserSession(String userId, String token, long tokenExpiration) {
            mUserId = userId;
            mToken = token;
            mTokenExpiration = tokenExpiration;
        }

        private boolean expired() {
            // Expiry is inclusive: at exactly mTokenExpiration the session already counts as
            // expired.
            return new Date().getTime() >= mTokenExpiration;
        }

        public boolean isValid() {
            // A session is valid only when it has not expired and both the id and the token are
            // non-null.
            return !expired() && mUserId != null && mToken != null;
        }

        public String getUserId() {
            return mUserId;
        }

        public String getToken() {
            return mToken;
        }

        /**
         * Used by the debug logging in sendUserData.
         */
        @Override
        public String toString() {
            // The token is masked so that it does not end up in logs
            return AndroidUtils.usFormat("Valid=%b, UserId: %s, Token: %s, TokenExpiration: %s",
                isValid(),
                mUserId,
                mToken != null ? "***" : null,
                new Date(mTokenExpiration));
        }
    }

    /**
     * Outcome of a sync attempt; syncUserData returns Successful only when every step completed.
     */
    public enum SyncUserDataStatus {
        Successful,
        FailureConnectionProblem,
        FailureInsufficientFunds,
        FailureInvalidResponse,
        FailureInvalidMissions,
    }


    /**
     * Returns the server-unlocked missions that updateLocalData could not find locally, each
     * stored as 'AppName|MissionId'.
     */
    public Set<String> getNonExistingUnlockedMissions()
    {
        return DalrodexSdk.getAppPref().getStringSet("non.existing.unlocked.missions");
    }

    /**
     * Uses the same format that updateLocalData stores; for example, app 'a1' and mission 'm2'
     * give 'a1|m2'.
     */
    public String getNonExistingUnlockedMissionId(String appName, String missionId)
    {
        return appName + "|" + missionId;
    }

    /**
     * Writes back only when the entry was present, so removing an unknown id leaves the
     * preferences untouched.
     */
    public void removeNonExistingUnlockedMission(String mission)
    {
        Set<String> missions = getNonExistingUnlockedMissions();
        if (missions.remove(mission))
        {
            if (Ln.isDebugEnabled()) {
                Ln.d("Removing %s from nonexisting missions list", mission);
            }
            try {
                DalrodexSdk.getAppPref().edit().putStringSet("non.existing.unlocked.missions", missions).commit();
            } catch (FilePref.InvalidSetEntryException e) {
                // The failure is logged only when debug logging is on and is otherwise silent.
                if (Ln.isDebugEnabled()) {
                    Ln.e(e, "Unable to store set when removing '%s'", mission);
                }
            }
        }
    }

    /**
     * Chosen by subclasses through mAdapterType. ReadOnly sends deltas without applying the
     * server's reply.
     */
    protected enum SyncAdapterType {
        ReadOnly,
        ReadWrite
    }
}
