/*
 * Contract for the scrollable mission list. The controller pushes MissionWallEntry collections,
 * coin and experience figures, and display toggles into it, and the view reports selections,
 * sort-bar gestures and sort choices back through its Listener.
 */
package norrolio.gameconsole.views;

import android.view.View;
import android.widget.AdapterView;

import java.util.Collection;

import norrolio.common.mvc.IView;
import norrolio.gameconsole.activities.ActivityControlProvider;
import norrolio.gameconsole.controllers.AbstractMissionWallController;
import norrolio.gameconsole.services.IAwardsManager;
import norrolio.gameconsole.views.impl.MissionWallAdapter;

/**
 * Besides being a view, it handles touch and item-click callbacks itself, so it can be registered
 * directly as the list's listener.
 */
public interface IMissionWallView extends View.OnTouchListener, AdapterView.OnItemClickListener, IView, ActivityControlProvider.Listener {
	public void setMissions(
			Collection<AbstractMissionWallController.MissionWallEntry> missions);

	public void setCoinsBonus(int coinsBonus);

	public void setRemainingExperienceValue(int value);
	
	public void setNextExperienceLevelRank(int rank);

	/**
	 * Callbacks that carry user actions on the wall back to the controller.
	 * onMissionsSortBarSwiped returns a boolean result to the view.
	 */
	public interface Listener {
		void onMissionSelected(AbstractMissionWallController.MissionWallEntry selectedWallEntry);
		boolean onMissionsSortBarSwiped();
		void onMissionsStatsBarClicked();
		void onSortOrderSelect(IAwardsManager.MissionsSortOrder sortOrder);
	}

	public void addListener(Listener listener);

	public void removeListener(Listener listener);
	
	public void setShowMissionsSort(boolean show);
	
	public void setShowStats(boolean show);
	
	public void setIconProviderFactory(MissionWallAdapter.MissionIconProviderFactory iconProviderFactory);
	
	public void showNoMissionsStatusText(String text);
	
	public void setSortBarContextMenuProvider(ActivityControlProvider contextMenuProvider); 
	
	/**
	 * This method takes no argument, so it works only with the provider already passed to
	 * setSortBarContextMenuProvider.
	 */
	public void registerSortBarContextMenuProvider(); 

	public void scrollToTop();
}
