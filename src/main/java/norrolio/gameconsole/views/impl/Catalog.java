/*
 * Runs the game catalog screen: a grid of games, a top toolbar that switches between three filter
 * modes, and a five-slot carousel of category tabs that rotates when the user taps either side of
 * it. onCreate gets the catalog controller, managers, sub-views and sub-controllers from the MoDi
 * injector, reads the launch intent into flags, and then wires everything together. onResume acts
 * on those flags by opening the mission wall drawer, triggering a sync, or polling for awards and
 * then showing the award dialog and tutorial, and then it clears them. onPause and onDestroy undo
 * the registrations made in onResume and onCreate. The carousel keeps parallel arrays of tab views
 * in on-screen slot order and rotates them in place, while mCategorySelectedTabIndex tracks which
 * entry of mCategories sits in the center slot.
 */
package norrolio.gameconsole.views.impl;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import norrolio.common.DalrodexSdk;
import norrolio.common.utils.AndroidUtils;
import norrolio.common.utils.AspectRatioImageView;
import norrolio.common.utils.DropDownAnimation;
import norrolio.common.utils.Ln;
import norrolio.common.utils.MoDi;
import norrolio.gameconsole.activities.ActivityControlProvider;
import norrolio.gameconsole.activities.ActivityControlProvider.ActivityResultCallback;
import norrolio.gameconsole.activities.ActivityControlProvider.Listener;
import norrolio.gameconsole.activities.BaseActivity;
import norrolio.gameconsole.activities.GameDialogActivity;
import norrolio.gameconsole.common.IPackageStateReceiverObservable;
import norrolio.gameconsole.controllers.CatalogController;
import norrolio.gameconsole.controllers.CatalogController.CatalogFilterMode;
import norrolio.gameconsole.controllers.UserDataSyncController;
import norrolio.gameconsole.controllers.impl.CatalogMissionWallControllerImpl;
import norrolio.gameconsole.controllers.impl.PersonalBarControllerImpl;
import norrolio.gameconsole.core.models.Application;
import norrolio.gameconsole.core.models.Mission;
import norrolio.gameconsole.core.models.messages.LevelUpMessage;
import norrolio.gameconsole.core.models.messages.MissionCompletedMessage;
import norrolio.gameconsole.core.repositories.AppRepository;
import norrolio.gameconsole.core.repositories.IAppRepository;
import norrolio.gameconsole.core.repositories.IMissionRepository;
import norrolio.gameconsole.core.repositories.impl.MissionRepositoryImpl;
import norrolio.gameconsole.services.IAnalyticsManager;
import norrolio.gameconsole.services.IAppLaunchProvider;
import norrolio.gameconsole.services.IAwardsManager;
import norrolio.gameconsole.services.TutorialManager;
import norrolio.gameconsole.services.TutorialManager.LaunchEvent;
import norrolio.gameconsole.services.impl.AwardsManagerImpl;
import norrolio.gameconsole.views.ICatalogView;
import norrolio.gameconsole.views.IMissionWallDrawerView;
import norrolio.gameconsole.views.IMissionWallView;
import norrolio.gameconsole.views.IPersonalBarView;
import norrolio.gameconsole.views.IUserDataSyncView;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * Serves as the ICatalogView that CatalogController drives, as the click listener for the three
 * top toolbar images and as the touch listener for the category tab strip.
 */
public class Catalog extends BaseActivity implements OnClickListener, OnTouchListener, ICatalogView {

    // Boolean status variables
    private boolean mPreventWelcomeTutorial;
    /**
     * Set by showCategoryToolbar and cleared by hideCategoryToolbar; configurationChangedReinit
     * reads it to decide whether to show the toolbar again after rebuilding the layout.
     */
    private boolean mIsCategoryToolbarShowing;
    /**
     * While true, the next showCategoryToolbar performs one left rotation and then one right
     * rotation before showing the strip; it is set to true again whenever the tab views are
     * recreated.
     */
    private boolean mFirstCategoryRun;
    /**
     * Set by the overlay launch event; showAwardDialog adds the launch event key to its parameters
     * while this is true and then clears it.
     */
    private boolean mIsLaunchEventOverlay;
    /**
     * Copied from the "openMissionWall" intent extra; the next onResume opens the drawer after a
     * delay and clears the flag.
     */
    private boolean mOpenMissionWallOnLaunch;
    /**
     * Makes showTutorial choose LaunchEvent.ExitGame instead of Desktop, and blocks the sync in
     * onResume; onResume clears it.
     */
    private boolean mIsLaunchEventExitGame;
    /**
     * Blocks the sync in onResume for a launch from the more-games event; onResume clears it.
     */
    private boolean mIsLaunchEventMoreGames;
    /**
     * Blocks the sync in onResume for a go-to-menu more-games launch; onResume clears it.
     */
    private boolean mIsLaunchEventGoToMenuMoreGames;
    
    // UI stuff
    private LinearLayout mCategoriesToolbar;
    private RelativeLayout mCategoriesTabs;
    private RelativeLayout mCategoryTab1, mCategoryTab2, mCategoryTab3, mCategoryTab4, mCategoryTab5;
    /**
     * The five tab containers in on-screen slot order, where index 2 is the center slot. The move
     * methods rotate this array, so slot i always holds whichever view is currently drawn at
     * position i.
     */
    private RelativeLayout[] mCategoryTabs;
    private TextView mCategoryTab1Text, mCategoryTab2Text, mCategoryTab3Text, mCategoryTab4Text, mCategoryTab5Text;
    /**
     * Labels kept parallel to mCategoryTabs and rotated with it, so label i always belongs to the
     * tab in slot i.
     */
    private TextView[] mCategoryTabsLabels;
    /**
     * The eight slide animations each move a tab from one position to another (exit, left, center,
     * right); one Animation instance is shared by whichever tab makes that move.
     */
    private Animation mCategoryTabExitToLeftAnimation;
    private Animation mCategoryTabLeftToCenterAnimation;
    private Animation mCategoryTabCenterToRightAnimation;
    private Animation mCategoryTabRightToExitAnimation;
    private Animation mCategoryTabLeftToExitAnimation;
    private Animation mCategoryTabCenterToLeftAnimation;
    private Animation mCategoryTabRightToCenterAnimation;
    private Animation mCategoryTabExitToRightAnimation;
    /**
     * Cross-fade that swaps a tab's plain image for its selected image when the tab slides into
     * the center.
     */
    private Animation mCategoryTabFadeIn;
    private Animation mCategoryTabFadeOut;
    private ImageView mCategoryTab1Image, mCategoryTab2Image, mCategoryTab3Image, mCategoryTab4Image, mCategoryTab5Image, mCategoryTab1ImageSelected, mCategoryTab2ImageSelected, mCategoryTab3ImageSelected, mCategoryTab4ImageSelected, mCategoryTab5ImageSelected;
    /**
     * Plain and selected images for each slot, rotated together with mCategoryTabs.
     */
    private ImageView[] mCategoryTabsImage, mCategoryTabsImageSelected;
    /**
     * Created in findViews rather than instansiateAnimations, because each one is bound to the
     * toolbar view of the layout currently inflated.
     */
    private Animation mCategoriesToolbarUpAnimation;
    private Animation mCategoriesToolbarDownAnimation;
    
