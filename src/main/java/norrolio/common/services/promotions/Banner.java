package norrolio.common.services.promotions;

/**
 * One picture of a campaign, in one size. fileName is the stored file (external files folder).
 */
public class Banner {
	/**
	 * downloaded tells whether the file existed when the list was parsed; it is never updated
	 * afterwards.
	 */
	public final int id;
	public final String name;
	public final int width;
	public final int height;
	public final String fileName;
	public final boolean downloaded;

	public Banner(int id, String name, int width, int height, String fileName, boolean downloaded) {
		this.id = id;
		this.name = name;
		this.width = width;
		this.height = height;
		this.fileName = fileName;
		this.downloaded = downloaded;
	}
}
