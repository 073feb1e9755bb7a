package norrolio.gameconsole.common;

/**
 * Reads the app's assets and small text files on external storage.
 */
public interface IResourceHelper {

	/** The asset's text, or null if it is missing. */
	String readAsset(String path);

	/** The asset's bytes, or null if it is missing. */
	byte[] readImageFromAssets(String path);

	/** The text of a file under external storage, or null if it can't be read. */
	String readExternalFile(String name);

	/**
	 * True if the text was stored; false if writing failed.
	 */
	boolean writeExternalFile(String name, String content);
}