    /**
     * Root of the inflated layout; the tutorial manager receives it as the container for the
     * tutorial and again on each orientation change.
     */
    private ViewGroup mTopLevelLayout;
    private ConsoleGridView mGrid;
    /**
     * Application context, used to load the tab animations and to reach the injector from the
     * debug menu.
     */
    private Context mContext;
    private AspectRatioImageView mTopToolbarPlaybox, mTopToolbarMyGames, mTopToolbarCategories;
    
    /**
     * Created only once, so rebuilding the layout and calling initDebugMenu again does not add a
     * second listener.
     */
    private Listener mDebugMenuListener;
    
    // Single-instances
    private UserDataSyncController mUserDataSyncController;
    private CatalogController mController;
    private IUserDataSyncView mUserDataSyncView;
    private IMissionWallView mMissionWallView;
    private CatalogMissionWallControllerImpl mCatalogMissionWallController;
    private PersonalBarControllerImpl mPersonalBarController;
    private IPersonalBarView mPersonalBarView;
    private IMissionWallDrawerView mMissionWallDrawerView;
    private IPackageStateReceiverObservable mPackageStateReceiverObservable;
    
    // Managers
    private TutorialManager mTutorialManager;
    private IAnalyticsManager mAnalyticsManager;
    private IAwardsManager mAwardsManager;
    
    // State
    private int mCategorySelectedTabIndex = 1;
    /**
     * Private copy of the category names; the carousel index and the slot labels are computed from
     * its size and order.
     */
    private ArrayList<String> mCategories = new ArrayList<String>();
    /**
     * Category applied in onCreate; it defaults to PROMOTED_GAMES and is replaced by the
     * go-to-menu more-games launch when that launch carries a category.
     */
    private CatalogFilterMode mInitialCategory;
    /**
     * Last filter passed to setSelectedCategory; configurationChangedReinit reapplies it after the
     * layout is rebuilt.
     */
    private CatalogFilterMode mCurrentSelectedCategory;
    
    /**
     * Sets defaults before onCreate runs; handleLaunchIntent may change all three.
     */
    public Catalog() {
        mPreventWelcomeTutorial = false;
        mOpenMissionWallOnLaunch = false;
        mInitialCategory = CatalogFilterMode.PROMOTED_GAMES;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before instansiateAnimations, which loads the animations through this
        // context.
        mContext = getApplicationContext();
        MoDi injector = MoDi.getInjector(this);
        mController = injector.getInstance(CatalogController.class);
        mFirstCategoryRun = true;
        mIsCategoryToolbarShowing = false;
        Ln.v("onCreate called - setting the content view");
        // The controller must exist before initLayout, which registers this activity as its view
        // and hands it to the grid.
        mController.init(this);
        initLayout();
        
        // Instances
        instansiateAnimations();
        instansiateManagers(injector);
        instansiateViews(injector);
        instansiateControllers(injector);
        // Runs after managers and layout exist, because it logs through mAnalyticsManager and may
        // call setSelectedCategory, which changes toolbar images.
        handleLaunchIntent(getIntent());
        
        // Starts with the category strip hidden and its showing flag cleared.
        hideCategoryToolbar();
        // Applies mInitialCategory, which handleLaunchIntent may have just replaced.
        setSelectedCategory(mInitialCategory);
        
        // initialization of views and controllers
        refreshViews();
        configureViews();
        configureControllers();
        // Must follow instansiateControllers because it registers the mission wall controller's
        // observer; onDestroy unregisters the same two observers.
        observeNewlyInstalledApps(injector);
    }

    /**
     * Does nothing when the launch asked to skip the welcome tutorial. Otherwise it runs on the UI
     * thread, so the awards polling callback can call it, and both completion and cancel open the
     * go-to menu with argument true; cancel refreshes the grid first.
     */
    private void showTutorial() {
        if (!mPreventWelcomeTutorial) {
            runOnUiThread(new Runnable() {
                public void run() {
                    mTutorialManager.setOnCompletedAction(new Runnable() {
                        public void run() {
                            mController.openGotoMenu(true);
                        }
                    });
                    mTutorialManager.setOnCanceledAction(new Runnable() {
                        public void run() {
                            refreshGrid();
                            mController.openGotoMenu(true);
                        }
                    });
                    mTutorialManager.showTutorial(mTopLevelLayout,
                            (mIsLaunchEventExitGame) ? LaunchEvent.ExitGame : LaunchEvent.Desktop);
                }
            });
        }
    }

    /**
     * Subscribes the mission wall controller and the catalog controller to package state changes
     * from the injected observable.
     */
    private void observeNewlyInstalledApps(MoDi injector) {
        mPackageStateReceiverObservable = injector.getInstance(IPackageStateReceiverObservable.class);
        mPackageStateReceiverObservable.registerObserver(mCatalogMissionWallController.getPackageStateChangedObserver());
        mPackageStateReceiverObservable.registerObserver(mController.getPackageStateChangedObserver());
    }
    
    private void instansiateManagers(MoDi injector) {
        mTutorialManager = injector.getInstance(TutorialManager.class);
        mAnalyticsManager = injector.getInstance(IAnalyticsManager.class);
        mAwardsManager = injector.getInstance(IAwardsManager.class);
    }

    private void instansiateControllers(MoDi injector) {
        mCatalogMissionWallController = injector.getInstance(CatalogMissionWallControllerImpl.class);
        mPersonalBarController = injector.getInstance(PersonalBarControllerImpl.class);
        mUserDataSyncController = injector.getInstance(UserDataSyncController.class);
    }

    private void configureViews() {
        mMissionWallView.setSortBarContextMenuProvider(this);
    }
    
    /**
     * Connects the event flow: the sync view notifies both controllers, this activity notifies the
     * drawer and wall views, the drawer notifies the wall controller, and the personal bar and
     * wall views notify the drawer. onResume calls it and onPause calls unregisterViewListeners,
     * so each resume/pause pair stays balanced.
     */
    private void registerViewListeners() {
        mUserDataSyncView.addListener(mCatalogMissionWallController);
        mUserDataSyncView.addListener(mPersonalBarController);
        this.addListener(mMissionWallDrawerView);
        this.addListener(mMissionWallView);
        mMissionWallDrawerView.addListener(mCatalogMissionWallController);
        mPersonalBarView.addListener(mMissionWallDrawerView);
        mMissionWallView.addListener(mMissionWallDrawerView);
    }
    
