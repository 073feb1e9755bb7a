/*
 * Serves the running game's cloud variables, badges, update checks and a client user id. Most
 * calls first resolve the game's Application record from the app manager's local repository by the
 * Android package name and cache it in a field, so one successful lookup serves later calls. Cloud
 * variables go through the cloud variable repository and badges through the awards manager, both
 * keyed by that record. Version and update checks read reserved cloud keys and fall back to
 * defaults on failure, and the user id comes from a stored GUID, the subscriber id or the Android
 * id, in that order.
 */
package norrolio.common.services.account.impl;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

import norrolio.common.services.account.ApplicationNotFoundException;
import norrolio.common.services.account.IAccountService;
import norrolio.common.services.sync.SyncService;
import norrolio.common.utils.AndroidUtils;
import norrolio.common.utils.FilePref;
import norrolio.common.utils.Inject;
import norrolio.common.utils.L;
import norrolio.common.utils.Ln;
import norrolio.common.utils.MoDi;
import norrolio.gameconsole.common.IResourceHelper;
import norrolio.gameconsole.core.models.Application;
import norrolio.gameconsole.core.repositories.ICloudVariableRepository;
import norrolio.gameconsole.services.IAppManager;
import norrolio.gameconsole.services.IAwardsManager;
import norrolio.gameconsole.sync.UserDataDownSyncAdapter;

public class AccountServiceImpl implements IAccountService {

	private final IAppManager mAppManager;
	private final ICloudVariableRepository mCloudRepository;
	private final IAwardsManager mAwardsManager;
	private Application mApplication;
	private final android.app.Application mAndroidApp;
	private final Executor mExecutor;
	private final UserDataDownSyncAdapter mUserDataSyncAdapter;
	private final SyncService mSyncService;

	@Inject
	public AccountServiceImpl(android.app.Application app,
			IAppManager appManager,
			ICloudVariableRepository cloudVardRepo,
			IAwardsManager awardsManager,
			Executor executor,
			UserDataDownSyncAdapter userDataAdapter,
			SyncService syncService)
	{
		mAndroidApp = app;
		mAppManager = appManager;
		mCloudRepository = cloudVardRepo;
		mAwardsManager = awardsManager;
		mExecutor = executor;
		mUserDataSyncAdapter = userDataAdapter;
		mSyncService = syncService;
	}

	/**
	 * Resolves the Application record only when not cached. A repository IOException is logged and
	 * swallowed, so it surfaces as ApplicationNotFoundException; because the field stays null, the
	 * next call tries the lookup again.
	 */
	private void loadAppIfNull() throws ApplicationNotFoundException {
		if (null == mApplication) {
			try {
				mApplication = mAppManager.getLocalRepository().getByPackage(mAndroidApp.getPackageName());
			} catch (IOException e) {
				Ln.e(e, "AccountService cannot load current running app from repository");
			}
		}
		if (null == mApplication)
			throw new ApplicationNotFoundException(mAndroidApp.getPackageName());
	}

	@Override
	public float getCloudVariable(String key)
			throws ApplicationNotFoundException {
		if (null == mApplication)
			this.loadAppIfNull();
		
		if (Ln.isDebugEnabled()) Ln.d("getCloudVar(\"%s\") called...", key);

		// Game keys are namespaced with a prefix, so "score" is looked up as "GAME:score".
		String keyName = AccountServiceImpl.getGameVarKey(key);
		
		float value;

		try {
			if (Ln.isDebugEnabled()) Ln.d("Querying Key: '%s' in App: '%d'...", keyName, mApplication.getID());
			value = mCloudRepository.queryCloudValue(mApplication, keyName);
			if (Ln.isDebugEnabled()) Ln.d("Got value: '%f'", value);
		} catch (IllegalArgumentException e) {
			if (Ln.isDebugEnabled()) Ln.d("Key not found");
			value = Float.NaN;
		}
		
		return value;
	}

	@Override
	public void setCloudVariable(String key, float value)
			throws ApplicationNotFoundException {
		if (null == mApplication)
			this.loadAppIfNull();
		
		if (Ln.isDebugEnabled()) Ln.v("setCloudVar(\"%s\", %f) called...", key, value);

		// Uses the same prefix as getCloudVariable so a stored value reads back under the caller's
		// key.
		String keyName = AccountServiceImpl.getGameVarKey(key);
		
		if (Ln.isVerboseEnabled()) Ln.v("Storing value under key: '%s' in app: %s", keyName, value);
		mCloudRepository.storeCloudValue(mApplication, keyName, value);
	}

	public static final String getGameVarKey(String key) {
		return AndroidUtils.usFormat("%s%s", "GAME:", key);
	}

	@Override
	public void setAllCloudVariables(Map<String, Float> values)
			throws ApplicationNotFoundException {
		if (null == mApplication)
			this.loadAppIfNull();

		if (Ln.isVerboseEnabled()) Ln.v("setAllCloudVariables(\"%s\") called...", values.toString());
		
		// Keys are passed as given, without the GAME: prefix the single-value methods add.
		mCloudRepository.bulkUpdate(mApplication, values);
	}

	@Override
	public void unlockBadge(String badgeName) throws ApplicationNotFoundException {
		if (null == mApplication)
			this.loadAppIfNull();

		mAwardsManager.unlockBadge(mApplication, badgeName);
	}

	@Override
	public boolean isBadgeUnlocked(String badgeName)
			throws ApplicationNotFoundException {
		if (null == mApplication)
			this.loadAppIfNull();

		return mAwardsManager.isBadgeUnlocked(mApplication, badgeName);
	}

