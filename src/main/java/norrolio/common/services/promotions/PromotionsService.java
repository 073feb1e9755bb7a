/*
 * Holds promotion campaigns in static state set by init; before init, loadCampaignsList reports
 * not initialized and isRepositoryUpdateDone false. The sync adapter registered by init downloads
 * the list, stores its text and a banners-ready flag in the FilePref and clears the in-memory
 * list. The next loadCampaignsList then parses the stored text again into Campaign and Banner
 * objects, each Banner noting whether its file existed at that moment.
 */
package norrolio.common.services.promotions;

import android.app.Application;

import org.apache.http.HttpEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import norrolio.common.services.sync.SyncAdapter;
import norrolio.common.services.sync.SyncAdapterProvider;
import norrolio.common.services.sync.SyncService;
import norrolio.common.utils.Countdown;
import norrolio.common.utils.FilePref;
import norrolio.common.utils.FileUtils;
import norrolio.common.utils.HttpUtils;
import norrolio.common.utils.Ln;
import norrolio.common.utils.MoDi;
import norrolio.common.utils.StreamUtils;

/**
 * Keeps the list of promotion campaigns and the banner pictures the game needs. A sync adapter in
 * the Promotions category downloads the list from the configured URL:
 * {"campaigns":[{"name","url","weight","banners":[{"id","name","width","height","image"}]}]}
 * ("image" is the picture's URL), stores it, asks the game which banners it needs and downloads
 * those (each at most maxBannerSizeBytes) into the external files folder.
 */
public class PromotionsService {

	/** loadCampaignsList results. */
	public static final int LOAD_NOT_INITIALIZED = 0;
	public static final int LOAD_NO_DATA = 1;
	public static final int LOAD_OK = 2;

	private static final String PREF_JSON = "PromotionsService.campaigns";
	/**
	 * Reset to false whenever a different list text is stored.
	 */
	private static final String PREF_BANNERS_READY = "PromotionsService.bannersReady";

	/**
	 * Called once per campaign with its position in the list; a null answer skips that campaign
	 * and the exception postpones the whole download to a later sync.
	 */
	public interface SelectRequiredBannersCallback {
		ArrayList<Banner> selectRequiredBanners(int campaignId, List<Campaign> campaignEntries) throws BannersNotReadyException;
	}

	public static class BannersNotReadyException extends Exception {
	}

	private static Application sApp;
	private static FilePref sPrefs;
	private static SyncService sSyncService;
	private static String sUrl;
	private static SelectRequiredBannersCallback sCallback;
	private static long sMaxBannerSizeBytes;
	/**
	 * Parsed list cache; null until loaded and again after a sync stores a new list or finishes
	 * banners.
	 */
	private static ArrayList<Campaign> sCampaigns;

	public static synchronized void init(Application app, FilePref prefs, SyncService syncService, String url,
			SelectRequiredBannersCallback callback, long maxBannerSizeBytes) {
		sApp = app;
		sPrefs = prefs;
		sSyncService = syncService;
		sUrl = url;
		sCallback = callback;
		sMaxBannerSizeBytes = maxBannerSizeBytes;
		// The adapter reads the fields set above, so they are assigned before it is registered.
		MoDi.getInjector(app).getInstance(SyncAdapterProvider.class)
				.registerSyncAdapter(new PromotionsSyncAdapter(), SyncAdapterProvider.SyncAdapterCategory.Promotions);
	}

	/**
	 * Reads the stored list unless it is in memory already (or reload is set).
	 * @return LOAD_OK (2) when a list is loaded
	 */
	public static synchronized int loadCampaignsList(boolean reload) {
		if (sPrefs == null) {
			return LOAD_NOT_INITIALIZED;
		}
		if (sCampaigns == null || reload) {
			String json = sPrefs.getString(PREF_JSON, null);
			// Stored text that does not parse also leaves null, giving LOAD_NO_DATA.
			sCampaigns = json == null ? null : parse(json);
		}
		return sCampaigns != null ? LOAD_OK : LOAD_NO_DATA;
	}

	public static synchronized ArrayList<Campaign> getCampaignsList() {
		return sCampaigns != null ? sCampaigns : new ArrayList<Campaign>();
	}

	/** True once every banner the game asked for has been downloaded for the stored list. */
	public static synchronized boolean isRepositoryUpdateDone() {
		return sPrefs != null && sPrefs.getBoolean(PREF_BANNERS_READY, false);
	}

