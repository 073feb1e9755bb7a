package norrolio.gameconsole.controllers;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import norrolio.common.mvc.IObservable;
import norrolio.common.mvc.IObserver;
import norrolio.common.mvc.IView;
import norrolio.common.mvc.ListChangedEventArgs;
import norrolio.common.utils.CollectionUtils;
import norrolio.common.utils.Inject;
import norrolio.common.utils.Ln;
import norrolio.gameconsole.activities.ActivityControlProvider;
import norrolio.gameconsole.common.PackageStateEventArgs;
import norrolio.gameconsole.core.models.Application;
import norrolio.gameconsole.core.models.ExperienceLevel;
import norrolio.gameconsole.core.models.Mission;
import norrolio.gameconsole.core.repositories.IMissionRepository;
import norrolio.gameconsole.services.IAnalyticsManager;
import norrolio.gameconsole.services.IAppLaunchProvider;
import norrolio.gameconsole.services.IAppManager;
import norrolio.gameconsole.services.IAwardsManager;
import norrolio.gameconsole.services.ImageCache;
import norrolio.gameconsole.views.IMissionWallView;
import norrolio.gameconsole.views.IUserDataSyncView;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * Abstract controller for the missions wall.
 * 
 */
public abstract class AbstractMissionWallController implements IMissionWallController, IUserDataSyncView.Listener {

	/**
	 * Predefined filter for missions wall pages and subclasses.
	 */
	public static final IAwardsManager.MissionsFilter DEFAULT_FILTER = IAwardsManager.MissionsFilter.None;

	/**
	 * Predefined sort order for missions wall pages and subclasses.
	 */
	public static final IAwardsManager.MissionsSortOrder DEFAULT_SORT_ORDER =
			IAwardsManager.MissionsSortOrder.Featured;

	/**
	 * Abstraction of mission wall entries, containing a model mission object and cached app data.
	 */
	public static class MissionWallEntry {

		/**
		 * Backing value.
		 */
		private Mission mMission;

		/**
		 * App name.
		 */
		private String mAppName;

		/**
		 * Is app installed? (cached value).
		 */
		private boolean mIsAppInstalled;

		/**
		 * Cached hash code.
		 */
		private int mCachedHashCode = 0;

		/**
		 * Initializes a new MissionWallEntry model.
		 * 
		 * @param mission the mission.
		 */
		public MissionWallEntry(Mission mission, String appName, boolean isAppInstallled) {

			// A null mission is rejected here because hashCode, equals and the set comparator all
			// read it without checks.
			if (mission == null) {
				throw new IllegalArgumentException("Mission cannot be null in a MissionWallEntry!");
			}

			mMission = mission;
			mAppName = appName;
			mIsAppInstalled = isAppInstallled;
		}

		/**
		 * Gets the mission.
		 * 
		 * @return the mission.
		 */
		public Mission getMission() {
			return mMission;
		}

		/**
		 * The app name (cached value).
		 */
		public String getAppName() {
			return mAppName;
		}

		/**
		 * Is the app installed (cached value).
		 */
		public boolean isAppInstalled() {
			return mIsAppInstalled;
		}

		@Override
		public int hashCode() {
			if (mCachedHashCode == 0) {
				// Hashes the game ID joined to the badge ID, the same pair equals compares. If
				// that hash is 0 it is recomputed on every call, which only costs time.
				mCachedHashCode = (mMission.getGameId() + mMission.getBadgeId()).hashCode();
			}

			return mCachedHashCode;
		}

		@Override
		public boolean equals(Object object) {

			boolean isEqual = false;
			if (object instanceof MissionWallEntry) {
				MissionWallEntry other = (MissionWallEntry) object;
				Mission otherMission = other.getMission();

				// just compare between game and badge ID is enough
				if (otherMission.getBadgeId().equals(getMission().getBadgeId()) &&
						otherMission.getGameId().equals(getMission().getGameId())) {
					isEqual = true;
				}
			}

			// return if equals
			return isEqual;
		}
	}

