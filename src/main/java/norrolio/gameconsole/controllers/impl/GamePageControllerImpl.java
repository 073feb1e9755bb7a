/*
 * Loads one game from the local repository in onCreate, using the package name that
 * setBundlePackageName stored in the bundle, and renders it on every resume and orientation
 * change. setView must come before onResume. The view listener is attached in onResume and removed
 * in onPause, so action clicks arrive only while the page is resumed. If the game fails to load,
 * mApp stays null, and then showGame and onActionClicked do nothing.
 */
package norrolio.gameconsole.controllers.impl;

import android.os.Bundle;

import java.io.IOException;

import norrolio.common.mvc.IView;
import norrolio.common.utils.Inject;
import norrolio.common.utils.Ln;
import norrolio.gameconsole.activities.ActivityControlProvider;
import norrolio.gameconsole.controllers.CatalogController;
import norrolio.gameconsole.controllers.IGamePageController;
import norrolio.gameconsole.core.models.Application;
import norrolio.gameconsole.services.IAppManager;
import norrolio.gameconsole.views.IGamePageView;

/**
 * Shows the game named in the creation bundle and plays or installs it. Launches go through the
 * catalog controller: a market game that is not on the device goes to the market, any other is
 * started.
 */
public class GamePageControllerImpl implements IGamePageController {

	/**
	 * setBundlePackageName writes the package name under this key and onCreate reads it back.
	 */
	private static final String PACKAGE_NAME_KEY = "norrolio.gameconsole.controllers.impl.GamePageControllerImpl.PACKAGE_NAME";

	private final IAppManager mAppManager;
	private final CatalogController mCatalogController;
	private IGamePageView mView;
	private Application mApp;

	@Inject
	public GamePageControllerImpl(IAppManager appManager, CatalogController catalogController) {
		mAppManager = appManager;
		mCatalogController = catalogController;
	}

	public static void setBundlePackageName(Bundle bundle, String packageName) {
		bundle.putString(PACKAGE_NAME_KEY, packageName);
	}

	@Override
	public void setView(IView view) {
		// Any view that is not an IGamePageView throws ClassCastException here.
		mView = (IGamePageView) view;
	}

	@Override
	public void onCreate(Bundle creationArgs) {
		String packageName = creationArgs.getString(PACKAGE_NAME_KEY);
		try {
			// An IOException leaves mApp null, and so does a package the repository does not find;
			// both cases are warned about below.
			mApp = mAppManager.getLocalRepository().getByPackage(packageName);
		} catch (IOException e) {
			Ln.e(e, "Game page: cannot read game %s", packageName);
		}
		if (mApp == null) {
			Ln.w("Game page: no game with package %s", packageName);
		}
	}

	@Override
	public void onResume() {
		mView.addListener(this);
		showGame();
	}

	@Override
	public void onOrientationChanged() {
		showGame();
	}

	private void showGame() {
		if (mApp != null) {
			byte[] thumbnail = null;
			try {
				// A missing thumbnail does not stop the page; the game is shown with a null image.
				thumbnail = mAppManager.getLocalRepository().getThumbnail(mApp.getID());
			} catch (IOException e) {
				Ln.w("Game page: no thumbnail for %s", mApp.getPackage());
			}
			// The installed flag is read on every render, so an install or removal shows up on the
			// next resume.
			mView.setGame(mApp.getName(), mApp.getDescription(), thumbnail, mAppManager.isInstalled(mApp));
		}
	}

	@Override
	public void onActionClicked() {
		if (mApp != null) {
			launchApp(mApp);
		}
	}

	public void launchApp(Application app) {
		// Public and usable with any app, not only the shown one; only a market app missing from
		// the device goes to the market first.
		if (app.isMarketApp() && !mAppManager.isInstalled(app)) {
			mCatalogController.launchMarketAppAndStart(app);
		} else {
			mCatalogController.launchApp(app);
		}
	}

	@Override
	public void onPause() {
		mView.removeListener(this);
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void setActivityControlProvider(ActivityControlProvider provider) {
	}
}
