package LorlaTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import LorlaTro.menus.BasicMenu;
import LorlaTro.menus.MenuItem;
import LorlaTro.tools.Configuration;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;

import platforms.Android.GameRun;
import platforms.Android.LorlaTro_2;
import platforms.Android.PersistenceStorage;
import platforms.base.ResourceManager;

/**
 * In the main menu (room 2, not listed in Int[50]) coming back from a device pause, and the MENU key, open the
 * engine's in-game menu, and the banner hides while it shows; Music cycles its volume in steps of 25 and stores it,
 * Resume closes the menu and shows the banner again, Restart reloads the room, Exit asks yes/no and Yes saves and
 * opens the SDK catalog.
 */
@RunWith(RobolectricTestRunner.class)
public class InGameMenuJobTest {

    @Test
    public void inGameMenuItemsWork() {
        final GameRun run = GameRun.start();
        assertTrue(run.runUntil(() -> run.room() == 1, 10000));
        BasicCanvas.Canvas.setNextLevel(2, false, false);
        // The banner must be shown first, or the later check that the menu hides it would prove
        // nothing.
        assertTrue(run.runUntil(() -> run.room() == 2 && LorlaTro_2.Instance.isBannerShown(), 20000));

        // Pausing hides the banner at once; resuming then brings up the in-game menu, not the
        // banner.
        run.controller.pause();
        // The banner is the first child of the second child of the canvas's parent view.
        View banner = ((ViewGroup) ((ViewGroup) run.canvas.getParent()).getChildAt(1)).getChildAt(0);
        assertEquals(View.GONE, banner.getVisibility());
        run.controller.resume();
        assertTrue(run.runUntil(() -> BasicCanvas.Canvas.isIngameMenuVisible(), 5000));
        assertFalse(LorlaTro_2.Instance.isBannerShown());
        int music = Configuration.getMusicVolume();
        // Pressed at x 650, the right part of the centred menu, which the default x of 400 does
        // not use for this item.
        assertTrue(press(run, ResourceManager.Strings[250], 650));
        // The volume steps by 25 and wraps at 125, so 100 goes to (100 + 25) % 125 = 0.
        assertEquals((music + 25) % 125, Configuration.getMusicVolume());
        // ByteBuffer reads big-endian, so the stored record must hold the volume as a big-endian
        // int at byte offset 8.
        assertEquals(Configuration.getMusicVolume(), ByteBuffer.wrap(PersistenceStorage.get("ConfigurationRecord")).getInt(8));
        assertTrue(press(run, ResourceManager.Strings[247]));
        assertTrue(run.runUntil(() -> !BasicCanvas.Canvas.isIngameMenuVisible() && banner.getVisibility() == View.VISIBLE, 3000));

        run.run(1000);
        run.key(KeyEvent.KEYCODE_MENU);
        assertTrue(run.runUntil(() -> BasicCanvas.Canvas.isIngameMenuVisible(), 5000));
        // A restart is recognised by the elapsed time dropping below its value from before the
        // press.
        final int elapsed = BasicCanvas.Canvas.myTotalTimeElapsed;
        assertTrue(press(run, ResourceManager.Strings[248]));
        assertTrue(run.runUntil(() -> run.room() == 2 && BasicCanvas.Canvas.myTotalTimeElapsed < elapsed, 20000));
        run.run(1000);

        run.key(KeyEvent.KEYCODE_MENU);
        assertTrue(run.runUntil(() -> BasicCanvas.Canvas.isIngameMenuVisible(), 5000));
        assertTrue(press(run, ResourceManager.Strings[261]));
        // Exit only asks the yes/no question; the menu itself is already gone.
        assertFalse(BasicCanvas.Canvas.isIngameMenuVisible());
        // Removed first, so finding the record afterwards proves that Yes wrote it.
        PersistenceStorage.remove("PersistentVariablesRecord");
        assertTrue(press(run, ResourceManager.Strings[251]));
        assertTrue(run.runUntil(() -> run.startedIntents.stream().anyMatch(InGameMenuJobTest::isExitCatalog), 5000));
        assertTrue(PersistenceStorage.isExists("PersistentVariablesRecord"));
    }

    private static boolean isExitCatalog(Intent i) {
        return "launchEvent_exitGame".equals(i.getStringExtra("norrolio.gameconsole.services.SocialServiceFactory.LAUNCH_EVENT_KEY"));
    }

    /** Touches the screen down the middle until the labelled item of the shown menu is hovered, then lifts. */
    private static boolean press(GameRun run, String label) {
        return press(run, label, 400);
    }

    /** The same at x, such as the right part of the menu, which is centred and does not start at 0. */
    private static boolean press(GameRun run, String label, int x) {
        // Scans from y 6 down to 474 in 12-pixel steps; each touch is held up to 150 ms for the
        // item under it to become hovered.
        for (int y = 6; y < 480; y += 12) {
            long t = SystemClock.uptimeMillis();
            run.canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            if (run.runUntil(() -> hovered(label), 150)) {
                run.canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y, 0));
                run.run(300);
                return true;
            }
        }
        // False when no row over the whole height hovers the label.
        return false;
    }

    private static boolean hovered(String label) {
        // Assumes the shown screen is a BasicMenu; any other screen makes the cast throw.
        MenuItem item = ((BasicMenu) BasicCanvas.Canvas.getBasicScreen()).getHoveredItem();
        return item != null && label.equals(item.getLabel());
    }
}
