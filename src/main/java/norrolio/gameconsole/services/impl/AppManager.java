/*
 * Launches installed games and keeps the local app repository's install state in line with the
 * device. launchApp prefers an activity whose name contains LauncherActivity, then a fixed
 * activity name, then the package's default launch intent. cleanup passes every stored app through
 * updateAppState. updateAppState checks installation against MAIN activities in the launcher or
 * info category and marks each app Installed or Remote. Once a downloaded app is found installed,
 * its APK file is deleted and its path is cleared.
 */
package norrolio.gameconsole.services.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;

import norrolio.common.mvc.INavigationManager;
import norrolio.common.utils.AndroidUtils;
import norrolio.common.utils.IHttpClientFactory;
import norrolio.common.utils.Inject;
import norrolio.common.utils.Ln;
import norrolio.gameconsole.core.models.Application;
import norrolio.gameconsole.core.repositories.IAppRepository;
import norrolio.gameconsole.core.repositories.IReadableAppRepository;
import norrolio.gameconsole.services.IAnalyticsManager;
import norrolio.gameconsole.services.IAppManager;
import norrolio.gameconsole.services.IConnectivityMonitor;

public class AppManager implements IAppManager {

    private final IAppRepository mLocalRepo;
    private final IHttpClientFactory mHttpClientFactory;
    private final IConnectivityMonitor mConnectivityMonitor;
    private final IAnalyticsManager mAnalyticsManager;
    private final Context mContext;
	private final Executor mExecutor;

    @Inject
    public AppManager(IAppRepository localRepo, IHttpClientFactory httpClientFactory, Context context, Executor executor, IConnectivityMonitor connectivityStatus, IAnalyticsManager analyticsManager, INavigationManager navigationManager) throws IOException {
        mLocalRepo = localRepo;
        mContext = context;
        mHttpClientFactory = httpClientFactory;
		mExecutor = executor;
        mConnectivityMonitor = connectivityStatus;
        mAnalyticsManager = analyticsManager;
    }

    public void launchApp(Application app) throws Exception {
        if (app != null) {

            if (app.getState() == Application.State.Installed) {
                // GET_ACTIVITIES fills packageInfo.activities. If the package is gone,
                // getPackageInfo throws NameNotFoundException, which propagates out of launchApp.
                PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(app.getPackage(), PackageManager.GET_ACTIVITIES);
                boolean containsLauncherActivity = false;
                // Fallback target; it is only launched when the loop also finds an activity with
                // exactly this name.
                String activityToLaunch = "platforms.Android.LorlaTro";
                // Stops at the first name containing LauncherActivity. An exact match of the
                // fallback sets the flag but keeps scanning, so a later LauncherActivity still
                // wins. E.g. activities [platforms.Android.LorlaTro, x.LauncherActivity] launch
                // x.LauncherActivity.
                for(ActivityInfo activityInfo: packageInfo.activities){
                    if (activityInfo.name.contains("LauncherActivity")){
                        activityToLaunch = activityInfo.name;
                        containsLauncherActivity = true;
                        break;
                    }
                    if (activityInfo.name.equals("platforms.Android.LorlaTro")){
                        containsLauncherActivity = true;
                    }
                }
                Intent intent;
                if (!containsLauncherActivity){
                    // Neither name was found, so the package's own launcher intent is used.
                    intent = mContext.getPackageManager().getLaunchIntentForPackage(app.getPackage());
                }
                else {
                    intent = new Intent("android.intent.action.MAIN");
                    intent.setClassName(app.getPackage(), activityToLaunch);
                    intent.addCategory("android.intent.category.LAUNCHER");
                }
                // Tells the launched game which package started it.
                intent.putExtra("game.launch.source", mContext.getPackageName());
                // NEW_TASK lets startActivity be called from a Context that is not an Activity;
                // CLEAR_TOP brings an existing instance of the target to the top of its task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Ln.d("intent retreived - launching with game Externalid: %s, activity = %s", app.getExternalId(), activityToLaunch);
                mContext.startActivity(intent);
            }
            else{
                // Any state other than Installed is rejected with an exception, whereas a null app
                // only logs and returns.
                throw new Exception(AndroidUtils.usFormat("Cannot launch a application - invalid state: %s", app.getState()));
            }
        }
        else {
            Ln.e("Application is null - returning");
        }

    }