	private static ArrayList<Campaign> parse(String json) {
		// Any missing required field or wrong type ends the parse with null for the whole list; a
		// banner's name is optional and reads as empty when absent.
		try {
			JSONArray campaigns = new JSONObject(json).getJSONArray("campaigns");
			ArrayList<Campaign> list = new ArrayList<Campaign>();
			for (int i = 0; i < campaigns.length(); i++) {
				JSONObject c = campaigns.getJSONObject(i);
				Campaign campaign = new Campaign();
				campaign.name = c.getString("name");
				campaign.url = c.getString("url");
				campaign.weight = c.getInt("weight");
				JSONArray banners = c.getJSONArray("banners");
				for (int j = 0; j < banners.length(); j++) {
					JSONObject b = banners.getJSONObject(j);
					int id = b.getInt("id");
					String fileName = bannerFileName(campaign.name, id);
					campaign.banners.add(new Banner(id, b.optString("name"), b.getInt("width"), b.getInt("height"),
							fileName, FileUtils.getFile(sApp, fileName, true).exists()));
				}
				list.add(campaign);
			}
			return list;
		} catch (JSONException e) {
			Ln.w("PromotionsService: invalid campaigns list: %s", e.getMessage());
			return null;
		}
	}

	private static String bannerFileName(String campaignName, int bannerId) {
		// Characters other than ASCII letters and digits become underscores: campaign "Summer
		// Sale!" with banner 3 gives promotion_Summer_Sale__3.img.
		return "promotion_" + campaignName.replaceAll("[^A-Za-z0-9]", "_") + "_" + bannerId + ".img";
	}

	private static class PromotionsSyncAdapter implements SyncAdapter {

		@Override
		public boolean sync(Countdown timeout) {
			HttpUtils.HttpDownloadResult<String> result = HttpUtils.downloadDataAsString(sUrl, null,
					HttpUtils.HttpRequestType.GET, null, null, null, null, (int) timeout.remaining());
			if (result == null || result.getResult() == null) {
				return false;
			}
			String json = result.getResult();
			ArrayList<Campaign> campaigns = parse(json);
			if (campaigns == null) {
				return false;
			}
			synchronized (PromotionsService.class) {
				// Only a changed text resets the flag, so a repeated identical answer can return
				// early below.
				if (!json.equals(sPrefs.getString(PREF_JSON, null))) {
					sPrefs.edit().putString(PREF_JSON, json).putBoolean(PREF_BANNERS_READY, false).commit();
					sCampaigns = null;
				}
			}
			if (isRepositoryUpdateDone()) {
				return true;
			}
			try {
				// The JSON is read again for each banner's image URL, which Banner does not keep;
				// index i matches because parse keeps the array order.
				JSONArray jsonCampaigns = new JSONObject(json).getJSONArray("campaigns");
				for (int i = 0; i < campaigns.size(); i++) {
					// Without a callback nothing is downloaded and the flag is still set true at
					// the end.
					ArrayList<Banner> required = sCallback == null ? null : sCallback.selectRequiredBanners(i, campaigns);
					if (required == null) {
						continue;
					}
					JSONArray banners = jsonCampaigns.getJSONObject(i).getJSONArray("banners");
					for (Banner wanted : required) {
						for (int j = 0; j < banners.length(); j++) {
							JSONObject b = banners.getJSONObject(j);
							// Each wanted id is looked up among the JSON banners; one failed
							// download ends the sync with the flag still false.
							if (b.getInt("id") == wanted.id
									&& !download(b.getString("image"), bannerFileName(campaigns.get(i).name, wanted.id), timeout)) {
								return false;
							}
						}
					}
				}
			} catch (BannersNotReadyException e) {
				Ln.d("PromotionsService: the game cannot choose banners yet, trying at the next sync");
				return false;
			} catch (JSONException e) {
				return false;
			}
			synchronized (PromotionsService.class) {
				// Clearing the cache makes the next load re-parse, so downloaded flags reflect the
				// new files.
				sPrefs.edit().putBoolean(PREF_BANNERS_READY, true).commit();
				sCampaigns = null;
			}
			return true;
		}

		private boolean download(String url, String fileName, Countdown timeout) {
			File file = FileUtils.getFile(sApp, fileName, true);
			// A file already on disk counts as done, so a retried sync fetches only what is
			// missing.
			if (file.exists()) {
				return true;
			}
			HttpUtils.HttpDownloadResult<HttpEntity> result = HttpUtils.downloadEntity(url, null,
					HttpUtils.HttpRequestType.GET, null, null, null, null, (int) timeout.remaining());
			if (result == null || result.getResult() == null) {
				return false;
			}
			try {
				// An oversized banner is skipped but reported as done, so the flag can become true
				// without its file.
				if (result.getResult().getContentLength() > sMaxBannerSizeBytes) {
					Ln.w("PromotionsService: banner %s is larger than %d bytes, skipped", url, sMaxBannerSizeBytes);
					return true;
				}
				byte[] data = StreamUtils.readAllBytes(result.getResult().getContent());
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				try {
					out.write(data);
				} finally {
					out.close();
				}
				return true;
			} catch (IOException e) {
				Ln.e(e, "PromotionsService: cannot store banner %s", fileName);
				// The partial file is removed so the exists check above does not accept it later.
				file.delete();
				return false;
			}
		}

		@Override
		public String getAdapterName() {
			return "promotions";
		}

		@Override
		public boolean isForActiveUsersOnly() {
			return true;
		}
	}
}
