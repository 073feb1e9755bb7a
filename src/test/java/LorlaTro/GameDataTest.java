package LorlaTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import LorlaTro.tools.Variables;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platforms.Android.GameRun;
import platforms.base.ResourceManager;

/**
 * The shipped data (src/main/assets, made by tools/make_assets.py) loads at start through Variables.loadArrays and
 * ResourceManager.initialize, and every room 0-13 loads through levelChanged on the running game thread.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

    @Test
    public void dataLoadsAndEveryRoomLoads() {
        // Exceptions on the game thread do not fail the test by themselves, so the default handler
        // collects them and each room's assertion reports them.
        final List<Throwable> errors = new ArrayList<Throwable>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
        try {
            final GameRun run = GameRun.start();
            assertEquals(275, ResourceManager.Strings.length);
            assertEquals("Exit", ResourceManager.Strings[261]);
            assertTrue(Variables.__arraylevelsShort[3].length > 3);
            assertTrue(run.runUntil(() -> run.room() == 1, 10000));

            boolean sawLoadingRoom = false;
            for (int room = 2; room <= 13; room++) {
                final int r = room;
                BasicCanvas.Canvas.setNextLevel(r, false, false);
                // A requested room may first pass through room 0, the loading room, so either room
                // is accepted here.
                assertTrue("room " + r + " " + run.rooms, run.runUntil(() -> run.room() == 0 || run.room() == r, 10000));
                sawLoadingRoom |= run.room() == 0;
                // leaving the loading room: the game's own flow, else the next request goes to the level to load
                if (!run.runUntil(() -> run.room() == r, 1500))
                    BasicCanvas.Canvas.setNextLevel(r, false, false);
                // myTotalTimeElapsed > 0 means the room has run at least one tick after loading,
                // not only been entered.
                assertTrue("room " + r + " " + run.rooms + errors, run.runUntil(() -> run.room() == r && BasicCanvas.Canvas.myTotalTimeElapsed > 0, 10000));
                assertTrue("room " + r + ": " + errors, errors.isEmpty());
            }
            assertTrue(sawLoadingRoom);
        } finally {
            // Restored even when an assertion fails, so code that runs later in the JVM gets the
            // previous handler back.
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
    }
}
