/*
 * Slide-out drawer around the mission wall. It listens for the drawer opening and closing and for
 * events from the activity control provider, the mission wall and the personal bar. It then passes
 * open and close events on to its own Listener subscribers.
 */
package norrolio.gameconsole.views;

import android.widget.SlidingDrawer;

import norrolio.common.mvc.IView;
import norrolio.gameconsole.activities.ActivityControlProvider;

public interface IMissionWallDrawerView
        extends
            SlidingDrawer.OnDrawerCloseListener,
            SlidingDrawer.OnDrawerOpenListener,
            IView,
            ActivityControlProvider.Listener,
            IMissionWallView.Listener,
            IPersonalBarView.Listener {

    void openDrawerDelayed();

    public interface Listener {
        void OnDrawerOpened();
        void OnDrawerClosed();
    }

    void addListener(Listener listener);
    void removeListener(Listener listener);
}
