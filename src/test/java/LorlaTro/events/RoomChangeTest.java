package LorlaTro.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import platforms.Android.GameRun;

import stubs.gl.ShadowEglHelper;
import stubs.gl.ShadowValidSurfaceView;

/** The intro moves on by its own timer and the SDK status, through the loading room and its bar, to the main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
public class RoomChangeTest {

    @Test
    public void introGoesThroughTheLoadingRoomToTheMainMenu() {
        GameRun run = GameRun.start();
        assertTrue(run.runUntil(() -> run.room() == 1, 10000));
        // the intro's status (timer 55, then the SDK init result) moves on; the loading bar then finishes
        assertTrue(run.runUntil(() -> run.room() == 2, 45000));
        // run.rooms lists every room entered, in order: the intro, the loading room, then the main
        // menu. Skipping the loading room fails here.
        assertEquals(java.util.Arrays.asList(1, 0, 2), run.rooms);
    }
}
