/*
 * Immutable event argument that pairs a package name with whether that package was added or
 * removed.
 */
package norrolio.gameconsole.common;

/**
 * A package was added to or removed from the device.
 */
public class PackageStateEventArgs extends EventArgs {

	/**
	 * The receiver maps every action other than PACKAGE_ADDED to REMOVED.
	 */
	public enum PackageState {
		ADDED,
		REMOVED
	}

	private final String mPackageName;
	private final PackageState mPackageState;

	public PackageStateEventArgs(String packageName, PackageState packageState) {
		mPackageName = packageName;
		mPackageState = packageState;
	}

	public String getPackageName() {
		return mPackageName;
	}

	public PackageState getPackageState() {
		return mPackageState;
	}
}
