/*
 * The application's mapper for MoDi, found through the string resource that initMapper reads.
 * performMappings registers every injectable type with one of the map or mapSingleton variants. A
 * singleton entry yields one object per requested key for the life of the injector, and a plain
 * map entry yields a new object on every resolution. Because lookup happens at resolution time,
 * the order of registrations here only matters when the same key is registered twice. Two private
 * nested classes provide injectable implementations that the injector can build through their
 * no-argument constructors.
 */
package norrolio.common.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import norrolio.common.billing.GooglePlayBilling;
import norrolio.common.billing.impl.GooglePlayBillingImpl;
import norrolio.common.components.mailslot.MailslotService;
import norrolio.common.components.mailslot.impl.MailslotServiceImpl;
import norrolio.common.logger.PersistentPrint;
import norrolio.common.logger.faults.LoggedExceptionHandler;
import norrolio.common.logger.faults.LoggedExceptionHandlerImpl;
import norrolio.common.mvc.BaseView;
import norrolio.common.mvc.INavigationManager;
import norrolio.common.services.account.IAccountService;
import norrolio.common.services.account.impl.AccountServiceImpl;
import norrolio.common.services.catalog.ICatalogService;
import norrolio.common.services.catalog.impl.CatalogServiceImpl;
import norrolio.common.services.notifications.GameNotificationsManager;
import norrolio.common.services.notifications.GameNotificationsSyncAdapter;
import norrolio.common.services.preferences.SynchronizedPreferences;
import norrolio.common.services.sync.ILockSyncProvider;
import norrolio.common.services.sync.SyncAdapterProvider;
import norrolio.common.services.sync.SyncService;
import norrolio.common.services.sync.impl.SyncAdapterProviderImpl;
import norrolio.common.services.sync.impl.SyncIntentService;
import norrolio.common.services.sync.impl.SyncServiceImpl;
import norrolio.gameconsole.common.IPackageStateReceiverObservable;
import norrolio.gameconsole.common.IResourceHelper;
import norrolio.gameconsole.common.PackageStateReceiverObservable;
import norrolio.gameconsole.common.ResourceHelper;
import norrolio.gameconsole.controllers.CatalogController;
import norrolio.gameconsole.controllers.GameDialogController;
import norrolio.gameconsole.controllers.GoToMenuDialogController;
import norrolio.gameconsole.controllers.LevelUpDialogController;
import norrolio.gameconsole.controllers.MissionCompletedDialogController;
import norrolio.gameconsole.controllers.UserDataSyncController;
import norrolio.gameconsole.controllers.impl.GameDialogControllerImpl;
import norrolio.gameconsole.controllers.impl.GoToMenuDialogControllerImpl;
import norrolio.gameconsole.controllers.impl.LevelUpDialogControllerImpl;
import norrolio.gameconsole.controllers.impl.MissionCompletedDialogControllerImpl;
import norrolio.gameconsole.controllers.impl.RedirectToMarketViewControllerImpl;
import norrolio.gameconsole.controllers.impl.UserDataSyncControllerImpl;
import norrolio.gameconsole.core.repositories.AppRepository;
import norrolio.gameconsole.core.repositories.AppRepositoryHelper;
import norrolio.gameconsole.core.repositories.IAppRepository;
import norrolio.gameconsole.core.repositories.ICloudVariableRepository;
import norrolio.gameconsole.core.repositories.IConsoleStorageProvider;
import norrolio.gameconsole.core.repositories.IMissionRepository;
import norrolio.gameconsole.core.repositories.TutorialStateRepo;
import norrolio.gameconsole.core.repositories.impl.CloudVariableRepositoryImpl;
import norrolio.gameconsole.core.repositories.impl.MissionRepositoryImpl;
import norrolio.gameconsole.core.repositories.impl.TutorialStateRepoImpl;
import norrolio.gameconsole.services.BootstrapService;
import norrolio.gameconsole.services.IAnalyticsManager;
import norrolio.gameconsole.services.IAppManager;
import norrolio.gameconsole.services.IAwardsManager;
import norrolio.gameconsole.services.IConnectivityMonitor;
import norrolio.gameconsole.services.IUserAgentProvider;
import norrolio.gameconsole.services.IWelcomeNotificationManager;
import norrolio.gameconsole.services.ImageCache;
import norrolio.gameconsole.services.TutorialManager;
import norrolio.gameconsole.services.TutorialManagerImpl;
import norrolio.gameconsole.services.impl.AppManager;
import norrolio.gameconsole.services.impl.AwardsManagerImpl;
import norrolio.gameconsole.services.impl.BootstrapServiceImpl;
import norrolio.gameconsole.services.impl.ConnectivityMonitor;
import norrolio.gameconsole.services.impl.ImageCacheImpl;
import norrolio.gameconsole.services.impl.NavigationManager;
import norrolio.gameconsole.services.impl.DalrodexAnalytics;
import norrolio.gameconsole.services.impl.WebKitUserAgentProvider;
import norrolio.gameconsole.services.impl.WelcomeNotificationManager;
import norrolio.gameconsole.social.FacebookSocialNetwork;
import norrolio.gameconsole.social.SocialNetwork;
import norrolio.gameconsole.sync.CatalogSyncAdapter;
import norrolio.gameconsole.sync.MissionsSyncAdapter;
import norrolio.gameconsole.sync.RemotelyControlledVarsSyncAdapter;
import norrolio.gameconsole.sync.UserDataDownSyncAdapter;
import norrolio.gameconsole.sync.UserDataUpSyncAdapter;
import norrolio.gameconsole.views.GameDialogView;
import norrolio.gameconsole.views.GoToMenuDialogView;
import norrolio.gameconsole.views.IGamePageView;
import norrolio.gameconsole.views.IMissionWallDrawerView;
import norrolio.gameconsole.views.IMissionWallView;
import norrolio.gameconsole.views.IPersonalBarView;
import norrolio.gameconsole.views.IRedirectToMarketView;
import norrolio.gameconsole.views.IUserDataSyncView;
import norrolio.gameconsole.views.LevelUpDialogView;
import norrolio.gameconsole.views.MissionCompletedDialogView;
import norrolio.gameconsole.views.OverlayManager;
import norrolio.gameconsole.views.TutorialView;
import norrolio.gameconsole.views.impl.GameDialogViewImpl;
import norrolio.gameconsole.views.impl.GamePageViewImpl;
import norrolio.gameconsole.views.impl.GoToMenuDialogViewImpl;
import norrolio.gameconsole.views.impl.LevelUpDialogViewImpl;
import norrolio.gameconsole.views.impl.MissionCompletedDialogViewImpl;
import norrolio.gameconsole.views.impl.MissionWallDrawerView;
import norrolio.gameconsole.views.impl.MissionWallView;
import norrolio.gameconsole.views.impl.OverlayManagerImpl;
import norrolio.gameconsole.views.impl.PersonalBarView;
import norrolio.gameconsole.views.impl.RedirectToMarketViewImpl;
import norrolio.gameconsole.views.impl.TutorialViewImpl;
import norrolio.gameconsole.views.impl.UserDataSyncView;

