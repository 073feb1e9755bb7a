package platforms.Android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.gl.ShadowEglHelper;
import stubs.gl.ShadowValidSurfaceView;
import stubs.gl.StandInGL;

/** The launcher shows its loading dialog, stores the launch times and starts the game, whose first room is drawn. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
public class StartJobTest {

    @Test
    public void loadingDialogClosesOnceTheFirstRoomIsDrawn() {
        GameRun run = GameRun.start();
        // Taken right after start, this is the launcher's loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        // The isEmpty check guards the get of the last frame. A count above 0 means the first room
        // was actually drawn, not just entered.
        assertTrue(run.runUntil(() -> run.room() == 1 && !StandInGL.drawCallsPerFrame().isEmpty()
                && StandInGL.drawCallsPerFrame().get(StandInGL.drawCallsPerFrame().size() - 1) > 0, 10000));
        assertTrue(run.runUntil(() -> !loading.isShowing(), 3000));
        // Confirms that the dialog did not reopen after the wait.
        assertFalse(loading.isShowing());

        long firstRun = GameApplication.sSharedPreferences.getLong("installation.first_run", 0);
        assertTrue(firstRun > 0);
        // the last launch is stored first, the first run a moment later
        long lastLaunch = GameApplication.sSharedPreferences.getLong("platforms.Android.LorlaTro.LAST_LAUNCH_TIME_KEY", 0);
        // The two stored times must be less than 60000 ms apart.
        assertTrue(lastLaunch > 0 && Math.abs(firstRun - lastLaunch) < 60000);
        run.stop();
    }
}
