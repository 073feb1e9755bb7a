/*
 * Keeps a filtered, sorted list of catalog games for a view and acts on the user's taps and menu
 * choices. A filter mode (offline, promoted or one category) picks which repository apps are
 * shown. Changing the mode clears the list, and a debounced background load then refills it.
 * Repository change events are posted to the main thread and then added, replaced or dropped under
 * the same filter. Observers get a Refresh or Clear event carrying the list. The controller
 * registers for sync and repository events in onResume and unregisters in onPause, and a finished
 * catalog sync started by onRefresh reloads the list.
 */
package norrolio.gameconsole.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import norrolio.common.DalrodexSdk;
import norrolio.common.analytics.GoogleAnalytics;
import norrolio.common.mvc.BaseController;
import norrolio.common.mvc.INavigationManager;
import norrolio.common.mvc.IObservable;
import norrolio.common.mvc.IObserver;
import norrolio.common.mvc.ListChangedEventArgs;
import norrolio.common.services.sync.SyncAdapterProvider.SyncAdapterCategory;
import norrolio.common.services.sync.SyncListener;
import norrolio.common.services.sync.SyncService;
import norrolio.common.utils.AndroidUtils;
import norrolio.common.utils.CollectionUtils;
import norrolio.common.utils.Inject;
import norrolio.common.utils.Ln;
import norrolio.common.utils.MoDi;
import norrolio.gameconsole.activities.ActivityControlProvider;
import norrolio.gameconsole.activities.ActivityControlProvider.ActivityResultCallback;
import norrolio.gameconsole.activities.GameDialogActivity;
import norrolio.gameconsole.activities.GamePageActivity;
import norrolio.gameconsole.activities.RedirectToMarketActivity;
import norrolio.gameconsole.common.IResourceHelper;
import norrolio.gameconsole.common.PackageStateEventArgs;
import norrolio.gameconsole.common.StringUtils;
import norrolio.gameconsole.core.models.Application;
import norrolio.gameconsole.core.repositories.IReadableAppRepository;
import norrolio.gameconsole.services.IAnalyticsManager;
import norrolio.gameconsole.services.IAppManager;
import norrolio.gameconsole.services.IConnectivityMonitor;
import norrolio.gameconsole.services.IWelcomeNotificationManager;
import norrolio.gameconsole.views.ICatalogView;
import norrolio.gameconsole.views.IMissionWallDrawerView;
import norrolio.gameconsole.views.impl.Catalog;
import norrolio.gameconsole.views.impl.GameCatalogView;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * Observes list changes from the local app repository and sync progress from the sync service;
 * both registrations are made in onResume and removed in onPause.
 */
public class CatalogController extends BaseController implements IObserver<ListChangedEventArgs>, SyncListener {

    // Fields
    private IMissionWallDrawerView mMissionWallDrawerView;

    /**
     * Guard so init runs its welcome-message check and first load only once per controller
     * instance.
     */
    private boolean doOnce = false;
    /**
     * The app most recently acted on; onDownloadResult reads it later to find the package to
     * install.
     */
    private Application mLastGameClicked = null;
    private IObserver<PackageStateEventArgs> mPackageStateChangedObserver;
    /**
     * Pending debounce timer for initApps; only one is live at a time because each call cancels
     * the previous one.
     */
    private CountDownTimer mRefreshTimer;

    /**
     * Package name set by setLastGame and used by the go-to menu's return-to-game and
     * more-missions branches.
     */
    private String mLastVisitedGame;
    /**
     * True from showGamePage until the next onResume; syncOnPause reads it to choose a lighter
     * sync when leaving for a game page.
     */
    private boolean mAboutToShowGamePage;

    /**
     * Orders apps by the sort order that matches the current mode: the plain one offline, the
     * promoted category's in promoted mode, the chosen category's in category mode. The mode is
     * read at compare time, so each sort follows the mode in force then. Example: sort orders 3
     * and 1 give 2, so the left app goes after the right one.
     */
    private Comparator<Application> mSortOrderComparator = new Comparator<Application>() {
        @Override
        public int compare(Application left, Application right) {
            int rv = 0;
            switch (mFilterMode) {
                case OFFLINE_GAMES:
                    rv = left.getSortOrder() - right.getSortOrder();
                    break;
                case PROMOTED_GAMES:
                    rv = left.getSortOrder(mPromotedCategory) - right.getSortOrder(mPromotedCategory);
                    break;
                case ONLINE_GAMES_BY_CATEGORY:
                    rv = left.getSortOrder(mFilterCategory) - right.getSortOrder(mFilterCategory);
                    break;
            }
            return rv;
        }
    };

    // Fields
    private Map<Application, AppPresentation> mAppPresentations = new HashMap<Application, AppPresentation>();
    private ICatalogView mView;
    private ActivityControlProvider mActivityControlProvider;

    /**
     * Digest of the filter last asked for; starts at -1 so it differs from mCurrentFilterMode's
     * initial 0 and the first load in init goes ahead.
     */
    private final AtomicInteger mRequestedFilterMode = new AtomicInteger(-1);
    /**
     * Digest of the filter the list was last filled with; initApps sets it to -1 so a pending load
     * sees a mismatch and runs.
     */
    private final AtomicInteger mCurrentFilterMode = new AtomicInteger(0);