    /**
     * Removes exactly the seven pairs that registerViewListeners added, in the same order.
     */
    private void unregisterViewListeners() {
        mUserDataSyncView.removeListener(mCatalogMissionWallController);
        mUserDataSyncView.removeListener(mPersonalBarController);
        this.removeListener(mMissionWallDrawerView);
        this.removeListener(mMissionWallView);
        mMissionWallDrawerView.removeListener(mCatalogMissionWallController);
        mPersonalBarView.removeListener(mMissionWallDrawerView);
        mMissionWallView.removeListener(mMissionWallDrawerView);
    }

    /**
     * Each sub-controller receives onCreate(null) before its view is attached. This activity is
     * then passed to every controller as its activity control provider.
     */
    private void configureControllers() {
        mCatalogMissionWallController.onCreate(null);
        mPersonalBarController.onCreate(null);

        // Set up controllers
        mCatalogMissionWallController.setView(mMissionWallView);
        mPersonalBarController.setView(mPersonalBarView);
        mUserDataSyncController.setView(mUserDataSyncView);
        // Decides how a tapped mission-wall game starts. A market app in the Remote state goes
        // through launchMarketAppAndStart, any other market app through launchApp, and a
        // non-market app through appActivated, whose IOException is ignored.
        mCatalogMissionWallController.setAppLaunchProvider(new IAppLaunchProvider() {

            @Override
          public void launchApp(Application application) {
            if (application.isMarketApp()) {
              if (application.getState() == Application.State.Remote) {
                mController.launchMarketAppAndStart(application);
              } else {
                mController.launchApp(application);
              }
            } else {
              try {
                mController.appActivated(application);
              } catch (IOException e) {
              }
            }
          }
        });
        mUserDataSyncController.setOwnerActivity(this);    
        mController.setActivityControlProvider(this);  
        mCatalogMissionWallController.setActivityControlProvider(this);
        mPersonalBarController.setActivityControlProvider(this);
        mController.setDrawerView(mMissionWallDrawerView);
    }

    private void instansiateViews(MoDi injector) {
        mMissionWallView = injector.getInstance(IMissionWallView.class);
        mMissionWallDrawerView = injector.getInstance(IMissionWallDrawerView.class);
        mPersonalBarView = injector.getInstance(IPersonalBarView.class);
        mUserDataSyncView = injector.getInstance(IUserDataSyncView.class);
    }

    /**
     * Looks up every view in the layout just set; initLayout calls it each time, so after a
     * configuration change the fields point at the new views.
     */
    private void findViews() {
        mGrid = (ConsoleGridView) findViewById(R.id.gridview);
        mTopLevelLayout = (ViewGroup) findViewById(R.id.top_level_layout);
        mTopToolbarPlaybox = (AspectRatioImageView) findViewById(R.id.top_toolbar_playbox);
        mTopToolbarMyGames = (AspectRatioImageView) findViewById(R.id.top_toolbar_my_games);
        mTopToolbarCategories = (AspectRatioImageView) findViewById(R.id.top_toolbar_categories);
        
        mCategoriesToolbar = (LinearLayout) findViewById(R.id.categories_toolbar);
        mCategoriesTabs = (RelativeLayout) findViewById(R.id.categories_tabs);
        mCategoryTab1 = (RelativeLayout) findViewById(R.id.category_tab1);
        mCategoryTab1Text = (TextView) findViewById(R.id.category_tab1_text);
        mCategoryTab1Image = (ImageView) findViewById(R.id.category_tab1_image);
        mCategoryTab1ImageSelected = (ImageView) findViewById(R.id.category_tab1_image_selected);
        mCategoryTab2 = (RelativeLayout) findViewById(R.id.category_tab2);
        mCategoryTab2Text = (TextView) findViewById(R.id.category_tab2_text);
        mCategoryTab2Image = (ImageView) findViewById(R.id.category_tab2_image);
        mCategoryTab2ImageSelected = (ImageView) findViewById(R.id.category_tab2_image_selected);
        mCategoryTab3 = (RelativeLayout) findViewById(R.id.category_tab3);
        mCategoryTab3Text = (TextView) findViewById(R.id.category_tab3_text);
        mCategoryTab3Image = (ImageView) findViewById(R.id.category_tab3_image);
        mCategoryTab3ImageSelected = (ImageView) findViewById(R.id.category_tab3_image_selected);
        mCategoryTab4 = (RelativeLayout) findViewById(R.id.category_tab4);
        mCategoryTab4Text = (TextView) findViewById(R.id.category_tab4_text);
        mCategoryTab4Image = (ImageView) findViewById(R.id.category_tab4_image);
        mCategoryTab4ImageSelected = (ImageView) findViewById(R.id.category_tab4_image_selected);
        mCategoryTab5 = (RelativeLayout) findViewById(R.id.category_tab5);
        mCategoryTab5Text = (TextView) findViewById(R.id.category_tab5_text);
        mCategoryTab5Image = (ImageView) findViewById(R.id.category_tab5_image);
        mCategoryTab5ImageSelected = (ImageView) findViewById(R.id.category_tab5_image_selected);
        
        // Toolbar slide animations: the showing one lasts 600 ms and the hiding one 200 ms.
        // configurationChangedReinit waits the same 200 ms before showing again.
        mCategoriesToolbarUpAnimation = new DropDownAnimation(mCategoriesToolbar, true, R.dimen.categories_toolbar_height);
        mCategoriesToolbarUpAnimation.setDuration(600);
        mCategoriesToolbarDownAnimation = new DropDownAnimation(mCategoriesToolbar, false, R.dimen.categories_toolbar_height);
        mCategoriesToolbarDownAnimation.setDuration(200);
    }

    /**
     * Undoes onCreate: it unregisters the two package observers, destroys both sub-controllers,
     * and releases and drops the grid and the catalog controller.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Ln.v("destroying catalog view and cleaning resources");
        mPackageStateReceiverObservable.unregisterObserver(mCatalogMissionWallController.getPackageStateChangedObserver());
        mPackageStateReceiverObservable.unregisterObserver(mController.getPackageStateChangedObserver());
        mPersonalBarController.onDestroy();
        mCatalogMissionWallController.onDestroy();
        if (mGrid != null) {
            mGrid.release();
            mGrid = null;
        }

        if (mController != null) {
            mController.onDestroy();
            mController = null;
        }
    }

    /**
     * Called from onCreate and after each configuration change. Any existing grid is released
     * before findViews swaps in the grid from the new layout. Its column width is set to the
     * display width in pixels.
     */
    private void initLayout() {
        setContentView(R.layout.catalog);
        if (mGrid != null) {
            mGrid.release();
            mGrid = null;
        }
        
        findViews();
        aggregateCategories();
        
        Display disp = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();

        Ln.v("initializing grid and controller");
        mController.setView(this);
        mGrid.setColumnWidth(disp.getWidth());
        mGrid.setController(mController);

        mTopToolbarPlaybox.setOnClickListener(this);
        mTopToolbarMyGames.setOnClickListener(this);
        mTopToolbarCategories.setOnClickListener(this);

        // Debug builds register the context menu again here, because each rebuild creates a new
        // playbox view.
        if (DalrodexSdk.isDebug()) {
            initDebugMenu();
        }   
    }