public class MoDiMapper extends MoDi.AbstractMapper{
	@Override
	protected void performMappings(){
		// Each request for Ln.Print gets a new PersistentPrint.
		map(Ln.Print.class, PersistentPrint.class);
		// BaseView is self-mapped as non-singleton, so each request builds a new one, with the
		// abstract check done at registration.
		map(BaseView.class);
		// Interface-to-implementation singletons: the first request builds the implementation, and
		// later requests for the same interface return that object.
		mapSingleton(IAppRepository.class, AppRepository.class);
		mapSingleton(IAppManager.class, AppManager.class);
		mapSingleton(INavigationManager.class, NavigationManager.class);
		mapSingleton(IAnalyticsManager.class, DalrodexAnalytics.class);
		mapSingleton(IConnectivityMonitor.class, ConnectivityMonitor.class);
		mapSingleton(IWelcomeNotificationManager.class, WelcomeNotificationManager.class);
		mapSingleton(IHttpClientFactory.class, SafeHttpClientFactory.class);
		mapSingleton(IResourceHelper.class, ResourceHelper.class);
		mapSingleton(MailslotService.class, MailslotServiceImpl.class);
		mapSingleton(IAwardsManager.class, AwardsManagerImpl.class);
		mapSingleton(IMissionRepository.class, MissionRepositoryImpl.class);
		mapSingleton(ICloudVariableRepository.class, CloudVariableRepositoryImpl.class);
		mapSingleton(IUserAgentProvider.class, WebKitUserAgentProvider.class);
		mapSingleton(ISharedPreferencesHelper.class, SharedPreferencesHelper.class);
		mapSingleton(BootstrapService.class, BootstrapServiceImpl.class);
		mapSingleton(ImageCache.class, ImageCacheImpl.class);
		// IConsoleStorageProvider and ILockSyncProvider both map to AppRepositoryHelper as
		// singletons. The cache is keyed by requested type and AppRepositoryHelper has no mapping
		// of its own, so each interface resolves to a separately built instance.
		mapSingleton(IConsoleStorageProvider.class, AppRepositoryHelper.class);
		mapSingleton(IPackageStateReceiverObservable.class, PackageStateReceiverObservable.class);
		// The game page view is a singleton, so one instance serves every requester.
		mapSingleton(IGamePageView.class, GamePageViewImpl.class);
		// Mission wall and personal bar views are plain mappings, so each request gets a new view.
		map(IMissionWallView.class, MissionWallView.class);
		map(IPersonalBarView.class, PersonalBarView.class);
		mapSingleton(IMissionWallDrawerView.class, MissionWallDrawerView.class);
		// Concrete classes mapped to themselves as singletons are checked for being abstract here
		// and cached under their own class.
		mapSingleton(CatalogController.class);
		// MyExecutor is a singleton, and Executor and ScheduledExecutorService map to it. Since
		// MyExecutor has its own mapping, those two requests are resolved through it and all three
		// return the same pool.
		mapSingleton(MyExecutor.class);
		map(Executor.class, MyExecutor.class);
		map(ScheduledExecutorService.class, MyExecutor.class);
		map(IRedirectToMarketView.class, RedirectToMarketViewImpl.class);
		// Self-mapped non-singleton: a new controller on every request.
		map(RedirectToMarketViewControllerImpl.class);
		// Dialog views and controllers are plain mappings, so every dialog gets fresh view and
		// controller objects.
		map(GameDialogView.class, GameDialogViewImpl.class);
		map(GameDialogController.class, GameDialogControllerImpl.class);
		map(GoToMenuDialogView.class, GoToMenuDialogViewImpl.class);
		map(GoToMenuDialogController.class, GoToMenuDialogControllerImpl.class);
		map(LevelUpDialogView.class, LevelUpDialogViewImpl.class);
		map(LevelUpDialogController.class, LevelUpDialogControllerImpl.class);
		map(MissionCompletedDialogView.class, MissionCompletedDialogViewImpl.class);
		map(MissionCompletedDialogController.class, MissionCompletedDialogControllerImpl.class);
		// Sync adapters are singletons, so the sync service and any other requester share one
		// adapter of each kind.
		mapSingleton(CatalogSyncAdapter.class);
		mapSingleton(MissionsSyncAdapter.class);
		mapSingleton(UserDataDownSyncAdapter.class);
		mapSingleton(UserDataUpSyncAdapter.class);
		mapSingleton(SyncService.class, SyncServiceImpl.class);
		// SyncIntentService is cached as a singleton here, separately from whatever instance the
		// platform itself creates.
		mapSingleton(SyncIntentService.class);
		mapSingleton(ILockSyncProvider.class, AppRepositoryHelper.class);
		mapSingleton(SyncAdapterProvider.class, SyncAdapterProviderImpl.class);
		// The configurator is a singleton, so values stored by setConfiguration persist and are
		// replayed by every later configure call.
		mapSingleton(SyncIntentService.Configurator.class, SyncIntentServiceConfigurator.class);
		mapSingleton(IAccountService.class, AccountServiceImpl.class);
		mapSingleton(ICatalogService.class, CatalogServiceImpl.class);
		mapSingleton(GameNotificationsManager.class);
		mapSingleton(GameNotificationsSyncAdapter.class);
		mapSingleton(SynchronizedPreferences.class);
		mapSingleton(RemotelyControlledVarsSyncAdapter.class);
		mapSingleton(TutorialStateRepo.class, TutorialStateRepoImpl.class);
		// Each request gets a new TutorialManagerImpl, while TutorialStateRepo above resolves to
		// one shared instance.
		map(TutorialManager.class, TutorialManagerImpl.class);
		map(TutorialView.class, TutorialViewImpl.class);
		map(UserDataSyncController.class, UserDataSyncControllerImpl.class);
		// This sync view is a singleton, unlike the per-request controller above it.
		mapSingleton(IUserDataSyncView.class, UserDataSyncView.class);
		mapSingleton(OverlayManager.class, OverlayManagerImpl.class);
		mapSingleton(GooglePlayBilling.class, GooglePlayBillingImpl.class);
        // Exception handler is a singleton so every requester reports through the same object.
        mapSingleton(LoggedExceptionHandler.class, LoggedExceptionHandlerImpl.class);
        // Plain mapping: each request builds a new social network object.
        map(SocialNetwork.class, FacebookSocialNetwork.class);
	}