	/**
	 * Listens on the mission repository for notifications on new/updated missions.
	 */
	private class MissionRepositoryObserver implements IObserver<ListChangedEventArgs> {
		@Override
		public void onChanged(IObservable<ListChangedEventArgs> sender, final ListChangedEventArgs eventArgs) {
			// The repository walk and set updates run off the UI thread; onPostExecute hands the
			// ready set to the view back on the UI thread.
			new AsyncTask<Collection<Mission>, Void, Void>() {
				@Override
				protected Void doInBackground(Collection<Mission>... params) {
					// Holds the set lock for the whole batch so the sets are never read between a
					// remove and an add.
					synchronized (mSetsUsageSync) {

						Collection<Mission> missions = params[0];

						// Update events remove the old entry first; other actions only add.
						boolean isUpdate = (eventArgs.getAction() == ListChangedEventArgs.Action.Update);
						for (Mission mission : missions) {
							Ln.v("Received onChanged() from the mission repo (isUpdate: %b) on mission: %s",
									isUpdate, mission.toString());
							addMissionEntry(mission, isUpdate);
						}

						return null;
					}
				}

				@Override
				protected void onPostExecute(Void result) {
					synchronized (mSetsUsageSync) {
						mView.setMissions(mReadyMissionWallEntries);
					}
				}
			}.execute(eventArgs.getAffected());

		}
	}

	/**
	 * Listens on the app local repository for new/updated applications.
	 */
	private class AppRepositoryObserver implements IObserver<ListChangedEventArgs> {
		@Override
		public void onChanged(IObservable<ListChangedEventArgs> sender, final ListChangedEventArgs eventArgs) {

			// The AsyncTask is created from the UI thread because repository events may arrive on
			// any thread.
			mActivityControlProvider.executeOnUiThread(new Runnable() {
				@Override
				public void run() {
					new AsyncTask<Collection<Application>, Void, Void>() {

						@Override
						protected Void doInBackground(Collection<Application>... params) {
							synchronized (mSetsUsageSync) {

								Collection<Application> applications = params[0];

								Collection<Mission> updatedMissions = new ArrayList<Mission>();

								// find missions for the app and insert to the ready set
								for (Application app : applications) { // for each
																																	// application...
									for (MissionWallEntry entry : mPendingMissionWallEntries) { // for each mission view in
																																							// the page...

										if (entry.getMission().getGameId().equals(app.getExternalId())) {
											// Filling the cache first makes addMissionEntry find
											// the app, so the entry moves from pending to ready.
											mMissionIdToAppCache.put(entry.getMission().getID(), app); // Cache the entry ->
																																									// likely to be
																																									// requested soon.
											updatedMissions.add(entry.getMission());
										}
									}
								}

								for (Mission mission : updatedMissions) {
									if (mission != null) {
										// Passing true removes the pending copy before the ready
										// copy is added.
										addMissionEntry(mission, true);
									} else {
										Ln.v("dammit, mission is null! wtf?");
									}
								}

								return null;
							}
						}

						@Override
						protected void onPostExecute(Void result) {
							synchronized (mSetsUsageSync) {
								mView.setMissions(mReadyMissionWallEntries);
							}
						}

					}.execute(eventArgs.getAffected());

				}
			});

		}
	}

	/**
	 * Mission entries comparator, to build the sorted sets.
	 */
	private static class MissionWallEntryComparator implements Comparator<MissionWallEntry> {

		/**
		 * The comparator to use.
		 */
		private Comparator<Mission> mMissionComparator;

		/**
		 * Initializes a new MissionWallEntryComparator instance using the specified comparator to use.
		 * 
		 * @param missionComparator mission comperator to use.
		 */
		public MissionWallEntryComparator(Comparator<Mission> missionComparator) {
			mMissionComparator = missionComparator;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		@Override
		public int compare(MissionWallEntry lhs, MissionWallEntry rhs) {
			int value = 0;

			// if entries are equal, it does not matter what value returned
			if (lhs.equals(rhs)) {
				value = 0;
			} else {
				value = mMissionComparator.compare(lhs.getMission(), rhs.getMission());

				// if by the comparator the values are even, make sure non-equal missions
				// never compare as even, ordering them by game and badge ID.
				if (value == 0) {
					if (!(lhs.getMission().equals(rhs.getMission()))) {
						value = String.valueOf(lhs.getMission().getGameId()).compareTo(
								String.valueOf(rhs.getMission().getGameId()));
						if (value == 0) {
							value = String.valueOf(lhs.getMission().getBadgeId()).compareTo(
									String.valueOf(rhs.getMission().getBadgeId()));
						}
					}
				}
			}

			return value;
		}

	}

