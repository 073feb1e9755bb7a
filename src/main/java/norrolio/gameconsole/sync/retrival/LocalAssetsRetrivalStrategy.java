/*
 * Reads every sync document from a fixed path inside the app's bundled assets through the injected
 * resource helper, so no network request is made. Catalogs are chosen by screen size, and images
 * are looked up using the given url as the asset path. The context argument is not kept, and the
 * resource helper is the only state.
 */
package norrolio.gameconsole.sync.retrival;

import android.content.Context;

import norrolio.common.utils.AndroidUtils;
import norrolio.common.utils.Ln;
import norrolio.gameconsole.common.IResourceHelper;

/**
 * Serves the sync data from bundled assets under dalrodex_bootstrap, so every timeout argument is
 * ignored.
 */
public class LocalAssetsRetrivalStrategy implements SyncDataRetrivalStrategy {

    /**
     * Only source of data for every method; it is set once in the constructor.
     */
    private final IResourceHelper mResourceHelper;

    public LocalAssetsRetrivalStrategy(Context context, IResourceHelper resourceHelper) {
        mResourceHelper = resourceHelper;
    }

    @Override
    public long getServerCurrentTimestamp() {
        // Always 0, because bundled assets carry no server clock to report.
        return 0;
    }

    @Override
    public String getCategoriesJson(int timeoutMs) {
        // The path is relative to the assets root and has no leading slash.
        String path = "dalrodex_bootstrap/categories.json";
        Ln.d("Retrieving categories from: %s", path);
        return mResourceHelper.readAsset(path);
    }

    @Override
    public String getResolutionsJson(int timeoutMs) {
        String resolutionsPath = "dalrodex_bootstrap/resolutions.json";
        Ln.d("Retrieving resolutions from: %s", resolutionsPath);
        return mResourceHelper.readAsset(resolutionsPath);
    }

    @Override
    public String getCatalogJson(CatalogSize screenSize, int timeoutMs) {
        // Catalogs are keyed by screen size, e.g. a width of 480 and a height of 800 give
        // dalrodex_bootstrap/catalogs/480/800.
        String path = AndroidUtils.usFormat("%s/%s/%s",
                "dalrodex_bootstrap/catalogs",screenSize.Width,screenSize.Height);
        Ln.d("Retrieving catalog from: %s", path);
        return mResourceHelper.readAsset(path);
    }

    @Override
    public String getMissionsJson(int timeoutMs) {
        String path = "dalrodex_bootstrap/missions.json";
        Ln.d("Retrieving missions from: %s", path);
        return mResourceHelper.readAsset(path);
    }

    @Override
    public byte[] getImage(String url, boolean ignorenetworkStateIgnored, int timeoutIgnored) {
        // The url is passed through unchanged as the asset path, with no prefix added.
        String path = url;
        return mResourceHelper.readImageFromAssets(path);
    }

}