	/**
	 * Stores nine sync scheduling values and forwards them unchanged to
	 * SyncIntentService.configure. Before setConfiguration runs, configure passes the Java
	 * defaults of 0, 0f and 0L. The injector builds it through its implicit no-argument
	 * constructor, which is private like the class and reached by setAccessible.
	 */
	private static class SyncIntentServiceConfigurator implements SyncIntentService.Configurator{
		protected int mInitialFailureDelayMin;
		protected float mFailureRecedeFactor;
		protected int mMaxFailureDelayMin;
		protected int mMinRandomDelaySec;
		protected int mMaxRandomDelaySec;
		protected int mMinMinutesBetweenSyncs;
		protected int mPeriodicSyncMinutes;
		protected long mMaxMinutesFromLastLaunch;
		private int mInitialScheduleDelaySeconds;
		/**
		 * Stores values only; nothing checks ranges such as a minimum being at most its maximum.
		 */
		@Override
		public void setConfiguration(int initialFailureDelayMin, float failureRecedeFactor, int maxFailureDelayMin,
				int minRandomDelaySec, int maxRandomDelaySec, int minMinutesBetweenSyncs, int periodicSyncMinutes,
				long maxMinutesFromLastLaunch, int initialScheduleDelaySeconds){
			mInitialFailureDelayMin = initialFailureDelayMin;
			mFailureRecedeFactor = failureRecedeFactor;
			mMaxFailureDelayMin = maxFailureDelayMin;
			mMinRandomDelaySec = minRandomDelaySec;
			mMaxRandomDelaySec = maxRandomDelaySec;
			mMinMinutesBetweenSyncs = minMinutesBetweenSyncs;
			mPeriodicSyncMinutes = periodicSyncMinutes;
			mMaxMinutesFromLastLaunch = maxMinutesFromLastLaunch;
			mInitialScheduleDelaySeconds = initialScheduleDelaySeconds;
		}
		/**
		 * The argument order must match SyncIntentService.configure parameter for parameter; most
		 * are ints, so swapping two would still compile.
		 */
		@Override
		public void configure(SyncIntentService syncIntentService) {
			syncIntentService.configure(mInitialFailureDelayMin, mFailureRecedeFactor, mMaxFailureDelayMin,
					mMinRandomDelaySec, mMaxRandomDelaySec, mMinMinutesBetweenSyncs, mPeriodicSyncMinutes, mMaxMinutesFromLastLaunch,
					mInitialScheduleDelaySeconds);
		}
	}

	/**
	 * ScheduledThreadPoolExecutor has no no-argument constructor, so this subclass supplies one
	 * the injector can use, fixing the core pool at five threads.
	 */
	private static class MyExecutor extends ScheduledThreadPoolExecutor{
		public MyExecutor() {
			// A scheduled pool runs tasks on its core threads with an unbounded queue, so at most
			// five tasks execute at once.
			super(5);
		}
	}


}
