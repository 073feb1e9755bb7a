/*
 * Builds the game page screen from injected controllers and views, pairs each controller with its
 * view, and hands them a creation bundle made from the launch intent (game package name, launch
 * event and action). Lifecycle, configuration and orientation events are passed on to the
 * controllers. On resume the activity also polls for awards, opening a dialog activity whose
 * result can show the catalog, close the page or open the mission wall, and it may start a
 * user-data sync. The order in onCreate matters: the views must exist before the layout is bound,
 * and the intent must be read before the bundle is built.
 */
package norrolio.gameconsole.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import norrolio.common.DalrodexSdk;
import norrolio.common.services.sync.SyncAdapterProvider;
import norrolio.common.utils.Ln;
import norrolio.common.utils.MoDi;
import norrolio.gameconsole.controllers.CatalogController;
import norrolio.gameconsole.controllers.UserDataSyncController;
import norrolio.gameconsole.controllers.impl.GamePageControllerImpl;
import norrolio.gameconsole.controllers.impl.GamePageMissionWallControllerImpl;
import norrolio.gameconsole.controllers.impl.PersonalBarControllerImpl;
import norrolio.gameconsole.core.models.Application;
import norrolio.gameconsole.services.IAppLaunchProvider;
import norrolio.gameconsole.services.IAwardsManager;
import norrolio.gameconsole.views.IGamePageView;
import norrolio.gameconsole.views.IMissionWallView;
import norrolio.gameconsole.views.IPersonalBarView;
import norrolio.gameconsole.views.IUserDataSyncView;
import norrolio.gameconsole.views.impl.Catalog;

import dalrodex.norrolio.gameconsole.com.R;

public class GamePageActivity extends BaseActivity {

	/**
	 * Each of these is taken from the MoDi injector in onCreate and stays set for the life of the
	 * activity; configureControllers links each controller to its view.
	 */
	private GamePageControllerImpl mGamePageController;
	private IGamePageView mGamePageView;
	private GamePageMissionWallControllerImpl mMissionWallController;
	private IMissionWallView mMissionWallView;
	private PersonalBarControllerImpl mPersonalBarController;
	private IPersonalBarView mPersonalBarView;
	private CatalogController mCatalogController;
 	private UserDataSyncController mUserDayaSyncController;
	private IUserDataSyncView mUserDataSyncView;
	private IAwardsManager mAwardsManager;

	@Override
	public void onCreate(Bundle savedInstanceBundle) {
		super.onCreate(savedInstanceBundle);

		MoDi injector = MoDi.getInjector(this);

		// Views must be obtained before initLayout, because initLayout calls setRootLayout on
		// them.
		instansiateControllers(injector);
		instansiateViews(injector);
		instansiateManagers(injector);
		initLayout();
	
		// This must come before buildCreationArgs, which reads mGamePackageName, mLaunchEvent and
		// mIntentAction.
		handleLaunchIntent(getIntent());
				
		Bundle arguments = buildCreationArgs();
		configureControllers(arguments);
	}

	private Bundle buildCreationArgs() {
		// Both the game page and mission wall controllers get the same package name. A launch
		// event or action that is absent from the intent is stored as null in the bundle.
		Bundle bundle = getControllersCreationBundle(mGamePackageName);		
		bundle.putString(
				"norrolio.gameconsole.services.SocialServiceFactory.LAUNCH_EVENT_KEY", mLaunchEvent);
		bundle.putString(
				"action", mIntentAction);
		return bundle;
	}

	private void initLayout() {
		setContentView(R.layout.game_page);
		
		// The framework content container holds the inflated game_page layout, and three views
		// share it as their root. The sync view gets no root here.
		View rootLayout = findViewById(android.R.id.content);
		mGamePageView.setRootLayout(rootLayout);
		mMissionWallView.setRootLayout(rootLayout);
		mPersonalBarView.setRootLayout(rootLayout);
	}

	private void instansiateViews(MoDi injector) {
		mGamePageView = injector.getInstance(IGamePageView.class);
		mMissionWallView = injector.getInstance(IMissionWallView.class);
		mPersonalBarView = injector.getInstance(IPersonalBarView.class);
		mUserDataSyncView = injector.getInstance(IUserDataSyncView.class);
	}

