/*
 * Contract the catalog presenter uses to drive its screen. It fills in the categories, sets status
 * text either from a string resource id or from literal text, switches the category toolbar on or
 * off, signals offline mode and asks for redraws.
 */
package norrolio.gameconsole.views;

import java.util.ArrayList;

import norrolio.common.mvc.IView;

public interface ICatalogView extends IView {
    void setCategories(ArrayList<String> categories);

    void setStatusText(int statusTextId);

    void setStatusText(String statusText);

    void hideCategoryToolbar();

    void showCategoryToolbar();

    void showOfflineModeMessage();

    void refreshGrid();

    void onRefreshCatalogStart();

    void refreshMissionWall();
}