    /**
     * Rebuilds the slot arrays in layout order tab1 through tab5, so any earlier rotation is
     * discarded along with the old views.
     */
    private void aggregateCategories() {
        mCategoryTabs = new RelativeLayout[] {mCategoryTab1, mCategoryTab2, mCategoryTab3, mCategoryTab4, mCategoryTab5};
        mCategoryTabsLabels = new TextView[] {mCategoryTab1Text, mCategoryTab2Text, mCategoryTab3Text, mCategoryTab4Text, mCategoryTab5Text};
        mCategoryTabsImage = new ImageView[] {mCategoryTab1Image, mCategoryTab2Image, mCategoryTab3Image, mCategoryTab4Image, mCategoryTab5Image};
        mCategoryTabsImageSelected = new ImageView[] {mCategoryTab1ImageSelected, mCategoryTab2ImageSelected, mCategoryTab3ImageSelected, mCategoryTab4ImageSelected, mCategoryTab5ImageSelected};
        
        mCategoriesTabs.setOnTouchListener(this);
    }
    
    /**
     * Hands the window content view to the three sub-views; it must run again after each layout
     * rebuild.
     */
    private void refreshViews() {
        View rootLayout = findViewById(android.R.id.content);
        mMissionWallView.setRootLayout(rootLayout);
        mMissionWallDrawerView.setRootLayout(rootLayout);
        mPersonalBarView.setRootLayout(rootLayout);
    }
    
    private void instansiateAnimations() {
        mCategoryTabExitToLeftAnimation = AnimationUtils.loadAnimation(mContext, R.anim.cat_tab_exit_to_left_animation);
        mCategoryTabLeftToCenterAnimation = AnimationUtils.loadAnimation(mContext, R.anim.cat_tab_left_to_center_animation);
        mCategoryTabCenterToRightAnimation = AnimationUtils.loadAnimation(mContext, R.anim.cat_tab_center_to_right_animation);
        mCategoryTabRightToExitAnimation = AnimationUtils.loadAnimation(mContext, R.anim.cat_tab_right_to_exit_animation);
        mCategoryTabLeftToExitAnimation = AnimationUtils.loadAnimation(mContext, R.anim.cat_tab_left_to_exit_animation);
        mCategoryTabCenterToLeftAnimation = AnimationUtils.loadAnimation(mContext, R.anim.cat_tab_center_to_left_animation);
        mCategoryTabRightToCenterAnimation = AnimationUtils.loadAnimation(mContext, R.anim.cat_tab_right_to_center_animation);
        mCategoryTabExitToRightAnimation = AnimationUtils.loadAnimation(mContext, R.anim.cat_tab_exit_to_right_animation);
        mCategoryTabFadeIn = AnimationUtils.loadAnimation(mContext, R.anim.cat_tab_fade_in);
        mCategoryTabFadeOut = AnimationUtils.loadAnimation(mContext, R.anim.cat_tab_fade_out);
    }

    /**
     * Order matters: the controller resumes first, sub-views are reattached through
     * onOrientationChanged, listeners are registered, and then awards are polled. The launch flags
     * are read before they are cleared below.
     */
    @Override
    public void onResume() {
        super.onResume();
        mController.setActivityControlProvider(this);
        mController.onResume();
        onOrientationChanged();
        mPersonalBarController.onResume();
        mCatalogMissionWallController.onResume();
        registerViewListeners();
        refreshAwards();
        // The drawer opens only on the first resume after a launch that asked for it; every other
        // resume closes it.
        if (mOpenMissionWallOnLaunch) {
            mMissionWallDrawerView.openDrawerDelayed();
            mOpenMissionWallOnLaunch = false;
        } else {
            mMissionWallDrawerView.close();
        }
        // Sync runs only for a plain resume: none of the three launch flags is set, the inherited
        // sLastActivity is null, and this is not the resume right after creation.
        if (!mIsLaunchEventGoToMenuMoreGames && !mIsLaunchEventExitGame && !mIsLaunchEventMoreGames && sLastActivity == null && !mCreatedForTheFirstTime) {
            mUserDataSyncController.triggerSync();
        }
        // Clears the per-launch state so that the next return from the background counts as a
        // plain resume.
        sLastActivity = null;
        mCreatedForTheFirstTime = false;
        mIsLaunchEventExitGame = false;
        mIsLaunchEventMoreGames = false;
        mIsLaunchEventGoToMenuMoreGames = false;
        mController.syncOnResume();
    }

    /**
     * Re-registers the sort bar context menu and attaches the wall view to its controller again,
     * then lets the personal bar, mission wall and tutorial adjust to the current layout.
     */
    private void onOrientationChanged() {
        mMissionWallView.registerSortBarContextMenuProvider();
        mCatalogMissionWallController.setView(mMissionWallView);
        mPersonalBarController.onOrientationChanged();
        mCatalogMissionWallController.onOrientationChanged();
        mTutorialManager.onOrientationChanged(mTopLevelLayout);
    }

