/*
 * Drives a mission wall shown in a drawer. Opening the drawer scrolls to the top, registers for
 * mission and app repository updates and records a view; closing it unregisters. Missions are
 * loaded from the local repository on the first open, or on an open after a deferred refresh.
 * mIsShowing tracks the drawer state, so lazyRefresh loads at once while the drawer is open and
 * otherwise sets mShouldRefresh for the next open.
 */
package norrolio.gameconsole.controllers.impl;

import android.content.Context;

import norrolio.common.utils.Inject;
import norrolio.gameconsole.controllers.AbstractMissionWallController;
import norrolio.gameconsole.controllers.CatalogController;
import norrolio.gameconsole.core.repositories.IMissionRepository;
import norrolio.gameconsole.services.IAnalyticsManager;
import norrolio.gameconsole.services.IAppManager;
import norrolio.gameconsole.services.IAwardsManager;
import norrolio.gameconsole.views.IMissionWallDrawerView;

public class CatalogMissionWallControllerImpl extends AbstractMissionWallController implements 
						IMissionWallDrawerView.Listener{
	
	/**
	 * Together with mShouldRefresh, this decides whether the next open reloads missions.
	 */
	private boolean mIsShowingFirstTime = true;
	private boolean mIsShowing = false;
	
	@Inject
	public CatalogMissionWallControllerImpl ( 
			final IAwardsManager awardsManager,
			final IAppManager appManager, 
			final IMissionRepository missionRepository,
			final Context context,
			final IAnalyticsManager amng,
			final CatalogController catalogController ){
		super(awardsManager, appManager, missionRepository, context, amng);
	}
	
	@Override
	public void OnDrawerClosed() {
		mIsShowing = false;
		unregisterFromMissionRepositoryUpdates();
		unregisterFromAppRepositoryUpdates();
	}
	@Override
	public void OnDrawerOpened() {
		mView.scrollToTop();
		mIsShowing = true;
		updatePlayerProgressionStats();
		registerForMissionRepositoryUpdates();
		registerForAppRepositoryUpdates();
		mAnalyticsManager.MissionWallView();
		// Both flags are cleared once the fetch starts, so later opens reuse the loaded list until
		// lazyRefresh sets mShouldRefresh again.
		if ( mIsShowingFirstTime || mShouldRefresh ){
			fetchMissionsFromLocalRepositoryAsync();
			mIsShowingFirstTime = false; 
			mShouldRefresh = false;
		}
	}
	
	@Override
	protected IAnalyticsManager.MissionSelectionSource getSelectionSource (){
		return IAnalyticsManager.MissionSelectionSource.MISSION_WALL; 
	}
	
	@Override
	protected void onFinishedFetchingMissionsFromLocalRepo() {
	}

	@Override
	public void updatePlayerProgressionStats() {
		// Calls made while the drawer is open are ignored.
		if ( mIsShowing == false ){
			super.updatePlayerProgressionStats();
		}
	}
	
	@Override
	public void onOrientationChanged() {
		// Calls super directly to get past the open-drawer check, so stats refresh on rotation
		// even while the drawer is shown.
		super.updatePlayerProgressionStats();
		lazyRefresh();
	}
	
	public void lazyRefresh (){
		if ( mIsShowing ){
			fetchMissionsFromLocalRepositoryAsync();
		}
		else {
			mShouldRefresh = true;
		}
	}
}
