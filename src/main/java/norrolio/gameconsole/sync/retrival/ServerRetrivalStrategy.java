/*
 * Fetches each sync document with an HTTP GET. Every URL first goes through getUrl, which adds the
 * last sync time as a "timestamp" query parameter and, if requested, disables caching. Each text
 * download stores the server time from its response, so getServerCurrentTimestamp reports the
 * result of the most recent JSON fetch. Images are downloaded only when noCache is set or the
 * server reports data newer than the last sync.
 */
package norrolio.gameconsole.sync.retrival;

import java.io.IOException;

import norrolio.common.utils.AndroidUtils;
import norrolio.common.utils.Countdown;
import norrolio.common.utils.HttpUtils;
import norrolio.common.utils.Ln;
import norrolio.common.utils.StreamUtils;

import org.apache.http.HttpEntity;

public class ServerRetrivalStrategy implements SyncDataRetrivalStrategy {
    private final long mLastSyncTimestamp;
    private final boolean mBypassNetworkCache;
    private final String mCategoriesUrl;
    private final String mResolutionsUrl;
    private final String mCatalogUrl;
    private final String mMissionsUrl;

    /**
     * Overwritten by every getUrlAsString call and reset to 0 when a download fails. Image
     * downloads leave it unchanged.
     */
    private long mLastServerCurrentTimestamp;

    public ServerRetrivalStrategy(long lastSyncTimestamp, boolean bypassNetworkCache,
                                  String categoriesUrl, String resolutionsUrl, String catalogUrl, String missionsUrl) {
        mLastSyncTimestamp = lastSyncTimestamp;
        mBypassNetworkCache = bypassNetworkCache;
        mCategoriesUrl = categoriesUrl;
        mResolutionsUrl = resolutionsUrl;
        mCatalogUrl = catalogUrl;
        mMissionsUrl = missionsUrl;

        mLastServerCurrentTimestamp = 0;
    }

    @Override
    public long getServerCurrentTimestamp() {
        return mLastServerCurrentTimestamp;
    }

    @Override
    public String getCategoriesJson(int timeoutMs) {
        String categoriesJsonUrl = getUrl(mCategoriesUrl);
        Ln.d("Retrieving categories from: %s", categoriesJsonUrl);
        String categoriesJson = getUrlAsString(categoriesJsonUrl, timeoutMs);
        return categoriesJson;
    }

    @Override
    public String getResolutionsJson(int timeoutMs) {
        String resolutionsJsonUrl = getUrl(mResolutionsUrl);
        Ln.d("Retrieving supported resolutions from: %s", resolutionsJsonUrl);
        String resolutionsJson = getUrlAsString(resolutionsJsonUrl, timeoutMs);
        return resolutionsJson;
    }

    @Override
    public String getCatalogJson(CatalogSize screenSize, int timeoutMs) {
        // mCatalogUrl must be a format pattern that takes width first, then height, for example
        // "catalogs/%s/%s" with 480 and 800 gives "catalogs/480/800".
        String catalogUrl = AndroidUtils.usFormat(mCatalogUrl, screenSize.Width, screenSize.Height);
        final String catalogJsonUrl = getUrl(catalogUrl);
        Ln.d("Retrieving catalog from: %s", catalogJsonUrl);
        String catalogJson = getUrlAsString(catalogJsonUrl, timeoutMs);
        return catalogJson;

    }

    @Override
    public String getMissionsJson(int timeoutMs) {
        String missionsJsonUrl = getUrl(mMissionsUrl);
        Ln.d("Retrieving missions from: %s", missionsJsonUrl);
        String missionJson = getUrlAsString(missionsJsonUrl, timeoutMs);
        return missionJson;
    }


    @Override
    public byte[] getImage(String url, boolean noCache, int timeoutInMillis) {
        String imageUrl = getUrl(url);
        // One Countdown covers both the freshness check and the download, so the download only
        // gets whatever remaining() reports once the check has finished.
        Countdown timeout = new Countdown(timeoutInMillis);

        Ln.d("Retrieving image from: %s", imageUrl);

        // Stays null when the download is skipped or fails, so callers cannot tell these two cases
        // apart.
        byte[] image = null;
        Ln.d("Checking if URL modified sine last sync");
        // The check uses short-circuit evaluation, so when noCache is true no freshness request is
        // sent.
        if (noCache || HttpUtils.serverHasFreshData(imageUrl, mLastSyncTimestamp, (int) timeout.remaining())) {
            Ln.d("Modified or no-cache - downloading newer version");
            image = getUrlAsData(imageUrl, (int) timeout.remaining());
        } else {
            Ln.d("No change - skipping download");
        }

        return image;
    }

    protected String getUrlAsString(final String url, int timeoutMs){
        HttpUtils.HttpDownloadResult<String> httpDownloadRes = HttpUtils.downloadDataAsString(url,
                null, HttpUtils.HttpRequestType.GET, null, null, null,
                null, timeoutMs);
        String str = null;
        // A null result means the download failed. The timestamp is cleared so that an earlier
        // server time is not reported for this failure.
        if (httpDownloadRes != null){
            mLastServerCurrentTimestamp = httpDownloadRes.getServerCurrentTimestamp();
            str = httpDownloadRes.getResult();
        }else{
            mLastServerCurrentTimestamp = 0;
        }

        return str;
    }

    protected byte[] getUrlAsData(final String url, int timeoutMs){
        HttpUtils.HttpDownloadResult<HttpEntity> httpDownloadRes = HttpUtils.downloadEntity(url, null,
                HttpUtils.HttpRequestType.GET, null, null, null, null, timeoutMs);

        byte[] data = null;
        // Returns null if there is no result, and also if reading the entity's content throws.
        // Both exceptions are logged and then swallowed.
        if (httpDownloadRes != null) {
            try {
                HttpEntity entity = httpDownloadRes.getResult();
                data = StreamUtils.readAllBytes(entity.getContent());
            } catch (IllegalStateException e) {
                Ln.e(e);
            } catch (IOException e) {
                Ln.e(e);
            }
        }
        return data;
    }

    protected String getUrl(String url) {
        // The same last-sync value is added to every URL, images included.
        String urlWithTimestamp = HttpUtils.addQueryParam(url, "timestamp", Long.toString(mLastSyncTimestamp));
        // Runs after the timestamp is added, so the cache bypass applies to the complete URL.
        if (mBypassNetworkCache) {
            urlWithTimestamp = HttpUtils.dontCacheUrl(urlWithTimestamp);
        }
        return urlWithTimestamp;
    }
}