	/**
	 * Last sort order.
	 */
	private IAwardsManager.MissionsSortOrder mLastSortOrder = DEFAULT_SORT_ORDER;

	/**
	 * Used to synchronize the access to the sets.
	 */
	private final Object mSetsUsageSync = new Object();

	/**
	 * The pending mission entries (no application yet).
	 */
	private SortedSet<MissionWallEntry> mPendingMissionWallEntries;

	/**
	 * The ready mission entries (loaded with an application).
	 */
	private SortedSet<MissionWallEntry> mReadyMissionWallEntries;

	/**
	 * Reference to the auto-wired awards manager.
	 */
	protected final IAwardsManager mAwardsManager;

	/**
	 * Reference to the auto-wired app manager.
	 */
	protected final IAppManager mAppManager;

	/**
	 * Reference to the auto-wired mission repository.
	 */
	protected final IMissionRepository mMissionRepository;

	/**
	 * Reference to the auto-wired context.
	 */
	protected final Context mContext;

	/**
	 * Reference to the auto-wired service.
	 */
	protected final IAnalyticsManager mAnalyticsManager;
	protected ActivityControlProvider mActivityControlProvider;

	/**
	 * Indicates if the whole page should refresh.
	 */
	protected boolean mShouldRefresh = false;

	/**
	 * Reference to the handled view.
	 */
	protected IMissionWallView mView;

	/**
	 * Injected application launcher service.
	 */
	protected IAppLaunchProvider mAppLaunchProvider;

	/**
	 * Mission Id to application reference cache.
	 */
	private Map<Long, Application> mMissionIdToAppCache;

	/**
	 * Reference to the mission repository observer.
	 */
	private MissionRepositoryObserver mMissionsRepoObserver;

	/**
	 * Reference to the app updates observer.
	 */
	private AppRepositoryObserver mAppUpdatesObserver;

	/**
	 * Mission filter predicate, enabling skipping over non relevant missions.
	 */
	private CollectionUtils.Predicate<Mission> mFilterPredicate;

	@Override
	public void setView(IView view) {
		setView((IMissionWallView) view);
	}

	/**
	 * Auto-wired constructor.
	 * 
	 * @param awardsManager injected awards manager.
	 * @param appManager injected app manager.
	 * @param missionRepository injected missions repository.
	 * @param context injected application context.
	 */
	@Inject
	public AbstractMissionWallController(IAwardsManager awardsManager,
			IAppManager appManager, IMissionRepository missionRepository, Context context, IAnalyticsManager amng) {

		mAwardsManager = awardsManager;
		mAppManager = appManager;
		mMissionRepository = missionRepository;
		mContext = context;
		mAnalyticsManager = amng;
	}

	/**
	 * Sets the application launch provider to use when the user wants to execute a selected application.
	 * 
	 * @param appLaunchProvider the application launch provider to use.
	 */
	public void setAppLaunchProvider(IAppLaunchProvider appLaunchProvider) {
		mAppLaunchProvider = appLaunchProvider;
	}

	/**
	 * Sorts the existing mission wall entries by the specified sort order (combining the pending and ready entries).
	 * 
	 * @param sortOrder the missions sort order to use.
	 */
	public void sortMissions(IAwardsManager.MissionsSortOrder sortOrder) {

		synchronized (mSetsUsageSync) {
			// reinitialize set sorter by the new sort order
			SortedSet<MissionWallEntry> prevReadySet = mReadyMissionWallEntries;
			SortedSet<MissionWallEntry> prevPendingSet = mPendingMissionWallEntries;

			// The comparator is fixed when a TreeSet is built, so re-sorting means new sets filled
			// from the old ones.
			initSets(sortOrder);

			// insert the mission entries again to the sets
			mReadyMissionWallEntries.addAll(prevReadySet);
			mPendingMissionWallEntries.addAll(prevPendingSet);

			// mark the last sort order
			mLastSortOrder = sortOrder;
		}

		// update the view with the new sorted missions
		mView.setMissions(mReadyMissionWallEntries);

	}

