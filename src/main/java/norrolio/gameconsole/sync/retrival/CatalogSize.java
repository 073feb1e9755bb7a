package norrolio.gameconsole.sync.retrival;

/**
 * A screen size the server has a catalog for (an entry of resolutions.json).
 */
public class CatalogSize {
	/**
	 * Pixel dimensions of one catalog size; passed to getCatalogJson to pick that catalog.
	 */
	public int Width;
	public int Height;
}
