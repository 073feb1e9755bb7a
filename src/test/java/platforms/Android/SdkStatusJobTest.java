package platforms.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import LorlaTro.events.GameManager;
import LorlaTro.tools.BasicSprite;

import android.content.Intent;

import norrolio.gameconsole.views.impl.Catalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.gl.ShadowEglHelper;
import stubs.gl.ShadowValidSurfaceView;

/**
 * The intro polls the SDK init; when it ends, the status message shows, the version is resynced
 * and the page that a launch intent names (here one that arrived while the game loads) opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
public class SdkStatusJobTest {

    @Test
    public void initEndShowsStatusAndOpensTargetPage() {
        GameRun run = GameRun.start();
        // Delivered after setup, so the target page arrives while the game is still loading rather
        // than with the launch.
        run.controller.newIntent(new Intent().putExtra("target.activity", Catalog.class.getName()));
        // Room 1 is the intro; this waits until its status sprite exists.
        assertTrue(run.runUntil(() -> run.room() == 1 && GameManager.groupsArray[8].Size > 0, 10000));
        // the status handler's message (object 327) takes the place of the status sprite (group 8)
        BasicSprite status = GameManager.getInstance().getSprite(GameManager.groupsArray[8].Array[0]);
        assertTrue(status.myPhysicalSprite.isVisible());
        // The status sprite hides when the init ends; the page is then expected within 3 s.
        assertTrue(run.runUntil(() -> !status.myPhysicalSprite.isVisible(), 20000));
        assertTrue(run.runUntil(() -> !run.started.isEmpty(), 3000));
        assertEquals(Catalog.class, run.started.get(0).getClass());
        assertEquals(GameApplication.sVersionMajor,
                GameApplication.sSharedPreferences.getInt("platforms.Android.LorlaTro.SyncedVersionMajor", -1));
        run.stop();
    }
}