	public void updatePlayerProgressionStats() {

		ExperienceLevel nextExperienceLevel = mAwardsManager.getNextExperienceLevel();

		// in case we reached the last level
		if (nextExperienceLevel == null) {
			mView.setShowStats(false);
		} else {
			int currentExperiencePoints = mAwardsManager.getExperiencePoints();
			// display the player's progress toward the next experience level
			mView.setNextExperienceLevelRank(nextExperienceLevel.getRank());
			mView.setCoinsBonus(mAwardsManager.getCurrentExperienceLevel().getBonusPercent());
			// Example: 1200 required and 950 earned shows 250 remaining.
			mView.setRemainingExperienceValue(nextExperienceLevel.getRequiredExperience() - currentExperiencePoints);
		}

	}

	/**
	 * Returns true only when the entry landed in the ready set; filtered, deprecated or app-less
	 * missions return false.
	 */
	private boolean addMissionEntry(Mission missionToAdd, boolean isUpdate) {

		boolean wasAdded = false;

		// Removal is by game and badge ID, so the old entry is dropped from whichever set
		// held it, even when the mission is now filtered out.
		if (isUpdate) {
			MissionWallEntry oldEntry = new MissionWallEntry(missionToAdd, null, false);
			removeEntry(mReadyMissionWallEntries, oldEntry);
			removeEntry(mPendingMissionWallEntries, oldEntry);
		}

		// may not be the best check, but it "covers" good enough for the current set
		// of scenarios.
		if (missionToAdd.isDeprecated() && !missionToAdd.isCompleted()) {
			return wasAdded;
		}

		// apply filter (only if one exists)
		if (mFilterPredicate != null) {
			// The predicate keeps the mission when it returns true; false drops it.
			boolean shouldFilter = mFilterPredicate.accpet(missionToAdd);

			// if the should filter condition was met, we will not add the mission
			// to the page missions.
			if (!shouldFilter) {
				return wasAdded;
			}
		}

		// find the corresponding application
		Application matchingApp = getMissionApp(missionToAdd);

		String appName = (matchingApp != null ? matchingApp.getName() : null);
		boolean isInstalled = (matchingApp != null && matchingApp.getState() == Application.State.Installed);
		MissionWallEntry entry = new MissionWallEntry(missionToAdd, appName, isInstalled);

		// Missions without a local app wait in pending until the app repository reports that app.
		if (matchingApp == null) {
			// push to the pending mission entries set, for future lookup
			mPendingMissionWallEntries.add(entry);
		} else {
			mReadyMissionWallEntries.add(entry);
			wasAdded = true;
		}

		return wasAdded;
	}