    /**
     * pollForAwards takes two callbacks. The first switches to the UI thread, updates player
     * stats, refreshes the mission wall and shows the award dialog. The second shows the tutorial.
     */
    private void refreshAwards() {
        mAwardsManager.pollForAwards(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPersonalBarController.updatePlayerStats();
                        mCatalogMissionWallController.lazyRefresh();
                        showAwardDialog();
                    }
                });
            }
        }, new Runnable() {
            @Override
            public void run() {
                showTutorial();
            }
        });
    }
    
    /**
     * Starts GameDialogActivity with DialogType "AwardDialog" and passes its result code to
     * handleGoToMenuResult. The overlay launch key is added only while mIsLaunchEventOverlay is
     * set.
     */
    private void showAwardDialog() {
        Bundle params = new Bundle();
        if (mIsLaunchEventOverlay) {
            params.putString("norrolio.gameconsole.services.SocialServiceFactory.LAUNCH_EVENT_KEY", "launchEvent_overlay");
        }
        params.putString("DialogType", "AwardDialog");
        
        // start the awards activity and handle "go to menu" result 
        startLocalActivityForResult(GameDialogActivity.class, new ActivityResultCallback(){
            @Override
            public void onResult(int resultCode, Bundle data) {
                mController.handleGoToMenuResult(resultCode);
            }}, params);
        
        // we already showed the dialog for this launch
        mIsLaunchEventOverlay = false;
    }
    
    /**
     * Mirrors onResume: it pauses the controllers and removes the listeners added there.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mController.onPause();
        unregisterViewListeners();
        mPersonalBarController.onPause();
        mCatalogMissionWallController.onPause();
        mController.syncOnPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (Ln.isVerboseEnabled()) {
            Ln.v("onConfigurationChanged start");
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Ln.v("onConfigurationChanged landscape");
            } else {
                Ln.v("onConfigurationChanged portrait");
            }
        }
        // The logging above has no effect on the layout; all the rebuilding happens in
        // configurationChangedReinit.
        configurationChangedReinit();
    }

    /**
     * Reinit the relevant status variables to reflect the current state
     */
    private void configurationChangedReinit() {
        // Both values are captured before the rebuild, because hideCategoryToolbar below clears
        // the showing flag.
        CatalogFilterMode selectedCategory = mCurrentSelectedCategory;
        boolean isCategoriesShowing = mIsCategoryToolbarShowing;
        // The new layout brings new tab views, so the first-run rotation in showCategoryToolbar
        // must run again.
        mFirstCategoryRun = true;
        if (mGrid != null) {
            mGrid.release();
            mGrid = null;
        }
        
        initLayout();
        refreshViews();
        
        setSelectedCategory(selectedCategory);
        
        // If the strip was showing, it is hidden, its labels are refilled from the saved center
        // index, and it is shown again 200 ms later on the main looper. The first-run left
        // rotation followed by a right rotation leaves the center index unchanged.
        if (isCategoriesShowing) {
            hideCategoryToolbar();
            getTabsTextsFromController();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable(){
                public void run() {
                    showCategoryToolbar();
                }}, 200);
        }
        
        mTutorialManager.onOrientationChanged(mTopLevelLayout);
        onOrientationChanged();
    }

    /**
     * Labels slots 0 to 4 with the categories at center index -2 to +2, wrapping around the list.
     * Example with 6 categories and index 0: the slots get entries 4, 5, 0, 1, 2, because -2 + 6 =
     * 4 and -1 + 6 = 5. Adding the size once is enough to wrap because at least five categories
     * are expected.
     */
    private void getTabsTextsFromController() {
        int index = mCategorySelectedTabIndex-2;
        if (index < 0) {
            index += mCategories.size();
        }
        mCategoryTabsLabels[0].setText(mCategories.get(index));

        index = mCategorySelectedTabIndex-1;
        if (index < 0) {
            index += mCategories.size();
        }
        mCategoryTabsLabels[1].setText(mCategories.get(index));
        index = mCategorySelectedTabIndex;
        mCategoryTabsLabels[2].setText(mCategories.get(index));

        index = (mCategorySelectedTabIndex+1)%mCategories.size();
        mCategoryTabsLabels[3].setText(mCategories.get(index));

        index = (mCategorySelectedTabIndex+2)%mCategories.size();
        mCategoryTabsLabels[4].setText(mCategories.get(index));
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        // Re-reads the launch flags from the new intent; the following onResume acts on them.
        handleLaunchIntent(intent);        
    }
    
    /**
     * Maps the launch event extra to flags and analytics. It first clears mPreventWelcomeTutorial,
     * and it always passes the bundled package name to setLastGame, even when that name is null.
     */
    private void handleLaunchIntent(Intent intent) {
        // get the launch event and act on it
        String launchEvent = intent.getStringExtra("norrolio.gameconsole.services.SocialServiceFactory.LAUNCH_EVENT_KEY");
        mPreventWelcomeTutorial = false;

        String bundledPackageName = intent.getStringExtra("norrolio.gameconsole.services.SocialServiceFactory.BUNDLED_PACKAGE_NAME_KEY"); 
        mController.setLastGame(bundledPackageName);
        
        if (Ln.isDebugEnabled()) {
            Ln.d("launch event is: %s", launchEvent);
        }
        
        // More-games launch: analytics and tutorial suppression happen only when a package name
        // came with it.
        if ("launchEvent_moreGames".equals(launchEvent)) {
            mIsLaunchEventMoreGames = true;
            if (bundledPackageName != null) {
                Ln.d("Catalog start by package name: %s", bundledPackageName);
                mAnalyticsManager.launched("Home", "MoreGames", bundledPackageName);
                mPreventWelcomeTutorial = true;
            }
        } else if ("launchEvent_drawer".equals(launchEvent)) {
            if (bundledPackageName != null) {
                Ln.d("Catalog start by package name: %s", bundledPackageName);
                mAnalyticsManager.launched("Home", "Missions", bundledPackageName);
            }
        } else if ("launchEvent_exitGame".equals(launchEvent)) {
            mIsLaunchEventExitGame = true;
            mAnalyticsManager.launched("Home", "ExitGame", bundledPackageName);
        } else if ("launchEvent_overlay".equals(launchEvent)) {
            mIsLaunchEventOverlay = true;
            if (Ln.isDebugEnabled()) {
                Ln.d("detected launch from overlays");
            }
        } else if ("launchEvent_gotoMenuMoreGames".equals(launchEvent)) {
            mIsLaunchEventGoToMenuMoreGames = true;
            String categoryString = intent.getStringExtra("bundledCategoryExtra");
            if (categoryString != null) {
                mInitialCategory = CatalogFilterMode.valueOf(categoryString);
                setSelectedCategory(mInitialCategory);
                Ln.d("Initial category: %s", mInitialCategory);
            }
        } else {            
            mAnalyticsManager.launched("Home", "Desktop", null);
        }
        
        // if we need to open the mission wall, set the relevant flag
        mOpenMissionWallOnLaunch = intent.getBooleanExtra("openMissionWall", false);
        if (mOpenMissionWallOnLaunch) {
            mPreventWelcomeTutorial = true;
        }
    }

    /**
     * Debug helper: it queues two mission-completed messages and an optional level-up message with
     * fixed sample values on the concrete AwardsManagerImpl, and then shows the award dialog.
     */
    private void showAwardDialogInDebug(boolean includeLevelUp) {
        AwardsManagerImpl awardsManager = (AwardsManagerImpl) mAwardsManager;
        MissionCompletedMessage message1 = new MissionCompletedMessage();
        message1.MissionId = 1;
        message1.BonusPercent = 42;
        message1.CurrentLevel = 1;
        awardsManager.offerAwardMessage(message1);
        MissionCompletedMessage message2 = new MissionCompletedMessage();
        message2.MissionId = 2;
        message2.CurrentLevel = 1;
        awardsManager.offerAwardMessage(message2);
        if (includeLevelUp) {
            LevelUpMessage levelUpMessage = new LevelUpMessage();
            levelUpMessage.FromLevel = 1;
            levelUpMessage.ToLevel = 2;
            levelUpMessage.NewBonusPercent = 20;
            levelUpMessage.MissionIdThatTriggeredLevelUp = 1;
            awardsManager.offerAwardMessage(levelUpMessage);
        }
        showAwardDialog();
    }

    /**
     * Request 100 passes its result to the download handling. Request 103 with result code 0,
     * which is Activity.RESULT_CANCELED, finishes the catalog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Ln.d("onActivityResult: %d", requestCode);
        
        if (requestCode == 100) {
            mController.onDownloadResult(resultCode);
        } else if (requestCode == 103 && resultCode == 0) {
            finish();
        }
    }
    
    @Override
    public void refreshGrid() {
        mGrid.refreshAdapter();
    }
    
    /**
     * On first run, rotating left and then right lays out the tab animations and images while
     * leaving the center index where it was. The strip is then made visible and slid in.
     */
    @Override
    public void showCategoryToolbar() {
        if (mFirstCategoryRun) {
            moveCategoriesToLeft();
            moveCategoriesToRight();
            mFirstCategoryRun = false;
        }
        mIsCategoryToolbarShowing = true;
        mCategoriesToolbar.setVisibility(View.VISIBLE);
        mCategoriesToolbar.startAnimation(mCategoriesToolbarUpAnimation);
        mCategoriesToolbar.invalidate();
    }

    /**
     * clearAnimation stops a slide-in that may still be running before the slide-out starts. The
     * view is marked invisible right after the animation starts.
     */
    @Override
    public void hideCategoryToolbar() {
        mIsCategoryToolbarShowing = false;
        mCategoriesToolbar.clearAnimation();
        mCategoriesToolbar.startAnimation(mCategoriesToolbarDownAnimation);
        mCategoriesToolbar.setVisibility(View.INVISIBLE);
        mCategoriesToolbar.invalidate();
    }

    /**
     * Posted through the inherited handler so that the status text is changed on that handler's
     * thread.
     */
    @Override
    public void onRefreshCatalogStart() {
        // refresh the status text to show we are refreshing
        this.getHandler().post(new Runnable() {
            public void run() { 
                setStatusText(getResources().getString(R.string.refresh_dialog_text));
            }
        });
    }

    @Override
    public void showOfflineModeMessage() {
        this.getHandler().post(new Runnable() {
            public void run() {
                String title = getResources().getString(R.string.catalog_offline_mode_title);
                String msg = getResources().getString(R.string.catalog_offline_mode_text);
                showMessage(Catalog.this, title, msg, true);
            }
        });
    }

    /**
     * Copies the list with ArrayList.clone, so later changes to the caller's list do not affect
     * the carousel. The guard checks the controller's count, not the list size. With categories A
     * to F, the slots become F, A, B, C, D, which matches a center index of 1.
     */
    @Override
    public void setCategories(ArrayList<String> categories) {
        mCategories = (ArrayList<String>) categories.clone();
        int num_categories = mController.getNumCategories();
        Ln.v("setCategories: %s", mCategories.toString());
        if (num_categories >= 5) {
            mCategoryTabsLabels[0].setText(mCategories.get(mCategories.size()-1)); 
            mCategoryTabsLabels[1].setText(mCategories.get(0));  
            mCategoryTabsLabels[2].setText(mCategories.get(1)); 
            mCategoryTabsLabels[3].setText(mCategories.get(2)); 
            mCategoryTabsLabels[4].setText(mCategories.get(3)); 
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 5; ++i) {
                sb.append(AndroidUtils.usFormat("Label %d: %s", i, mCategoryTabsLabels[i].getText()));
            }
            Ln.v("setCategories: %s", sb.toString());
        } else {
            Ln.e("There are %d categories, but >= 5 are required!", num_categories);
        }
    }
    
    /**
     * Updates the three toolbar images and switches the controller's filter. Only the promoted
     * branch makes the other two buttons visible again. This matters because the category branch
     * hides them on small screens in landscape. Any other value is stored and nothing else
     * happens.
     */
    public void setSelectedCategory(CatalogFilterMode filter) {
        mCurrentSelectedCategory = filter;
        if (filter == CatalogFilterMode.PROMOTED_GAMES) {
            mTopToolbarPlaybox.setImageResource(R.drawable.logo_selected);
            mTopToolbarCategories.setImageResource(R.drawable.link_cats);
            mTopToolbarMyGames.setImageResource(R.drawable.link_my_games);
            mTopToolbarMyGames.setVisibility(View.VISIBLE);
            mTopToolbarCategories.setVisibility(View.VISIBLE);
            mController.setFilterModePromotedGames();
        } else if (filter == CatalogFilterMode.OFFLINE_GAMES) {
            mTopToolbarMyGames.setImageResource(R.drawable.link_my_games_selected);
            mTopToolbarPlaybox.setImageResource(R.drawable.logo_idle);
            mTopToolbarCategories.setImageResource(R.drawable.link_cats);
            mController.setFilterModeOfflineGames();
        } else if (filter == CatalogFilterMode.ONLINE_GAMES_BY_CATEGORY) {
            mTopToolbarCategories.setImageResource(R.drawable.link_cats_selected);
            mTopToolbarPlaybox.setImageResource(R.drawable.logo_idle);
            // On a small screen in landscape, the my-games and categories buttons are removed from
            // the toolbar.
            if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation && getScreenSize() == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                mTopToolbarMyGames.setImageResource(R.drawable.empty_picture);
                mTopToolbarMyGames.setVisibility(View.GONE);
                mTopToolbarCategories.setVisibility(View.GONE);
            } else {
                mTopToolbarMyGames.setImageResource(R.drawable.link_my_games);
            }
            // The category filter resumes with the controller's last used category instead of the
            // carousel's center label.
            mController.setFilterModeOnlineGamesByCategory(mController.getLastUsedFilterCategory());
        }   
    }
    
    /**
     * Get the screen size
     */
    private int getScreenSize() {
        // Falls back to SCREENLAYOUT_SIZE_SMALL if the screenLayout field cannot be read by
        // reflection. Masking keeps only the size bits of the layout flags.
        int res = Configuration.SCREENLAYOUT_SIZE_SMALL;
        Configuration config = getResources().getConfiguration();
        try {
            Field field = config.getClass().getDeclaredField("screenLayout");
            res = field.getInt(config);
        } catch (Exception e) {
        }
        return (res & Configuration.SCREENLAYOUT_SIZE_MASK);
    }

    @Override
    public void refreshMissionWall() {
        mCatalogMissionWallController.lazyRefresh();
    }

    /**
     * Each top toolbar image selects its matching filter mode; clicks on any other view are
     * ignored.
     */
    @Override
    public void onClick(View view) {
        if (view == mTopToolbarPlaybox) {
            setSelectedCategory(CatalogFilterMode.PROMOTED_GAMES);
        } else if (view == mTopToolbarMyGames) {
            setSelectedCategory(CatalogFilterMode.OFFLINE_GAMES);
        } else if (view == mTopToolbarCategories) {
            setSelectedCategory(CatalogFilterMode.ONLINE_GAMES_BY_CATEGORY);
        }
    }
    
    /**
     * Compares the touch x with the strip's center plus or minus 35% of the center tab's width.
     * Example: a 1000 px strip with a 200 px center tab gives thresholds 430 and 570, so x = 300
     * rotates right and x = 700 rotates left. It returns false, so the event is not consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int num_categories = mController.getNumCategories();
        if (num_categories < 5) {
            Ln.e("There are %d categories, but >= 5 are required!", num_categories);
        } else {
            if (view == mCategoriesTabs) {
                float pos = event.getX();
                int width = mCategoriesTabs.getWidth();
            
                if (pos < width/2-mCategoryTabs[2].getWidth()*0.35) {
                    moveCategoriesToRight();
                } else if (pos > width/2+mCategoryTabs[2].getWidth()*0.35) {
                    moveCategoriesToLeft();
                } 
            }
        }
        
        return false;
    }
    
    /**
     * Brings the left neighbor to the center. Slot 4 is hidden, and slots 0 to 3 slide into
     * positions 1 to 4. The arrays then rotate right by one, so the hidden view becomes slot 0.
     * Example with 6 categories: index 1 becomes 0, and the new slot 0 label is entry -2 + 6 = 4.
     * The controller is then told the new center category.
     */
    private void moveCategoriesToRight() {
        int num_categories = mController.getNumCategories();
        if (num_categories < 5) {
            Ln.e("There are %d categories, but >= 5 are required!", num_categories);
        } else {
            // Stops any running slide or fade before the next one starts; otherwise the shared
            // Animation instances could still be attached to other views.
            for (int i = 0; i < 5; ++i) {
                mCategoryTabs[i].clearAnimation();
                mCategoryTabsImage[i].clearAnimation();
                mCategoryTabsImageSelected[i].clearAnimation();
                if (i == 4) {
                    mCategoryTabs[i].setVisibility(View.INVISIBLE);
                }
            }
            moveCategoryTabExitToLeft(mCategoryTabs[0], mCategoryTabsImage[0], mCategoryTabsImageSelected[0]);
            moveCategoryTabLeftToCenter(mCategoryTabs[1], mCategoryTabsImage[1], mCategoryTabsImageSelected[1]);
            moveCategoryTabCenterToRight(mCategoryTabs[2], mCategoryTabsImage[2], mCategoryTabsImageSelected[2]);
            moveCategoryTabRightToExit(mCategoryTabs[3], mCategoryTabsImage[3], mCategoryTabsImageSelected[3]);
            for (int i = 0; i < 5; ++i) {
                mCategoryTabs[i].invalidate();
                mCategoryTabsImage[i].invalidate();
                mCategoryTabsImageSelected[i].invalidate();
            }
            
            // Wraps the arrays around so that array order matches the on-screen order after the
            // animation.
            RelativeLayout tmpTab = mCategoryTabs[4];
            ImageView tmpTabImage = mCategoryTabsImage[4];
            ImageView tmpTabImageSelected = mCategoryTabsImageSelected[4];
            TextView tmpTabText = mCategoryTabsLabels[4];
            for (int i = 4; i > 0; --i) {
            	mCategoryTabs[i] = mCategoryTabs[i-1];
            	mCategoryTabsImage[i] = mCategoryTabsImage[i-1];
            	mCategoryTabsImageSelected[i] = mCategoryTabsImageSelected[i-1];
            	mCategoryTabsLabels[i] = mCategoryTabsLabels[i-1];
            }
            mCategoryTabs[0] = tmpTab;
            mCategoryTabsImage[0] = tmpTabImage;
            mCategoryTabsImageSelected[0] = tmpTabImageSelected;
            mCategoryTabsLabels[0] = tmpTabText;
            
            if (Ln.isDebugEnabled()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 5; ++i) {
                    sb.append(AndroidUtils.usFormat("Label %d: %s", i, mCategoryTabsLabels[i].getText()));
                }
                Ln.d("moveCategoriesToRight: Before: Selected index: %d; %s", mCategorySelectedTabIndex, sb.toString());
            }
            mCategorySelectedTabIndex--;
            if (mCategorySelectedTabIndex < 0) {
                mCategorySelectedTabIndex = mCategories.size()+mCategorySelectedTabIndex;
            }
            // set the labels accordingly
            int ls_pos = mCategorySelectedTabIndex-2;
            if (ls_pos < 0) {
                ls_pos = mCategories.size()+ls_pos;
            }
            mCategoryTabsLabels[0].setText(mCategories.get(ls_pos));


            if (Ln.isDebugEnabled()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 5; ++i) {
                    sb.append(AndroidUtils.usFormat("Label %d: %s", i, mCategoryTabsLabels[i].getText()));
                }
                Ln.d("moveCategoriesToRight: After: Selected index: %d; %s", mCategorySelectedTabIndex, sb.toString());
            }
            mController.onFilterCategorySelected(mCategories.get(mCategorySelectedTabIndex));
        }
    }
    
    /**
     * Mirror of moveCategoriesToRight. Slot 0 is hidden, and slots 1 to 4 slide into positions 0
     * to 3. The arrays rotate left, so the hidden view becomes slot 4. Example with 6 categories:
     * index 5 becomes 0, and slot 4 is labeled with entry (0 + 2) % 6 = 2.
     */
    private void moveCategoriesToLeft() {
        int i;
        for (i = 0; i < 5; ++i) {
            mCategoryTabs[i].clearAnimation();
            mCategoryTabsImage[i].clearAnimation();
            mCategoryTabsImageSelected[i].clearAnimation();
            if (i == 0) {
                mCategoryTabs[i].setVisibility(View.INVISIBLE);
            }
        }
        moveCategoryTabExitToRight(mCategoryTabs[4], mCategoryTabsImage[4], mCategoryTabsImageSelected[4]);
        moveCategoryTabRightToCenter(mCategoryTabs[3], mCategoryTabsImage[3], mCategoryTabsImageSelected[3]);
        moveCategoryTabCenterToLeft(mCategoryTabs[2], mCategoryTabsImage[2], mCategoryTabsImageSelected[2]);
        moveCategoryTabLeftToExit(mCategoryTabs[1], mCategoryTabsImage[1], mCategoryTabsImageSelected[1]);
        for (i = 0; i < 5; ++i) {
            mCategoryTabs[i].invalidate();
            mCategoryTabsImage[i].invalidate();
            mCategoryTabsImageSelected[i].invalidate();
        }
        
        RelativeLayout tmpTab = mCategoryTabs[0];
        ImageView tmpTabImage = mCategoryTabsImage[0];
        ImageView tmpTabImageSelected = mCategoryTabsImageSelected[0];
        TextView tmpTabText = mCategoryTabsLabels[0];
        for (i = 0; i < 4; ++i) {
            mCategoryTabs[i] = mCategoryTabs[i+1];
            mCategoryTabsImage[i] = mCategoryTabsImage[i+1];
            mCategoryTabsImageSelected[i] = mCategoryTabsImageSelected[i+1];
            mCategoryTabsLabels[i] = mCategoryTabsLabels[i+1];
        }
        mCategoryTabs[4] = tmpTab;
        mCategoryTabsImage[4] = tmpTabImage;
        mCategoryTabsImageSelected[4] = tmpTabImageSelected;
        mCategoryTabsLabels[4] = tmpTabText;
        
        mCategorySelectedTabIndex = (mCategorySelectedTabIndex+1)%mCategories.size();
        int ls_pos = (mCategorySelectedTabIndex+2)%mCategories.size();
        mCategoryTabsLabels[4].setText(mCategories.get(ls_pos));
        mController.onFilterCategorySelected(mCategories.get(mCategorySelectedTabIndex));

    }
    
    /**
     * A tab leaving the center switches to its plain image at once, without fading.
     */
    private void moveCategoryTabCenterToLeft(RelativeLayout tab, ImageView image, ImageView image_selected) {
        tab.startAnimation(mCategoryTabCenterToLeftAnimation);
        image_selected.setVisibility(View.INVISIBLE);
        image.setVisibility(View.VISIBLE);
    }

    /**
     * A tab entering the center is brought to the front so it draws above its neighbors, and it
     * cross-fades to its selected image.
     */
    private void moveCategoryTabRightToCenter(RelativeLayout tab, ImageView image, ImageView image_selected) {
        tab.bringToFront();
        tab.startAnimation(mCategoryTabRightToCenterAnimation);
        image.startAnimation(mCategoryTabFadeOut);
        image_selected.startAnimation(mCategoryTabFadeIn);
    }
    
    /**
     * Only the container slides; the image parameters are not used.
     */
    private void moveCategoryTabExitToRight(RelativeLayout tab, ImageView tabImage, ImageView tabImageSelected) {
        tab.startAnimation(mCategoryTabExitToRightAnimation);
    }

    private void moveCategoryTabLeftToCenter(RelativeLayout tab, ImageView image, ImageView image_selected) {
        tab.bringToFront();
        tab.startAnimation(mCategoryTabLeftToCenterAnimation);
        image.startAnimation(mCategoryTabFadeOut);
        image_selected.startAnimation(mCategoryTabFadeIn);
    }

    private void moveCategoryTabCenterToRight(RelativeLayout tab, ImageView image, ImageView image_selected) {
        tab.startAnimation(mCategoryTabCenterToRightAnimation);
        image_selected.setVisibility(View.INVISIBLE);
        image.setVisibility(View.VISIBLE);
    }

    private void moveCategoryTabRightToExit(RelativeLayout tab, ImageView image, ImageView image_selected) {
        tab.startAnimation(mCategoryTabRightToExitAnimation);
    }
    
    private void moveCategoryTabExitToLeft(RelativeLayout tab, ImageView image, ImageView image_selected) {
        tab.startAnimation(mCategoryTabExitToLeftAnimation);
    }
    
    private void moveCategoryTabLeftToExit(RelativeLayout tab, ImageView image, ImageView image_selected) {
        tab.startAnimation(mCategoryTabLeftToExitAnimation);
    }
   
    /**
     * Sets up the debug context menu on the playbox image. unregisterForContextMenu runs before
     * registerForContextMenu, so the view is never registered twice. The listener is added only
     * once.
     */
    private void initDebugMenu() {
        // register the views for a contextual menu
        unregisterForContextMenu(mTopToolbarPlaybox);
        registerForContextMenu(mTopToolbarPlaybox);
        if (mDebugMenuListener == null) {
            mDebugMenuListener = new ActivityControlProvider.Listener() {

                @Override
                public boolean onKeyDown(int keyCode, KeyEvent event) {
                    // Returns false so key events go through without being handled.
                    return false;
                }

                @Override
                public boolean onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo,
                        MenuInflater inflater) {
                    boolean res = false;
                    // The debug menu is inflated only for the playbox image.
                    if (v == mTopToolbarPlaybox) {
                        inflater.inflate(R.menu.debug_menu, menu);
                        res = true;
                    }
                    return res;
                }

                @Override
                public boolean onContextItemSelected(MenuItem menuItem) {
                    boolean res = false;
                    int menuItemId = menuItem.getItemId();
                    if (menuItemId == R.id.refresh) {
                        mController.onRefresh(false);
                        res = true;
                    } else if (menuItemId == R.id.award_dialog_in_debug) {
                        showAwardDialogInDebug(false);
                        res = true;
                    } else if (menuItemId == R.id.award_dialog_in_debug_levelup) {
                        showAwardDialogInDebug(true);
                        res = true;
                    } else if (menuItemId == R.id.exception) {
                            // Throws a RuntimeException on purpose, to test crash handling.
                            throw new RuntimeException("Simulating Exception");
                    } else if (menuItemId == R.id.show_goto_menu) {
                        // The two go-to menu items open the menu in full and mini form, and both
                        // leave res false.
                        mController.openGotoMenu(false);
                    } else if (menuItemId == R.id.show_goto_menu_mini) {
                        mController.openGotoMenu(true);
                    } else if (menuItemId == R.id.unlock_badge) {
                        AwardsManagerImpl awardsManager = (AwardsManagerImpl) mAwardsManager;
                        MissionRepositoryImpl missions = (MissionRepositoryImpl) MoDi.getInjector(mContext).getInstance(IMissionRepository.class);
                        AppRepository apps = (AppRepository) MoDi.getInjector(mContext).getInstance(IAppRepository.class);
                        List<Mission> missionList = new ArrayList<Mission>();
                        try {
                            missionList = missions.getAll();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        Application app = null;
                        // unlock the badge of the first mission that is not completed yet
                        for (Mission mission : missionList) {
                            if (!mission.isCompleted()) {
                                try {
                                    app = apps.getByExternalId(mission.getGameId());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if (app != null) {
                                    Toast.makeText(Catalog.this, "Unlocking mission " + mission.getTitle() + " badge = " + mission.getBadgeId(), Toast.LENGTH_SHORT).show();
                                    awardsManager.unlockBadge(app, mission.getBadgeId());
                                    // Polls awards again and resumes the personal bar, so the
                                    // unlocked badge shows up.
                                    refreshAwards();
                                    mPersonalBarController.onResume();
                                }
                                return true;
                            }
                        }
                    }
                    return res;
                }

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                }
            };
            addListener(mDebugMenuListener);
        }   
    }
}