	@Override
	public boolean isBadgeEnabled(String badgeName) {
		return true;
	}

	@Override
	public norrolio.common.services.account.IAccountService.Version getLatestGameVersion() {
        // Starts from the installed version and replaces it only when all three reserved cloud
        // values are present. E.g. installed 1.2.3 with cloud values 2.0, 0.0 and 5.0 gives 2.0.5;
        // if any is NaN, 1.2.3 is returned. intValue truncates, so 2.9 becomes 2.
        int [] arrVersion = AndroidUtils.getMyVersion(mAndroidApp);
			Version version = new Version();
			version.major = arrVersion[0];
			version.minor = arrVersion[1];
			version.build = arrVersion[2];


			try
			{

			this.loadAppIfNull();

			try
			{
				Float majorF;
				Float minorF;
				Float buildF;

				majorF = mCloudRepository.queryCloudValue(mApplication, "@@UPDATE_GAME_LATEST_VERSION_MAJOR");
				minorF = mCloudRepository.queryCloudValue(mApplication, "@@UPDATE_GAME_LATEST_VERSION_MINOR");
				buildF = mCloudRepository.queryCloudValue(mApplication, "@@UPDATE_GAME_LATEST_VERSION_BUILD");

				if (!Float.isNaN(majorF) &&
						!Float.isNaN(minorF) &&
						!Float.isNaN(buildF)) {

					version.major = majorF.intValue();
					version.minor = minorF.intValue();
					version.build = buildF.intValue();
				}
			}
			catch (IllegalArgumentException e)
			{
				L.w(e, "cannot retrieve latest game version from storage, reverting to %s", version);
			}
			}
			catch (ApplicationNotFoundException e)
			{
				// Without the app record the installed version is returned unchanged.
				Ln.e(e, "getLatestVersion Failed!");
			}
			return version;
	}

	@Override
	public boolean isUpdateMandatory() {
		boolean result = false;

		try
		{
			this.loadAppIfNull();

			Float isUpdateMandatoryF  = mCloudRepository.queryCloudValue(mApplication, "@@UPDATE_IS_MANDATORY");

			// Unboxed comparison: only a value equal to 1 sets true; 0, 2 or NaN leave it false. A
			// missing key or app also yields false.
			if (isUpdateMandatoryF == 1) {
				result = true;
			}
			else {
				result = false;
			}
		}
		catch (IllegalArgumentException e)
		{
			Ln.e(e, "isUpdateMadatory var not in cloud repository, resorting to false");
		}
		catch (ApplicationNotFoundException e)
		{
			Ln.e(e, "isUpdateMandatory Failed!");
		}

		return result;
	}

	@Override
	public ClientUserId getClientUserId() {

		// A stored GUID wins; otherwise the subscriber id is used if its trimmed length is exactly
		// 15, else the Android id. E.g. a null or 10-character subscriber id gives an
		// AndroidId-typed result.
		ClientUserId id = retrieveClientUserIdGuid();

		if (id == null) {
			ClientUserId.UserIdType type = ClientUserId.UserIdType.IMSI;
			String userId = AndroidUtils.getSubscriberId(mAndroidApp);

			if (userId == null || userId.trim().equals("") || userId.trim().length() != 15) {
				type = ClientUserId.UserIdType.AndroidId;
				userId = AndroidUtils.getAndroidId(mAndroidApp);
			}

			id = new ClientUserId(userId, type);
		}

		return id;
	}

	/**
	 * Returns null when no GUID is in the file preferences and no SD card is present, or when
	 * writing a new GUID fails.
	 */
	private ClientUserId retrieveClientUserIdGuid() {

		FilePref pref = new FilePref(mAndroidApp, AccountServiceImpl.class.getName());

		final String PREF_KEY = "userId_GUID";

		String guid = pref.getString(PREF_KEY, null);

		// We should try retrieving from sdcard
		if (guid == null && AndroidUtils.hasSdCard()) {
			// Generated up front and also used as the length check: a UUID string is 36
			// characters, so a file value of any other length is replaced.
			String newGuid = UUID.randomUUID().toString();

			String guidFileName =  AndroidUtils.usFormat("%s/%s", ".norrolio_dalrodex", "user_id_guid");
			IResourceHelper resourceHelper = MoDi.getInjector(mAndroidApp).getInstance(IResourceHelper.class);

			// A valid GUID read from the file is returned without being copied into the
			// preferences, so later calls read the file again.
			guid = resourceHelper.readExternalFile(guidFileName);

			// Generate new GUID
			if (guid == null || guid.length() != newGuid.length()) {

				// The file is written first and the preference only after a successful write, so
				// both hold the same GUID.
				boolean wroteNewGuid = resourceHelper.writeExternalFile(guidFileName, newGuid);

				if (wroteNewGuid) {
					pref.edit().putString(PREF_KEY, newGuid).commit();

					if (Ln.isDebugEnabled())
						Ln.d("Generated user id guid: %s, stored in sdcard and saved into file pref", newGuid);

	     			guid = newGuid;
				} else {
					if (Ln.isDebugEnabled())
						Ln.d("Failed writing user id GUID!");

					guid = null;
				}
			}
			else
				if (Ln.isDebugEnabled())
					Ln.d("Guid is valid!");
		}

		return guid != null ? new ClientUserId(guid, ClientUserId.UserIdType.GUID) : null;
	}
}
