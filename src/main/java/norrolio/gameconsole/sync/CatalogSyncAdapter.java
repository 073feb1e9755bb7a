/*
 * Fills the app repository from one of two sources: sync fetches from the server when the adapter
 * is configured and the device is connected, and bootstrap reads the bundled assets. Each passes a
 * retrieval strategy and one countdown to performCatalogSync. That method fetches categories and
 * resolutions, picks a catalog size, fetches that catalog, merges each game with what is stored,
 * creates new games in one batch and writes categories last. configure must run first, and each
 * entry point records its progress only after a full pass.
 */
package norrolio.gameconsole.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import norrolio.common.services.sync.SyncAdapter;
import norrolio.common.utils.Countdown;
import norrolio.common.utils.Inject;
import norrolio.common.utils.Ln;
import norrolio.gameconsole.bootstrap.AbstractBootstrapper;
import norrolio.gameconsole.common.IResourceHelper;
import norrolio.gameconsole.common.StringUtils;
import norrolio.gameconsole.core.models.Application;
import norrolio.gameconsole.core.repositories.IAppRepository;
import norrolio.gameconsole.services.IConnectivityMonitor;
import norrolio.gameconsole.sync.retrival.CatalogSize;
import norrolio.gameconsole.sync.retrival.LocalAssetsRetrivalStrategy;
import norrolio.gameconsole.sync.retrival.ServerRetrivalStrategy;
import norrolio.gameconsole.sync.retrival.SyncDataRetrivalStrategy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs the catalog (categories, and the games listed for the screen size closest to this
 * device's) from the server (sync) or from the bundled assets (bootstrap) into the app
 * repository. The running game itself is always kept there as Installed.
 *
 * Formats: categories ["name",…]; resolutions [{"Width":w,"Height":h},…]; catalog
 * [{"id","name","package","description","market","free","new","sort","categories":{name:order},
 * "thumbnail"},…], "thumbnail" being an image URL (asset path when bootstrapping).
 */
public class CatalogSyncAdapter extends AbstractBootstrapper implements SyncAdapter {

	private final Context mContext;
	private final IAppRepository mAppRepository;
	private final IResourceHelper mResourceHelper;
	private final IConnectivityMonitor mConnMon;
	private final SyncAdaptersUtils mAdapterUtil;

	private String mCategoriesUrl;
	private String mResolutionsUrl;
	private String mCatalogUrl;
	private String mMissionsUrl;
	/**
	 * Stays false until configure runs; sync and bootstrap both return false without it.
	 */
	private boolean mConfigured = false;
	/**
	 * Read from the strategy during performCatalogSync; sync saves it through the adapter utility
	 * only when the run succeeds.
	 */
	private long mCurrentServerSyncTime;

	@Inject
	public CatalogSyncAdapter(Context context, IAppRepository appRepository, IResourceHelper resourceHelper,
							  IConnectivityMonitor connMon) {
		super(UUID.fromString("3b0d9c6e-51f2-4a8e-b7c4-9a2e6d1f0c35"));
		mContext = context;
		mAppRepository = appRepository;
		mResourceHelper = resourceHelper;
		mConnMon = connMon;
		mAdapterUtil = new SyncAdaptersUtils(mContext, "CatalogSyncAdapter");
	}

	/**
	 * Must be called before sync or bootstrap; the URLs go only to the server strategy, never to
	 * the asset one.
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
		return "catalog";
	}

	@Override
	public boolean sync(Countdown timeout) {
		boolean success;
		if (!mConfigured) {
			Ln.w("CatalogSyncAdapter wasn't configured - will not sync");
			success = false;
		} else if (!mConnMon.isConnected()) {
			Ln.v("No data connection - cannot sync catalog");
			success = false;
		} else {
			long lastSyncTimestamp = mAdapterUtil.LoadAdapterTimestamp();
			success = performCatalogSync(new ServerRetrivalStrategy(lastSyncTimestamp, true,
					mCategoriesUrl, mResolutionsUrl, mCatalogUrl, mMissionsUrl), timeout);
			if (success) {
				// The server's time from this run is saved, not the device clock; after a failure
				// the old timestamp stays, so the next sync asks from the same point.
				mAdapterUtil.SaveAdapterTimestamp(mCurrentServerSyncTime);
			}
		}
		return success;
	}

	@Override
	public boolean bootstrap(SharedPreferences sharedPreferences, Countdown countdown) throws IOException {
		boolean success;
		if (!mConfigured) {
			Ln.w("CatalogSyncAdapter wasn't configured - will not bootstrap");
			success = false;
		} else {
			success = performCatalogSync(new LocalAssetsRetrivalStrategy(mContext, mResourceHelper), countdown);
			if (success) {
				// Marked only after a full pass, so a failed or timed-out bootstrap is not
				// recorded as done.
				markBootstrapped(sharedPreferences);
			}
		}
		return success;
	}

	/**
	 * Returns false when a part is missing or can't be parsed, or on timeout; the apps read before
	 * that are kept.
	 */
	protected boolean performCatalogSync(SyncDataRetrivalStrategy syncStrategy, Countdown countdown) {
		boolean success = true;
		try {
			// Each request gets what is left of the one countdown, so slow early requests shorten
			// the later ones.
			String categoriesJson = syncStrategy.getCategoriesJson((int) countdown.remaining());
			mCurrentServerSyncTime = syncStrategy.getServerCurrentTimestamp();
			String resolutionsJson = syncStrategy.getResolutionsJson((int) countdown.remaining());
			// Both are required; an empty answer fails the run before anything is written.
			if (StringUtils.isNullOrEmpty(categoriesJson) || StringUtils.isNullOrEmpty(resolutionsJson)) {
				Ln.e("Catalog sync: no categories or resolutions");
				return false;
			}
			JSONArray categoriesArr = new JSONArray(categoriesJson);
			List<String> categories = new ArrayList<String>();
			for (int i = 0; i < categoriesArr.length(); i++) {
				categories.add(categoriesArr.getString(i));
			}

			CatalogSize size = pickCatalogSize(new Gson().fromJson(resolutionsJson, CatalogSize[].class));
			String catalogJson = size != null ? syncStrategy.getCatalogJson(size, (int) countdown.remaining()) : null;
			if (countdown.expired()) {
				Ln.d("Aborting catalog sync - timeout");
				return false;
			}
			if (StringUtils.isNullOrEmpty(catalogJson)) {
				Ln.e("Catalog sync: no catalog");
				return false;
			}

			JSONArray appsArr = new JSONArray(catalogJson);
			List<Application> appsToCreate = new ArrayList<Application>();
			Map<String, byte[]> newThumbnails = new HashMap<String, byte[]>();
			// A malformed entry marks the run failed, but the loop goes on so the other games are
			// still stored.
			for (int i = 0; i < appsArr.length(); i++) {
				JSONObject appJson = appsArr.getJSONObject(i);
				Application serverApp;
				try {
					serverApp = appFromJson(appJson);
				} catch (JSONException e) {
					Ln.e("Can't decode app from JSON: %s. Exception: %s", appJson.toString(), e);
					success = false;
					continue;
				}
				Application existingApp = mAppRepository.getByExternalId(serverApp.getExternalId());
				String thumbnailUrl = appJson.optString("thumbnail", null);
				// The second argument tells the strategy whether the game is new to the
				// repository.
				byte[] thumbnail = thumbnailUrl != null
						? syncStrategy.getImage(thumbnailUrl, existingApp == null, (int) countdown.remaining()) : null;
				// Updates to known games are already written at this point, while new games are
				// only created after the loop, so a timeout here drops every new game of this run.
				if (countdown.expired()) {
					Ln.d("Aborting catalog sync - timeout");
					return false;
				}

				if (existingApp == null) {
					// A new game counts as Installed when its package is found on the device,
					// otherwise as Remote.
					serverApp.setState(isInstalled(serverApp.getPackage())
							? Application.State.Installed : Application.State.Remote);
					appsToCreate.add(serverApp);
					// Keyed by external id, since repository ids exist only after batchCreate.
					if (thumbnail != null)
						newThumbnails.put(serverApp.getExternalId(), thumbnail);
				} else {
					// Local fields stay; only a change in the server's fields is written.
					serverApp.setID(existingApp.getID());
					serverApp.setState(existingApp.getState());
					serverApp.setLastUsed(existingApp.getLastUsed());
					serverApp.setAPKPath(existingApp.getAPKPath());
					Gson gson = new Gson();
					if (!gson.toJson(serverApp).equals(gson.toJson(existingApp))) {
						mAppRepository.update(serverApp);
					}
					if (thumbnail != null)
						mAppRepository.setThumbnail(existingApp.getID(), thumbnail);
				}
			}

			String ownPackage = mContext.getPackageName();
			// Keeps this console listed: if its package is neither stored nor about to be created,
			// it is added as an installed non-market game whose external id is its package name
			// and whose name is its label.
			if (mAppRepository.getByPackage(ownPackage) == null && !containsPackage(appsToCreate, ownPackage)) {
				Application ownApp = new Application();
				ownApp.setExternalId(ownPackage);
				ownApp.setPackage(ownPackage);
				ownApp.setName(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString());
				ownApp.setMarketApp(false);
				ownApp.setState(Application.State.Installed);
				appsToCreate.add(ownApp);
			}

			// batchCreate returns the created games with their ids, and the saved thumbnails are
			// matched to them by external id.
			for (Application created : mAppRepository.batchCreate(appsToCreate)) {
				byte[] thumbnail = newThumbnails.get(created.getExternalId());
				if (thumbnail != null)
					mAppRepository.setThumbnail(created.getID(), thumbnail);
			}
			// Categories are written after the games, only when no earlier step returned or threw.
			mAppRepository.setCategories(categories);
			Ln.d("Catalog sync: %d apps, %d categories, size %dx%d, using %s", mAppRepository.size(),
					categories.size(), size.Width, size.Height, syncStrategy.getClass().getSimpleName());
		} catch (Exception e) {
			Ln.e("Can't sync catalog. Exception: %s", e);
			e.printStackTrace();
			success = false;
		}
		return success;
	}

	private static boolean containsPackage(List<Application> apps, String packageName) {
		for (Application app : apps) {
			if (packageName.equals(app.getPackage()))
				return true;
		}
		return false;
	}

	/**
	 * This console's own package counts as installed without asking PackageManager; any other
	 * package is installed when getPackageInfo finds it.
	 */
	private boolean isInstalled(String packageName) {
		if (mContext.getPackageName().equals(packageName))
			return true;
		try {
			mContext.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** The offered size nearest to this device's screen, both taken in landscape. */
	private CatalogSize pickCatalogSize(CatalogSize[] sizes) {
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		int screenLong = Math.max(metrics.widthPixels, metrics.heightPixels);
		int screenShort = Math.min(metrics.widthPixels, metrics.heightPixels);
		CatalogSize best = null;
		int bestDistance = Integer.MAX_VALUE;
		// The distance adds the difference of the long sides to that of the short sides, so
		// orientation doesn't matter. For a 1920x1080 screen, 1280x720 scores 640 + 360 = 1000,
		// while 1920x1200 scores 0 + 120 = 120 and wins. On a tie the earlier size stays, because
		// only a smaller distance replaces it, and an empty array gives null.
		for (CatalogSize size : sizes) {
			int distance = Math.abs(Math.max(size.Width, size.Height) - screenLong)
					+ Math.abs(Math.min(size.Width, size.Height) - screenShort);
			if (distance < bestDistance) {
				best = size;
				bestDistance = distance;
			}
		}
		return best;
	}

	/**
	 * id, name and package are required and throw JSONException when absent; the other fields
	 * default to an empty description, market and free true, new false and sort 0. Categories map
	 * a name to the game's order in it; a non-integer order also throws, and the caller counts
	 * that as a malformed entry.
	 */
	protected Application appFromJson(JSONObject obj) throws JSONException {
		Application app = new Application();
		app.setExternalId(obj.getString("id"));
		app.setName(obj.getString("name"));
		app.setPackage(obj.getString("package"));
		app.setDescription(obj.optString("description", ""));
		app.setMarketApp(obj.optBoolean("market", true));
		app.setFree(obj.optBoolean("free", true));
		app.setNew(obj.optBoolean("new", false));
		app.setSortOrder(obj.optInt("sort", 0));
		JSONObject categories = obj.optJSONObject("categories");
		if (categories != null) {
			for (Iterator<String> it = categories.keys(); it.hasNext(); ) {
				String category = it.next();
				app.getCategories().put(category, categories.getInt(category));
			}
		}
		return app;
	}
}
