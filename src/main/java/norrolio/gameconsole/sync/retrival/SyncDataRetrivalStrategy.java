package norrolio.gameconsole.sync.retrival;

/**
 * Where the catalog and mission data come from: the server or the bundled assets.
 */
public interface SyncDataRetrivalStrategy {

	long getServerCurrentTimestamp();

	/**
	 * Every getter except the timestamp takes its own timeout in milliseconds.
	 */
	String getCategoriesJson(int timeoutMs);

	String getResolutionsJson(int timeoutMs);

	String getCatalogJson(CatalogSize screenSize, int timeoutMs);

	String getMissionsJson(int timeoutMs);

	byte[] getImage(String url, boolean noCache, int timeoutMs);
}