    /**
     * The apps currently shown, kept sorted by mSortOrderComparator after each add or update.
     */
    private List<Application> mSortedApps = new ArrayList<Application>();

    /**
     * Sets the category used by promoted mode, both for filtering and for sorting.
     */
    public void configure(String catalogCategory) {
        mPromotedCategory = catalogCategory;
    }

    public void setView(ICatalogView view) {
        mView = view;
    }

    /**
     * Loads all apps from the repository on a background task, then on the main thread filters
     * them into the list in one batch. Both steps skip the work if the current and requested
     * digests already match, so a load made stale by an earlier one does nothing. postAction runs
     * only when the list was actually refilled.
     */
    private void initAppsWithPostAction(final Runnable postAction) {
        // Posting to the main-looper handler makes the AsyncTask start from the main thread, so
        // onPostExecute also runs there.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                new AsyncTask<Void, Void, List<Application>>() {

                    @Override
                    protected List<Application> doInBackground(Void... params) {
                        List<Application> rv = null;
                        if (mCurrentFilterMode.get() != mRequestedFilterMode.get()) {
                            try {
                                // On IOException rv stays null, and onPostExecute then leaves the
                                // list as it is.
                                rv = mAppRespository.getAll();
                            } catch (IOException e) {
                                Ln.e("Problem initializing catalog: %s", e);
                                e.printStackTrace();
                            }
                        }
                        return rv;
                    }

                    @Override
                    protected void onPostExecute(List<Application> result) {
                        if (mCurrentFilterMode.get() != mRequestedFilterMode.get() && result != null) {
                            Ln.v("Got list of updated applications, filtering");
                            // Records the digest of the filter applied now, so a repeated load
                            // with the same filter is skipped.
                            mCurrentFilterMode.set(digestViewFilter(mFilterMode, mPromotedCategory, mFilterCategory));
                            List<Application> filtered = CollectionUtils.where(result,
                                    new CollectionUtils.Predicate<Application>() {
                                        @Override
                                        public boolean accpet(Application app) {
                                            return applyFilter(app);
                                        }
                                    });

                            //get all new info in one go(Clear and Add in one op.)
                            mSuppressObservableEvents = true;
                            for (Application app : filtered) {
                                handleRepositoryAddEvent(new ListChangedEventArgs(ListChangedEventArgs.Action.Add, 0, app));
                            }
                            mSuppressObservableEvents = false;
                            notifyObservers(new ListChangedEventArgs(ListChangedEventArgs.Action.Refresh, 0, mSortedApps));

                            if (postAction != null)
                                postAction.run();
                        }
                    }
                }.execute();
            }
        });
    }

    /**
     * Clears the list at once and schedules a reload 150 ms later. A second call within that time
     * cancels the first timer, so rapid filter changes cause one load. Setting the requested
     * digest to the new filter and the current one to -1 marks the list as out of date for the
     * coming load.
     */
    private void initApps() {
        if (mRefreshTimer != null) {
            mRefreshTimer.cancel();
        }
        mRefreshTimer = new CountDownTimer(150, 150) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                initAppsWithPostAction(null);
            }
        };

        mRefreshTimer.start();
        mRequestedFilterMode.set(digestViewFilter(mFilterMode, mPromotedCategory, mFilterCategory));
        mCurrentFilterMode.set(-1);
        handleRepositoryClearEvent(new ListChangedEventArgs(ListChangedEventArgs.Action.Clear, 0, null));
    }

    public String getLastUsedFilterCategory() {
        return mFilterCategory;
    }

    /**
     * Switches to promoted mode and reloads; returns true if already in that mode or the switch
     * happened. Returns false only when no category has any apps and the device is offline, after
     * showing the offline message.
     */
    public boolean setFilterModePromotedGames() {
        boolean result = false;
        // mPreviousFilterMode starts null, so the first call always goes on to load, even though
        // mFilterMode already defaults to promoted.
        if (mPreviousFilterMode == CatalogFilterMode.PROMOTED_GAMES) {
            result = true;
        } else {
            // Keeps only categories that have at least one app, so an empty category does not
            // count as a usable list.
            mCategories = CollectionUtils.where(mAppRespository.getCategories(), new CollectionUtils.Predicate<String>() {
                @Override
                public boolean accpet(String item) {
                    return mAppRespository.getByCategory(item).size() > 0;
                }
            });
            Ln.v("setFilterModePromotedGames: Categories: %s", mCategories != null ? mCategories.toString() : "NULL");
            if (!isCategoryBasedListAvailable() && !mConnectivityMonitor.isConnected()) {
                mView.showOfflineModeMessage();
            } else {
                mAnalyticsMgr.ChangedFilterMode(CatalogFilterMode.PROMOTED_GAMES,null);
                // The category toolbar belongs only to category mode, so leaving that mode hides
                // it.
                if (mFilterMode == CatalogFilterMode.ONLINE_GAMES_BY_CATEGORY) {
                    mView.hideCategoryToolbar();
                }
                mFilterMode = CatalogFilterMode.PROMOTED_GAMES;
                mPreviousFilterMode = mFilterMode;
                initApps();
                result = true;
            }
        }
        return result;
    }

    /**
     * True when the last loaded category list has at least one entry; null and empty both count as
     * unavailable.
     */
    public boolean isCategoryBasedListAvailable() {
        return !(mCategories == null || mCategories.size() == 0);
    }

    /**
     * Picks a category inside category mode and reloads; the mode itself is not changed here.
     */
    public void onFilterCategorySelected(String category) {
        mFilterCategory = category;
        mAnalyticsMgr.ChangedFilterMode(CatalogFilterMode.ONLINE_GAMES_BY_CATEGORY,category);
        initApps();
    }

    /**
     * Switches to category mode and reloads, filling the toolbar with all categories except the
     * promoted one. Returns true if already in that mode or the switch happened; returns false
     * offline with no categories, or when the repository gives no categories.
     */
    public boolean setFilterModeOnlineGamesByCategory(String initialCategory) {
        boolean result = false;
        if (mPreviousFilterMode == CatalogFilterMode.ONLINE_GAMES_BY_CATEGORY) {
            result = true;
        } else {
            // Unlike promoted mode, categories are taken as the repository gives them, without
            // dropping empty ones.
            mCategories = mAppRespository.getCategories();
            if (!isCategoryBasedListAvailable() && !mConnectivityMonitor.isConnected()) {
                mView.showOfflineModeMessage();
            } else {
                if (mCategories != null && mCategories.size() != 0) {
                    mAnalyticsMgr.ChangedFilterMode(CatalogFilterMode.ONLINE_GAMES_BY_CATEGORY,initialCategory);
                    mFilterMode = CatalogFilterMode.ONLINE_GAMES_BY_CATEGORY;
                    mPreviousFilterMode = mFilterMode;
                    // This value is overwritten a few lines below with the first non-promoted
                    // category, if there is one.
                    mFilterCategory = initialCategory;
                    ArrayList<String> categoriesCopy = new ArrayList<String>(mCategories);
                    // The promoted category is left out of the toolbar. If it was the only
                    // category, the copy is empty and initialCategory is kept.
                    categoriesCopy.remove(mPromotedCategory);
                    mView.setCategories(categoriesCopy);
                    if (!categoriesCopy.isEmpty())
                        mFilterCategory = categoriesCopy.get(0);
                    mView.showCategoryToolbar();
                    initApps();
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Switches to offline mode and reloads unless already in it; no connectivity check is needed
     * because this mode shows local states only.
     */
    public void setFilterModeOfflineGames() {
        if (mPreviousFilterMode != CatalogFilterMode.OFFLINE_GAMES) {
            mAnalyticsMgr.ChangedFilterMode(CatalogFilterMode.OFFLINE_GAMES,null);
            if (mFilterMode == CatalogFilterMode.ONLINE_GAMES_BY_CATEGORY) {
                mView.hideCategoryToolbar();
            }
            mFilterMode = CatalogFilterMode.OFFLINE_GAMES;
            mPreviousFilterMode = mFilterMode;
            initApps();
        }
    }

    public int count() {
        return mSortedApps.size();
    }

    /**
     * Positions outside 0 to count()-1 are ignored. The tapped presentation is mapped back to the
     * repository app by ID before acting on it.
     */
    public void appActivated(int position) throws IOException {
        if (-1 < position && position < mSortedApps.size()) {
            AppPresentation app = getApp(position);
            appActivated(getRealApplication(app));
            Ln.d("AppActivated: app activated with id %d, name %s (%s) and state %s",
                    app.getID(), app.getName(), app.getPackageName(), app.getState().toString());
        }
    }

    public void appActivated(AppPresentation app) throws IOException {
        appActivated(getRealApplication(app));
    }

    /**
     * Acts on a tap by the app's state. Remote market apps open the game page. Downloaded or
     * Installed market apps open it only if the package is installed. Other apps launch when
     * installed; a Downloaded one that is not installed goes to the installation form with request
     * code 101. An Installed one whose package is gone is reset to Remote, taking the repository
     * copy's APK path and ID. Other Remote apps and unknown states do nothing further.
     */
    public void appActivated(Application app) throws IOException {
        mLastGameClicked = app;
        Ln.d("AppActivated: mLastGameClicked activated with id %d, name %s (%s) and state %s",
                mLastGameClicked.getID(), mLastGameClicked.getName(), mLastGameClicked.getPackage(), mLastGameClicked.getState().toString());
        mAnalyticsMgr.gameCardClicked(app);
        // The last-used time is set on this object before any branch runs, whatever the state.
        mLastGameClicked.setLastUsed(new Date());
        boolean isInstalled = mAppMgr.isInstalled(mLastGameClicked);
        switch (mLastGameClicked.getState()) {
            case Remote:
                if (app.isMarketApp()) {
                    showGamePage(app);
                }
                break;
            case Downloaded:
                Ln.d("AppActivated: Game is downloaded: activated with id %d, name %s - isInstalled: %b", mLastGameClicked.getID(), mLastGameClicked.getName(), isInstalled);
                if (app.isMarketApp()) {
                    if(isInstalled)
                        showGamePage(app);
                } else {
                    if (isInstalled) {

                        // The state is refreshed from the app manager before launching, and the
                        // returned object replaces mLastGameClicked.
                        mLastGameClicked = mAppMgr.updateAppState(mLastGameClicked);
                        launchApp(mLastGameClicked);
                    } else {
                        mAnalyticsMgr.GameInstallStart(mLastGameClicked);
                        mView.setStatusText(R.string.CC_Installing);
                        try {
                            if (mLastGameClicked != null)
                                getNavigation().displayInstallationForm(mView, mLastGameClicked.getAPKPath(), 101);
                        } catch (Exception ex) {
                            Ln.e("Application activation failed - " + ex.toString());
                        }
                    }
                }
                break;
            case Installed:
                if (app.isMarketApp()) {

                    if(isInstalled)
                        showGamePage(app);
                } else {
                    if (isInstalled) {
                        mLastGameClicked = mAppMgr.updateAppState(mLastGameClicked);
                        launchApp(mLastGameClicked);
                    } else {
                        // installed state without the package means it was uninstalled manually
                        mLastGameClicked = mAppMgr.updateAppState(mLastGameClicked);
                        // The copy is looked up by package in the same repository; if none is
                        // found the app keeps the refreshed state from the app manager.
                        Application remoteAppCopy = mAppRespository.getByPackage(mLastGameClicked.getPackage());
                        if (remoteAppCopy != null) {
                            mLastGameClicked.setState(Application.State.Remote);
                            mLastGameClicked.setAPKPath(remoteAppCopy.getAPKPath());
                            mLastGameClicked.setID(remoteAppCopy.getID());
                        }
                    }
                }
                break;
            default:
                Ln.e("application with unfamiliar state encountered");
                break;
        }
    }

    /**
     * Opens the game page for the app's package through the activity provider; without a provider
     * nothing happens and the flag stays false.
     */
    private void showGamePage(Application application) {
        if(mActivityControlProvider != null) {
            mAboutToShowGamePage = true;
            Bundle bundle = new Bundle();
            bundle.putString("norrolio.gameconsole.services.SocialServiceFactory.BUNDLED_PACKAGE_NAME_KEY", application.getPackage());
            mActivityControlProvider.startLocalActivity(GamePageActivity.class, bundle);
        }
    }

    /**
     * A null app (an unknown last game) is neither reported nor launched.
     */
    public void launchApp(Application app) {
        // Exceptions from analytics or the app manager are logged and not passed on.
        if(app != null)
            try {
                mAnalyticsMgr.GameLaunched(app);
                Ln.d("Launching app %s with id %d", app.getName(), app.getID());
                mAppMgr.launchApp(app);
            } catch (Exception ex) {
                Ln.e("Application launch failed - " + ex.toString());
            }
    }

    /**
     * Handles the result of a download for the last app tapped. Code 901 takes the success path:
     * the app is read again by package to get its current APK path, and the install form opens
     * with request code 101. Code 902 shows the canceled text. Any other code shows the failure
     * text. Only the non-901 paths refresh the grid.
     */
    public void onDownloadResult(int resultCode) {
        Ln.v("onDownloadResult called");
        if (resultCode == 901) {
            // Without a last tapped app the 901 result does nothing at all.
            if (mLastGameClicked != null)
                try {
                    mView.setStatusText(mContext.getString(R.string.game_download_success));
                    String packageName = mLastGameClicked.getPackage();
                    mLastGameClicked = mAppRespository.getByPackage(packageName);
                    if(mLastGameClicked != null) {
                        mAnalyticsMgr.GameInstallStart(mLastGameClicked);
                        getNavigation().displayInstallationForm(mView, mLastGameClicked.getAPKPath(), 101);
                    } else {
                        Ln.e("Could not find app for package name: %s", packageName);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    mView.setStatusText(mContext.getString(R.string.game_download_failed_short));
                }
        } else {
            if (resultCode == 902) {
                mView.setStatusText(mContext.getString(R.string.game_download_canceled));
            } else {
                mView.setStatusText(mContext.getString(R.string.game_download_failed_short));
            }
            mView.refreshGrid();
        }
    }

    /**
     * Set by the package-state observer when an added package is in the local repository, and
     * cleared in onResume after the mission wall is refreshed.
     */
    private boolean mNewAppInstalled = false;

    /**
     * Runs once: checks for a welcome notification on the executor, then loads the list. After the
     * first load it runs app cleanup in the background and refreshes the catalog's mission wall.
     */
    public void init(final Catalog catalog) {
        if (!doOnce) {
            doOnce = true;
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    mWelcomeNotificationManager.checkForNewNotification();
                    if (mWelcomeNotificationManager.isNewNotificationAvailable()) {
                        String text = mWelcomeNotificationManager.getMessage();
                        // An empty message is not shown, yet deprecateMessage below still runs, so
                        // the notification is spent either way.
                        if (StringUtils.isNotEmpty(text))
                            catalog.showMessage(catalog, mContext.getString(R.string.welcome_caption), text, false);
                        mWelcomeNotificationManager.deprecateMessage();
                    }
                }
            });
            initAppsWithPostAction(new Runnable() {
                @Override
                public void run() {
                    new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected Void doInBackground(Void... params) {
                            // Cleanup runs only after the first load succeeds, because postAction
                            // is skipped when the load returns nothing.
                            mAppMgr.cleanup();
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            catalog.refreshMissionWall();
                        }
                    }.execute();
                }
            });

            // Passing true makes onRefresh start no sync; the first load comes from
            // initAppsWithPostAction above.
            onRefresh(true);
        }
    }

    /**
     * Looks the app up in the repository by the presentation's ID, so the result reflects the
     * repository's current data.
     */
    private Application getRealApplication(AppPresentation app) throws IOException {
        return mAppRespository.get(app.getID());
    }

    /**
     * A stored counter decides the path. The first two calls show the redirect dialog and raise
     * the count; later calls report a download start and open the package in the market. Example:
     * count 0 shows the dialog and stores 1, count 1 shows it and stores 2, count 2 goes straight
     * to the market.
     */
    public void launchMarketAppAndStart(Application app)
    {
        mLastGameClicked = app;
        SharedPreferences sharedPrefs =
                mContext.getSharedPreferences("norrolio.gameconsole.controllers.CatalogController.PREFS",
                        Context.MODE_PRIVATE);

        int rdDlgCount = sharedPrefs.getInt("MARKET_REDIRECT_DIALOG_COUNT", 0);
        if(rdDlgCount < 2)
        {
            Editor editor = sharedPrefs.edit();
            rdDlgCount++;
            editor.putInt("MARKET_REDIRECT_DIALOG_COUNT", rdDlgCount).commit();
            Bundle bundle = new Bundle();
            bundle.putInt("norrolio.gameconsole.activities.RedirectToMarketActivity.DIALOG_TYPE_KEY", RedirectToMarketActivity.DialogType.RedirectForDownload.ordinal());
            bundle.putString("norrolio.gameconsole.controllers.impl.RedirectToMarketViewControllerImpl.PACKAGE_NANE", app.getPackage());
            mActivityControlProvider.startLocalActivity(RedirectToMarketActivity.class, bundle);
        } else {
            mAnalyticsMgr.GameDownloadStart(mLastGameClicked);
            getNavigation().displayPackageInMarket(mLastGameClicked.getPackage()); // show market
        }
    }

    /**
     * Posting to the main-looper handler keeps every change to mSortedApps and mAppPresentations
     * on the main thread, where the batch load also runs.
     */
    @Override
    public void onChanged(IObservable<ListChangedEventArgs> sender, final ListChangedEventArgs eventArgs) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                handleChangeEvent(eventArgs);
            }
        });
    }

    /**
     * Actions other than Add, Update, Remove and Clear are ignored.
     */
    private void handleChangeEvent(ListChangedEventArgs event) {
        if (ListChangedEventArgs.Action.Add.equals(event.getAction())) {
            handleRepositoryAddEvent(event);
        } else if (ListChangedEventArgs.Action.Update.equals(event.getAction())) {
            handleRepositorySetEvent(event);
        } else if (ListChangedEventArgs.Action.Remove.equals(event.getAction())) {
            handleRepositoryRemoveEvent(event);
        } else if (ListChangedEventArgs.Action.Clear.equals(event.getAction())) {
            handleRepositoryClearEvent(event);
        }
    }

    /**
     * Adds an app that passes the current filter, then re-sorts the whole list. It does not look
     * for an entry with the same ID; the Update path is the one that replaces by ID.
     */
    private void handleRepositoryAddEvent(ListChangedEventArgs event) {
        Application app = (Application) event.getFirstAffected();
        if (applyFilter(app)) {
            AppPresentation appPresentation = getAppPresentation(app);
            mAppPresentations.put(app, appPresentation);
            mSortedApps.add(app);
            Collections.sort(mSortedApps, mSortOrderComparator);
            if (!mSuppressObservableEvents) {
                notifyObservers(new ListChangedEventArgs(ListChangedEventArgs.Action.Refresh, 0, mSortedApps));
            }
        }
    }

    /**
     * Ensures the swipe hint is put on at most one presentation during this controller's life.
     */
    private Boolean mShownSwipeHint = false;

    /**
     * Applies an updated app. If it still passes the filter, every entry with its ID is replaced
     * by the new object and presentation, and the list is re-sorted. Otherwise every entry with
     * its ID is dropped. Observers are notified only when something changed and events are not
     * suppressed.
     */
    private void handleRepositorySetEvent(ListChangedEventArgs event) {
        final Application updatedApp = (Application) event.getFirstAffected();
        if (applyFilter(updatedApp)) {
            final AppPresentation newPresentation = getAppPresentation(updatedApp);
            AppPresentation prevPresentation = mAppPresentations.get(updatedApp);
            if (prevPresentation != null) {
                // The swipe flag is carried over so an update does not undo a hint already given.
                newPresentation.setShowSwipeOnInit(prevPresentation.getShowSwipeOnInit());
            }
            mAppPresentations.put(updatedApp, newPresentation);
            // retainAll with the entries whose ID differs removes every entry with the updated
            // app's ID, including duplicates.
            mSortedApps.retainAll(CollectionUtils.where(mSortedApps, new CollectionUtils.Predicate<Application>() {
                @Override
                public boolean accpet(Application item) {
                    return item.getID() != updatedApp.getID();
                }
            }));

            mSortedApps.add(updatedApp);
            Collections.sort(mSortedApps, mSortOrderComparator);
            if (!mSuppressObservableEvents) {
                notifyObservers(new ListChangedEventArgs(ListChangedEventArgs.Action.Refresh, 0, mSortedApps));
            }

            // The first updated app with sort order 0 gets the hint. The flag is set after
            // observers were notified, on the presentation now stored in the map.
            if (!mShownSwipeHint && updatedApp.getSortOrder() == 0) {
                Ln.v("UIUpdater: Set: Showing Swipe hint for %s", newPresentation.getName());
                mShownSwipeHint = true;
                newPresentation.setShowSwipeOnInit(true);
            }
        } else {
            List<Application> stale = CollectionUtils.where(mSortedApps, new CollectionUtils.Predicate<Application>() {
                @Override
                public boolean accpet(Application item) {
                    return item.getID() == updatedApp.getID();
                }
            });
            if (!stale.isEmpty()) {
                for (Application item : stale)
                    mAppPresentations.remove(item);
                mSortedApps.removeAll(stale);
                if (!mSuppressObservableEvents) {
                    notifyObservers(new ListChangedEventArgs(ListChangedEventArgs.Action.Refresh, 0, mSortedApps));
                }
            }
        }

    }

    private void handleRepositoryRemoveEvent(ListChangedEventArgs event) {

    }

    /**
     * Empties the list and presentation map. The presentations are copied first so the Clear event
     * still carries the removed items and their count.
     */
    private void handleRepositoryClearEvent(ListChangedEventArgs event) {
        Collection<AppPresentation> removed = new ArrayList<>(mAppPresentations.values());
        mAppPresentations.clear();
        mSortedApps.clear();
        if (!mSuppressObservableEvents) {
            notifyObservers(new ListChangedEventArgs(ListChangedEventArgs.Action.Clear, 0, removed.size(), removed));
        }
    }

    /**
     * Offline mode keeps every app whose state is not Remote; the other modes keep apps whose
     * category map contains the promoted or selected category.
     */
    protected boolean applyFilter(Application app) {
        boolean rv = false;

        switch (mFilterMode) {
            case OFFLINE_GAMES:
                rv = app.getState() != Application.State.Remote;
                break;
            case PROMOTED_GAMES:
                rv = app.getCategories().containsKey(mPromotedCategory);
                break;
            case ONLINE_GAMES_BY_CATEGORY:
                rv = app.getCategories().containsKey(mFilterCategory);
                break;
        }

        return rv;
    }

    /**
     * Reduces a mode and two categories to one int by hashing a formatted string such as
     * "OFFLINE_GAMES#a#b". Equal inputs always give equal digests, which is what the load-skipping
     * check relies on.
     */
    protected static final int digestViewFilter(CatalogFilterMode filterMode, String promotedCategory, String filterCategory) {
        return AndroidUtils.usFormat("%s#%s#%s", filterMode.toString(), promotedCategory, filterCategory).hashCode();
    }

    public static enum CatalogFilterMode
    {OFFLINE_GAMES, PROMOTED_GAMES, ONLINE_GAMES_BY_CATEGORY}

    private static final CatalogFilterMode DEFAULT_CATALOG_VIEW = CatalogFilterMode.PROMOTED_GAMES;
    /**
     * Null until a mode setter runs, so the first call of any setter always switches and loads.
     */
    private CatalogFilterMode mPreviousFilterMode = null;
    private CatalogFilterMode mFilterMode = DEFAULT_CATALOG_VIEW;
    private String mFilterCategory = null;
    private List<String> mCategories = null;
    private String mPromotedCategory = null;

    /**
     * In category mode every listed app already matches the selected category, and the category
     * label is turned off; the other modes show it.
     */
    private AppPresentation getAppPresentation(Application app) {
        // TODO How can we know if the app is available?
        AppPresentation rv = AppPresentation.fromApplication(app, AppPresentation.Availability.Available, app.getState());
        if (mFilterMode == CatalogFilterMode.ONLINE_GAMES_BY_CATEGORY)
            rv.setShowCategoryLabel(false);
        else
            rv.setShowCategoryLabel(true);
        return rv;
    }

    /**
     * When not called from init, tells the view a refresh started and starts a sync with ID -2.
     * onSyncSuccess, onSyncFailure and onSyncTimeout reload the list only for that ID.
     */
    public void onRefresh(boolean onInit) {
        if (!onInit) {
            mView.onRefreshCatalogStart();
            DalrodexSdk.getSyncService().disallowSyncOf();
            mSyncService.syncNow(-2, true, 2147483647L);
        }
    }

    // TODO: Move to the Catalog View
    public AppPresentation getApp(int position) {
        // Returns null for positions outside the list, e.g. position 3 when three apps are listed.
        AppPresentation rv = null;
        if (-1 < position && position < mSortedApps.size()) {
            rv = mAppPresentations.get(mSortedApps.get(position));
        }
        return rv;
    }

    /**
     * Only the repository observer is removed here; the sync listener is removed in onPause.
     */
    public void onDestroy() {
        Ln.v("unregistering remote and local observers");
        mAppRespository.unregisterObserver(this);
    }

    /**
     * Clears the game-page flag and registers for sync and repository events, which onPause
     * removes again. A pending new-install flag refreshes the mission wall once.
     */
    public void onResume() {
        Ln.v("on resume - freeing soft references");
        mAboutToShowGamePage = false;
        mSyncService.addListener(this);

        mAppRespository.registerObserver(this);
        if (mNewAppInstalled) {
            Ln.v("Refreshed mission wall");
            mView.refreshMissionWall();
            mNewAppInstalled = false;
        }
    }

    /**
     * Allows notification syncs again and, when not standalone, updates user data if needed.
     */
    public void syncOnResume() {
        DalrodexSdk.getSyncService().allowSyncOf(SyncAdapterCategory.Notifications);
        if (!DalrodexSdk.isStandalone(mContext))
            DalrodexSdk.updateUserDataIfNeeded();
    }

    /**
     * Chooses what to sync on pause. Standalone and not going to a game page: full user sync, then
     * notifications, user data down and catalog are allowed again. Not standalone and not going to
     * a game page: upward user data sync is blocked. Standalone and going to a game page: user
     * sync, then only notifications are allowed again.
     */
    public void syncOnPause() {
        if (!isAboutToShowGamePage()) {
            if (DalrodexSdk.isStandalone(mContext))
                syncUserData(Arrays.asList(SyncAdapterCategory.Notifications, SyncAdapterCategory.UserDataDown, SyncAdapterCategory.Catalog));
            else
                DalrodexSdk.getSyncService().disallowSyncOf(SyncAdapterCategory.UserDataUp);
        } else if (DalrodexSdk.isStandalone(mContext))
            syncUserData(Arrays.asList(SyncAdapterCategory.Notifications));
    }

    /**
     * Removes the listener and observer that onResume added, so no events arrive while paused.
     */
    public void onPause() {
        Ln.v("onPause - freeing soft references");
        mSyncService.removeListener(this);

        mAppRespository.unregisterObserver(this);
    }

    /**
     * Flips the card view. Only a left-to-right swipe reports a description view, and a failed
     * repository lookup skips that report without an error.
     */
    public void onSwipe(GameCatalogView v, boolean leftToRight) {
        if (v != null) {
            v.swipeFlipMode(leftToRight);
            if (leftToRight) {
                try {
                    mAnalyticsMgr.DescriptionViewed(getRealApplication(v.getApp()), true);
                } catch (IOException e) {
                }
            }
        }
    }

    // SyncListener Methods

    @Override
    public void onSyncStarted(int id) {
    }

    /**
     * Reloads the list and allows notification syncs again when the sync started by onRefresh
     * ends; non-standalone setups also allow promotion syncs. Other sync IDs are ignored.
     */
    @Override
    public void onSyncSuccess(int id) {
        if (id == -2) {
            initApps();
            if(DalrodexSdk.isStandalone(mContext)) {
                DalrodexSdk.getSyncService().allowSyncOf(SyncAdapterCategory.Notifications);
            } else {
                DalrodexSdk.getSyncService().allowSyncOf(SyncAdapterCategory.Notifications, SyncAdapterCategory.Promotions);
            }
        }
    }

    /**
     * A failed sync is handled like a success, so the list is reloaded and syncs are allowed
     * again.
     */
    @Override
    public void onSyncFailure(int id) {
        onSyncSuccess(id);
    }

    /**
     * A timed-out sync is handled like a success, for the same reason as a failure.
     */
    @Override
    public void onSyncTimeout(int id) {
        onSyncSuccess(id);
    }

    @Override
    public void onAdapterStart(int syncId, Class<?> adapterClass) {
    }

    @Override
    public void onAdapterSuccess(int syncId, Class<?> adapterClass) {
    }

    @Override
    public void onAdapterFailure(int syncId, Class<?> adapterClass) {
    }

    private SyncService mSyncService;
    private IAppManager mAppMgr;
    private IAnalyticsManager mAnalyticsMgr;
    private IConnectivityMonitor mConnectivityMonitor;
    private Context mContext;
    private IWelcomeNotificationManager mWelcomeNotificationManager;
    private Executor mExecutor;
    private IReadableAppRepository mAppRespository;

    private boolean mSuppressObservableEvents = false;

    /**
     * The sync service comes from the injector for the given context, and the repository is the
     * app manager's local repository; the package observer reads from that same repository.
     */
    @Inject
    public CatalogController(IAppManager appManager,
                             INavigationManager navigationManager,
                             IAnalyticsManager analyticsMgr,
                             IConnectivityMonitor connectivityMonitor,
                             Executor executor,
                             IWelcomeNotificationManager welcomeNotificationManager,
                             IResourceHelper resourceHelper,
                             Context context) throws IOException {
        super(navigationManager);
        mSyncService = MoDi.getInjector(context).getInstance(SyncService.class);
        mAppMgr = appManager;
        mAnalyticsMgr = analyticsMgr;
        mConnectivityMonitor = connectivityMonitor;
        mContext = context;
        mWelcomeNotificationManager = welcomeNotificationManager;
        mExecutor = executor;
        mAppRespository = mAppMgr.getLocalRepository();
    }

    /**
     * Returns null when the repository read fails.
     */
    public byte[] getAppThumbnail(AppPresentation app) {
        byte[] thumbnail = null;
        try {
            thumbnail = mAppRespository.getThumbnail(app.getID());
        } catch (IOException e) {
        }
        return thumbnail;
    }

    /**
     * Requests a user sync whose success, failure and timeout callbacks each report a page view
     * tagged with the outcome and the current connection type. The given categories are passed to
     * the SDK as the ones to unblock after the sync.
     */
    private void syncUserData(List<SyncAdapterCategory> categoriesToUnblockAfter) {
        Runnable onSuccess, onFailure, onTimeout;
        onSuccess = new Runnable() {

            @Override
            public void run() {
                GoogleAnalytics.reportDalrodexAnalyticsPageView("Sync/Suspend/Success/conn=" + AndroidUtils.getConnectionType(mContext));
            }
        };
        onFailure = new Runnable() {

            @Override
            public void run() {
                GoogleAnalytics.reportDalrodexAnalyticsPageView("Sync/Suspend/Failure/conn=" + AndroidUtils.getConnectionType(mContext));
            }
        };

        onTimeout = new Runnable() {

            @Override
            public void run() {
                GoogleAnalytics.reportDalrodexAnalyticsPageView("Sync/Suspend/Timeout/conn=" + AndroidUtils.getConnectionType(mContext));
            }
        };

        DalrodexSdk.requestUserSync(false, categoriesToUnblockAfter, onSuccess, onFailure, onTimeout, 2147483647L);
    }

    /**
     * Created on first call and returned as the same instance afterwards. Each event is posted to
     * the main looper, and only an ADDED event for a package found in the local repository sets
     * mNewAppInstalled.
     */
    public IObserver<PackageStateEventArgs> getPackageStateChangedObserver() {
        if (mPackageStateChangedObserver == null) {
            mPackageStateChangedObserver = new IObserver<PackageStateEventArgs>() {
                @Override
                public void onChanged(IObservable<PackageStateEventArgs> sender, final PackageStateEventArgs eventArgs) {
                    final Handler handler = new Handler(mContext.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Application app = null;
                            try {
                                app = mAppMgr.getLocalRepository().getByPackage(eventArgs.getPackageName());
                            } catch (IOException e) {
                                Ln.e(e);
                            }
                            if (app != null && eventArgs.getPackageState() ==
                                    PackageStateEventArgs.PackageState.ADDED)
                                mNewAppInstalled = true;
                        }
                    });
                }
            };
        }
        return mPackageStateChangedObserver;
    }

    public void setActivityControlProvider(ActivityControlProvider provider) {
        mActivityControlProvider = provider;
    }

    /**
     * Returns 0 when the repository read fails.
     */
    public int getNumCategories() {
        int rv = 0;
        try {
            rv = mAppRespository.getCategoriesCount();
        } catch (IOException ex) {
        }
        return rv;
    }

    /**
     * Read by syncOnPause; true from showGamePage until the next onResume.
     */
    public boolean isAboutToShowGamePage() {
        return mAboutToShowGamePage;
    }

    /**
     * The chosen result is handed to handleGoToMenuResult.
     */
    public void openGotoMenu(boolean afterTutorial)
    {
        // Opens the go-to menu dialog; requires setActivityControlProvider to have been called
        // first.
        Bundle bundle = new Bundle();
        bundle.putString("DialogType", "GoToMenu");
        bundle.putBoolean("AfterTutorial", afterTutorial);
        mActivityControlProvider.startLocalActivityForResult(GameDialogActivity.class, new ActivityResultCallback() {
            @Override
            public void onResult(int resultCode, Bundle resultExtra) {
                handleGoToMenuResult(resultCode);
            }
        }, bundle);
    }

    public void setLastGame(String packageName) {
        mLastVisitedGame = packageName;
    }

    private int mPurchasePlanID = 0;
    private boolean mLoadedPurchasePlans = false;
    /**
     * Handler on the main looper used to post repository events and to start loads.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    public void setDrawerView(IMissionWallDrawerView missionWallDrawerView) {
        mMissionWallDrawerView = missionWallDrawerView;
    }

    private boolean mShowingPurchaseDialog = false;
    private void openDrawer() {
        mMissionWallDrawerView.openDrawerDelayed();
    }

    /**
     * Acts on the menu's result code. 57601 opens the drawer, 57346 relaunches the last visited
     * game, and 57600 opens that game's page if it is found. 57347 opens the catalog in promoted
     * mode, which requires the activity provider to be an Activity. Other codes do nothing.
     */
    public void handleGoToMenuResult(int resultCode) {
        switch (resultCode) {
            case 57601:
                openDrawer();
                break;

            case 57346:
                Ln.d("gotoMenu -> Returning to game %s", mLastVisitedGame);
                Application application;
                try {
                    // A null result is passed on, and launchApp then does nothing.
                    application = mAppRespository.getByPackage(mLastVisitedGame);
                } catch (IOException e) {
                    Ln.e(e, "gotoMenu -> Return to game  - Failed getting game with package %s", mLastVisitedGame);
                    return;
                }
                launchApp(application);
                break;

            case 57600:
                Application moreMissionsApp;
                try {
                    moreMissionsApp = mAppRespository.getByPackage(mLastVisitedGame);
                } catch (IOException e) {
                    Ln.e(e, "gotoMenu -> More Missions  - Failed getting game with package %s", mLastVisitedGame);
                    return;
                }
                if (moreMissionsApp != null)
                    showGamePage(moreMissionsApp);

                break;
            case 57347:
                Bundle bundle = new Bundle();
                bundle.putString("bundledCategoryExtra", CatalogController.CatalogFilterMode.PROMOTED_GAMES.toString());
                bundle.putString("norrolio.gameconsole.services.SocialServiceFactory.LAUNCH_EVENT_KEY", "launchEvent_gotoMenuMoreGames");
                DalrodexSdk.showCatalog((Activity)mActivityControlProvider, bundle);
        }
    }
}