    public IReadableAppRepository getLocalRepository() {
        return mLocalRepo;
    }

    /**
     * An IOException from getAll or from any single app ends the loop, so the remaining apps are
     * not updated in this pass.
     */
    public void cleanup() {

        try {
            List<Application> apps = mLocalRepo.getAll();
            for (int i = 0; i < apps.size(); i++) {
                Application current = apps.get(i);
                updateAppState(current);
            }
        } catch (IOException e) {
            Ln.e(e, "cleanup threw an IOException");
            e.printStackTrace();
        }
    }

    /**
     * Compares the passed app's state with the device, applies any change to the copy read from
     * mLocalRepo by ID, and returns that copy.
     */
    public Application updateAppState(Application app) throws IOException {
        boolean appInstalled = isInstalled(app);
        Ln.d("updateAppState: Checking: App %s - %s (state: %s) - installed: %b", app.getName(), app.getPackage(), app.getState(), appInstalled);
        // The update is applied to the repository's copy; the passed app only supplies the state
        // and the APK path used for the checks.
        Application currentApp = mLocalRepo.get(app.getID());
        Application.State newState = app.getState();
        // Newly found installed: a Downloaded app has its APK deleted first, then the state
        // becomes Installed and the path becomes Uri.EMPTY. E.g. Downloaded and installed leads to
        // deleteAPK, Installed, Uri.EMPTY.
        if (app.getState() != Application.State.Installed && appInstalled) {
            Ln.d("updateAppState: App is installed - updating state", app.getName());
            if (app.getState() == Application.State.Downloaded) {
                deleteAPK(app);
            }
            newState = Application.State.Installed;
            // The cleared path is saved only through the update below, which always runs here
            // because the new state differs.
            currentApp.setAPKPath(Uri.EMPTY);
        } else if (app.getState() == Application.State.Installed && !appInstalled) {
            //If the application was installed but has been removed, mark it as remote in the local DB
            Ln.d("updateAppState: App %s installed locally but has been removed - Updating state", app.getName());
            newState = Application.State.Remote;
        }
        // Only a state change triggers a write. A failed write is logged, not thrown, and
        // currentApp is still returned with the new state set in memory.
        if(newState != app.getState()){
            try{
                currentApp.setState(newState);
                mLocalRepo.update(currentApp);
            }
            catch(Exception e){
                Ln.e(e, "Cannot update application state to %s for app: %s", newState, app.getPackage());
            }
        }
        return currentApp;

    }

    public boolean isInstalled(Application app) {

        return isInstalled(app.getPackage());
    }

    public boolean isInstalled(String packageName) {

        // An app counts as installed if a MAIN activity in the INFO or LAUNCHER category belongs
        // to its package, so a package with neither is reported as not installed.
        return isInstalled(packageName, Intent.CATEGORY_INFO) || isInstalled(packageName, Intent.CATEGORY_LAUNCHER);
    }

    private boolean isInstalled(String packageName, String category) {
        boolean result = false;
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(category);
        PackageManager manager = mContext.getPackageManager();
        // The query returns matching activities from all packages; the loop stops at the first one
        // whose owning package equals packageName.
        List<ResolveInfo> pkgAppsList = manager.queryIntentActivities(mainIntent, 0);
        for (int i = 0; i < pkgAppsList.size(); i++) {
            String name = pkgAppsList.get(i).activityInfo.applicationInfo.packageName;
            if (name.equals(packageName)) {
                result = true;
                break;
            }
        }
        return result;
    }

    private void deleteAPK(Application app) {

        // Only non-market apps with a non-empty APK path are touched. The name after the last '/'
        // is deleted from the app's private files, e.g. a path ending in /game.apk deletes
        // game.apk.
        if (!app.isMarketApp() && app.getAPKPath() != null && !Uri.EMPTY.equals(app.getAPKPath())) {
            String path = app.getAPKPath().toString();
            int slashIndex = path.lastIndexOf('/');
            mContext.deleteFile(path.substring(slashIndex + 1));
        }
    }
}