	private void instansiateControllers(MoDi injector) {
		mGamePageController = injector.getInstance(GamePageControllerImpl.class);
		mMissionWallController = injector.getInstance(GamePageMissionWallControllerImpl.class);
		mPersonalBarController = injector.getInstance(PersonalBarControllerImpl.class);
		mCatalogController = injector.getInstance(CatalogController.class);
		mUserDayaSyncController = injector.getInstance(UserDataSyncController.class);
	}

	private void instansiateManagers(MoDi injector) {
		mAwardsManager = injector.getInstance(IAwardsManager.class);
	}

	private void configureControllers(Bundle bundle) {
		// Views are attached before any controller's onCreate runs, so each controller already has
		// its view when it handles the bundle.
		mMissionWallController.setView(mMissionWallView);
		mUserDayaSyncController.setView(mUserDataSyncView);
		mGamePageController.setView(mGamePageView);
		mPersonalBarController.setView(mPersonalBarView);

		mGamePageController.onCreate(bundle);
		mMissionWallController.onCreate(bundle);
		mPersonalBarController.onCreate(bundle);
		
		// App launches requested from the mission wall are handled by the game page controller.
		mMissionWallController.setAppLaunchProvider(new IAppLaunchProvider() {
			@Override
			public void launchApp(Application app) {
				mGamePageController.launchApp(app);
			}
		});
		
		mUserDayaSyncController.setOwnerActivity(this);
		mCatalogController.setActivityControlProvider(this);
		mGamePageController.setActivityControlProvider(this);
		 mMissionWallController.setActivityControlProvider(this);
		 mPersonalBarController.setActivityControlProvider(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// After a configuration change the layout is inflated again and rebound to the views
		// before the controllers hear of the new orientation.
		initLayout();
		onOrientationChanged();
	}	
	
	@Override
	public void onPause()	{
		super.onPause();
		// User-data upload sync is disallowed while the page is paused.
		DalrodexSdk.getSyncService()
				.disallowSyncOf(SyncAdapterProvider.SyncAdapterCategory.UserDataUp);
		
		mMissionWallController.onPause();
		mGamePageController.onPause();
		mPersonalBarController.onPause();
		mUserDayaSyncController.onPause();
		
		// Listeners are removed here and added again in onResume, so the sync view notifies the
		// two controllers only while the page is resumed.
		unregisterViewListeners();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		DalrodexSdk.getSyncService()
			.allowSyncOf(SyncAdapterProvider.SyncAdapterCategory.Notifications);
		
		onOrientationChanged();
		mMissionWallController.onResume();
		mGamePageController.onResume();
		mPersonalBarController.onResume();
		mUserDayaSyncController.onResume();
		pollForAwards();
		registerViewListeners();
		
		// A sync starts only when all three conditions hold: the launch event is not the
		// mission-page event, sLastActivity is null, and mCreatedForTheFirstTime is false. For
		// example, returning to this page with a null launch event and no sLastActivity after an
		// earlier resume triggers a sync. A resume while mCreatedForTheFirstTime is still true
		// never does.
		if (!"launchEvent_gameMissionPage"
				.equals(mLaunchEvent) && 
				sLastActivity == null && !mCreatedForTheFirstTime) {
				mUserDayaSyncController.triggerSync();
		}
		
		// Clearing these means a later resume without a new intent no longer matches the launch
		// event; onNewIntent sets the launch event again.
		sLastActivity = null;
		mCreatedForTheFirstTime = false;
		mLaunchEvent = null;
	}

	private void registerViewListeners() {
		mUserDataSyncView.addListener(mMissionWallController);
		mUserDataSyncView.addListener(mPersonalBarController);
	}
	
	private void unregisterViewListeners() {
		mUserDataSyncView.removeListener(mMissionWallController);
		mUserDataSyncView.removeListener(mPersonalBarController);
	}
	
	private void pollForAwards() { 
		// The first runnable handles awards being found and the second handles none being found.
		// Starting the dialog is posted with runOnUiThread, so it runs on the main thread
		// whichever thread the callback arrives on.
		mAwardsManager.pollForAwards(new Runnable() {			
			@Override
			public void run() {
				runOnUiThread(new Runnable() {					
					@Override
					public void run() {
						startLocalActivityForResult(GameDialogActivity.class, 
					    	      new ActivityControlProvider.ActivityResultCallback() {

					    	    	  // The dialog activity reports these result codes. Any other
					    	    	  // code matches no case, and nothing happens.
					    	    	  private static final int GO_TO_HOME_RESULT_CODE = 0xe003;
					    	    	  private static final int CLOSE_GAME_RESULT_CODE = 0xe002;
					    	    	  private static final int GOTO_MISSION_WALL_CODE = 0xe101;
					    	    	  
					    	    	  @Override
					    	    	  public void onResult(int resultCode, Bundle data) {
					    	    			switch (resultCode) {
					    	    			case GO_TO_HOME_RESULT_CODE:
					    	    				// Going home opens the catalog filtered to promoted
					    	    				// games and tags it with its own launch event.
					    	    				Bundle catalogArgs = new Bundle();
					    	    		    	catalogArgs.putString("bundledCategoryExtra", 
					    	    		    			CatalogController.CatalogFilterMode.PROMOTED_GAMES.toString());
					    	    		    	catalogArgs.putString("norrolio.gameconsole.services.SocialServiceFactory.LAUNCH_EVENT_KEY", 
					    	    		    			"launchEvent_gotoMenuMoreGames");
									    		DalrodexSdk.showCatalog(GamePageActivity.this, catalogArgs);
									    		break;
									    	case CLOSE_GAME_RESULT_CODE:
									    		finish();
									    		break;
									    	case GOTO_MISSION_WALL_CODE:
									    		// The mission-wall choice opens the local Catalog
									    		// activity with the openMissionWall flag set.
									    		Bundle catalogMissionWallArgs = new Bundle();
									    		catalogMissionWallArgs.putBoolean("openMissionWall", true);
												startLocalActivity(Catalog.class, catalogMissionWallArgs);
												break;
											}	
					    	    	  }
					    	    });

					}
				});					
			}	
		}, new Runnable() {			
			@Override
			public void run() {
				Ln.d("No awards");
			}	
		});
	}

	/**
	 * The same orientation notice goes to all four controllers, both from onResume and after a
	 * configuration change.
	 */
	private void onOrientationChanged() {
		mMissionWallController.onOrientationChanged();
		mGamePageController.onOrientationChanged();
		mPersonalBarController.onOrientationChanged();
		mUserDayaSyncController.onOrientationChanged();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		mMissionWallController.onDestroy();
		mGamePageController.onDestroy();
		mPersonalBarController.onDestroy();
		mCatalogController.onDestroy();
	}

	/**
	 * The bundle is static and stateless; the package name is written through each controller's
	 * own static helper.
	 */
	private final static Bundle getControllersCreationBundle(String packageName) {
		Bundle bundle = new Bundle();
		GamePageControllerImpl.setBundlePackageName(bundle, packageName);
		GamePageMissionWallControllerImpl.setBundlePackageName(bundle, packageName);
		return bundle;
	}
	
	private String mGamePackageName;
	private String mLaunchEvent;
	private String mIntentAction;

	private void handleLaunchIntent(Intent intent) {
		mLaunchEvent = intent.getStringExtra("norrolio.gameconsole.services.SocialServiceFactory.LAUNCH_EVENT_KEY");
		mIntentAction = intent.getAction();
		// When the extra is absent, the page falls back to this app's own package name. For
		// example, an intent with no bundled-package extra leaves mGamePackageName equal to
		// getPackageName().
		if (intent.hasExtra("norrolio.gameconsole.services.SocialServiceFactory.BUNDLED_PACKAGE_NAME_KEY")) {
			mGamePackageName = intent.getStringExtra(
					"norrolio.gameconsole.services.SocialServiceFactory.BUNDLED_PACKAGE_NAME_KEY");
		} else {
			mGamePackageName = getPackageName();
		}
		// The check skips building the log message when verbose logging is off.
		if (Ln.isVerboseEnabled()) {
			Ln.v("Got package name: %s", mGamePackageName);
		}
	}
	
	/**
	 * Only the three launch fields are refreshed here. The controllers were configured in onCreate
	 * with the earlier bundle, so the new values only affect later reads of these fields, such as
	 * the launch-event check in onResume.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		handleLaunchIntent(intent);
	}
}