	/**
	 * Removes the entry equal to the given one (by game and badge ID), regardless of its sort key.
	 */
	private static void removeEntry(SortedSet<MissionWallEntry> set, MissionWallEntry entry) {
		Iterator<MissionWallEntry> iterator = set.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().equals(entry)) {
				iterator.remove();
				return;
			}
		}
	}

	/**
	 * The cache must exist, so onCreate has to run first; a null mission or cache is logged and
	 * then fails on the next line.
	 */
	public Application getMissionApp(Mission match) {
		if (mMissionIdToAppCache == null) {
			Ln.e("Dammit! mMissionIdToAppCache is null!!! mission:" + (match != null ? match.toString() : "missio:null"));
		}
		if (match == null) {
			Ln.e("Dammit! mission is null!!!");
		}

		Application result;
		// containsKey is checked rather than testing get for null, since a ConcurrentHashMap
		// cannot hold null values.
		if (mMissionIdToAppCache.containsKey(match.getID())) {
			result = mMissionIdToAppCache.get(match.getID());
		} else {
			result = null;
			// An IOException is treated like a missing app: the result stays null and the warning
			// is logged.
			try {
				result = mAppManager.getLocalRepository().getByExternalId(match.getGameId());
			} catch (IOException ignored) {
			}

			// Only hits are cached, so a game not found is looked up again next time.
			if (result != null) {
				mMissionIdToAppCache.put(match.getID(), result);
			} else {
				Ln.w("Attempt to load app for \"%s\" of game \"%s\" has failed, " +
						"make sure GameExternalId in catalog.json and missions.json matches.", match.toString(),
						match.getGameId());
			}

		}

		return result;
	}

	private IObserver<PackageStateEventArgs> mPackageStateChangedObserver;

	public IObserver<PackageStateEventArgs> getPackageStateChangedObserver() {
		if (mPackageStateChangedObserver == null) {
			mPackageStateChangedObserver = new IObserver<PackageStateEventArgs>() {
				@Override
				public void onChanged(final IObservable<PackageStateEventArgs> sender,
						final PackageStateEventArgs eventArgs) {

					if (eventArgs.getPackageState() == PackageStateEventArgs.PackageState.ADDED) {

						// Cached Application objects are changed in place, so entries built later
						// see the installed state; entries already built keep their copied flag.
						for (Application app : mMissionIdToAppCache.values()) {
							if (app.getPackage().equals(eventArgs.getPackageName()) &&
									app.getState() != Application.State.Installed) {
								app.setState(Application.State.Installed);
							}
						}
					}

				}
			};
		}
		return mPackageStateChangedObserver;
	}

	/**
	 * Initializes the (initial) sets.
	 * 
	 * @param sortOrder the sort order the sets are built with.
	 */
	private void initSets(IAwardsManager.MissionsSortOrder sortOrder) {
		MissionWallEntryComparator comparator = new MissionWallEntryComparator(
				mAwardsManager.getMissionSortComparator(sortOrder));

		synchronized (mSetsUsageSync) {
			// Both sets share one comparator, so entries moved between them keep one ordering.
			mReadyMissionWallEntries = new TreeSet<AbstractMissionWallController.MissionWallEntry>(comparator);
			mPendingMissionWallEntries = new TreeSet<AbstractMissionWallController.MissionWallEntry>(comparator);
		}
	}

	@Override
	public ImageCache.ImageDataProvider getMissionIconProvider(final Mission mission) {

		return new ImageCache.ImageDataProvider() {
			
			@Override
			public byte[] getImageData() throws IOException {
				return mAwardsManager.getMissionIcon(mission);
			}
		};
	}

	/**
	 * Hook for the subclass implementations to get notified that missions were fetched from
	 * the local storage.
	 */
	protected abstract void onFinishedFetchingMissionsFromLocalRepo();

	/**
	 * Fetches all the missions from the local repository.
	 */
	public void fetchMissionsFromLocalRepositoryAsync() {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				// The lock is held over clear and refill, so observers never see a half-loaded
				// set.
				synchronized (mSetsUsageSync) {
					long currentTimeMillis = System.currentTimeMillis();

					mPendingMissionWallEntries.clear();
					mReadyMissionWallEntries.clear();

					// TODO: Use the initial filter to reduce excess when fetching from repo (filter should have a method
					// / two to get different type of filters through this flow).
					// TODO: Same issue with sort order (we maintain sort order and filter in the sets again, we should
					// probably have one place to do so).

					Collection<Mission> missions = mAwardsManager
							.getMissions(DEFAULT_FILTER, mLastSortOrder);

					for (Mission mission : missions) {
						addMissionEntry(mission, false);
					}

					Ln.v("Time took: %d", System.currentTimeMillis() - currentTimeMillis);
				}

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// update view with missions
				synchronized (mSetsUsageSync) {
					onFinishedFetchingMissionsFromLocalRepo();

					// An empty result leaves the view as it was rather than clearing it.
					if (mReadyMissionWallEntries.size() > 0) {
						mView.setMissions(mReadyMissionWallEntries);
					}
				}
			}

		}.execute((Void[]) null);
	}

	protected int getReadyMissionsCount() {
		synchronized (mSetsUsageSync) {
			return mReadyMissionWallEntries.size();
		}
	}

	protected void registerForAppRepositoryUpdates() {
		if (mAppUpdatesObserver == null) {
			mAppUpdatesObserver = new AppRepositoryObserver();
		}

		mAppManager.getLocalRepository().registerObserver(mAppUpdatesObserver);
	}

	protected void unregisterFromAppRepositoryUpdates() {
		if (mAppUpdatesObserver != null) {
			mAppManager.getLocalRepository().unregisterObserver(mAppUpdatesObserver);
			mAppUpdatesObserver = null;
		}
	}

	/**
	 * Helper method to register for mission repository updates (new missions).
	 */
	protected void registerForMissionRepositoryUpdates() {
		if (mMissionsRepoObserver == null) {
			mMissionsRepoObserver = new MissionRepositoryObserver();
		}

		mMissionRepository.registerObserver(mMissionsRepoObserver);
	}

	/**
	 * Helper method to unregister from mission repository updates.
	 */
	protected void unregisterFromMissionRepositoryUpdates() {
		if (mMissionsRepoObserver != null) {
			mMissionRepository.unregisterObserver(mMissionsRepoObserver);
			mMissionsRepoObserver = null;
		}
	}

	public void setView(IMissionWallView view) {
		mView = view;
		mView.setIconProviderFactory(this);
	}

	@Override
	public void onCreate(Bundle creationArgs) {

		// init sets
		initSets(mLastSortOrder);
		// The cache is concurrent because background tasks and the package observer use it from
		// different threads.
		mMissionIdToAppCache = new ConcurrentHashMap<Long, Application>();

	}

	@Override
	public void onResume() {
		// Listeners and observers are paired with onPause so no updates reach a paused view.
		mView.addListener(this);
		registerForMissionRepositoryUpdates();
		registerForAppRepositoryUpdates();
	}

	@Override
	public void onPause() {
		mView.removeListener(this);
		unregisterFromMissionRepositoryUpdates();
		unregisterFromAppRepositoryUpdates();
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onMissionsStatsBarClicked() {
	}
	
	@Override
	public boolean onMissionsSortBarSwiped() {
		return false;
	}
	
	@Override
	public void onSortOrderSelect(IAwardsManager.MissionsSortOrder sortOrder) {
		sortMissions(sortOrder);
	}

	@Override
	public void onMissionSelected(MissionWallEntry entry) {

		Mission mission = entry.getMission();
		// Completed missions do not launch; a toast is shown only if a control provider was set.
		if (!mission.isCompleted()) {
			try {

				// Read straight from the repository, not the cache, so the launch gets the current
				// app record.
				Application app = mAppManager.getLocalRepository().getByExternalId(mission.getGameId());

				if (app != null) {

					Ln.v("Activated application: %s, external Id: %s, state: %s", app.getName(),
							app.getExternalId(), app.getState());

					mAnalyticsManager.MissionSelected(app, mission, getSelectionSource());

					// launch the corresponding app
					mAppLaunchProvider.launchApp(app);
					
				} 
						
			} catch (IOException e) {

				Ln.e(e, "Cannot launch app of mission \"%s\" (gameExternalId: \"%s\")",
						mission.getTitle(), mission.getGameId());
			}
		} else {
			if (mActivityControlProvider != null) {
				mActivityControlProvider.showToast(R.string.mw_missionIsAlreadyCompleted);	
			}
		}
	}

	protected void setFilterPredicate(CollectionUtils.Predicate<Mission> filterPredicate) {
		mFilterPredicate = filterPredicate;
	}

	protected abstract IAnalyticsManager.MissionSelectionSource getSelectionSource();

	@Override
	public void setActivityControlProvider(ActivityControlProvider activityControlProvider) {
		mActivityControlProvider = activityControlProvider;
	}

	@Override
	public void onSyncDone() {
		if (Ln.isDebugEnabled()) {
			Ln.d("Updating progression stats due to user data sync.");
		}
		updatePlayerProgressionStats();
	}
}
