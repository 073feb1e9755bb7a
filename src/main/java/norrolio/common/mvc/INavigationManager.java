/*
 * Navigation contract: register views by key, open a market package page, show an installation
 * form.
 */
package norrolio.common.mvc;

import android.net.Uri;

public interface INavigationManager {


	public void registerView(String key, Class<?> view);

	public void displayPackageInMarket(String marketPkg);

	public void displayInstallationForm(IView owner, Uri data, int requestCode);

}
