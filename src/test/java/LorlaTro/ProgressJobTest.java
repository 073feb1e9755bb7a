package LorlaTro;

import static org.junit.Assert.assertTrue;

import LorlaTro.tools.Variables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platforms.Android.GameRun;
import platforms.Android.PersistenceStorage;

/**
 * A cloud slot (stars of level 1) and a persistent slot (last played level) are saved in
 * PersistentVariablesRecord when the activity pauses, and the next start of the game reads them back.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressJobTest {

    @Test
    public void progressSurvivesARestart() {
        final GameRun first = GameRun.start();
        assertTrue(first.runUntil(() -> first.room() == 1, 10000));
        // Values are scaled by 2880, so these stand for 3 stars and level 5.
        Variables.global_intCloud[0] = 3 * 2880;
        Variables.global_intPersistent[1] = 5 * 2880;
        // Removed first, so its reappearance proves that the pause wrote it.
        PersistenceStorage.remove("PersistentVariablesRecord");
        first.controller.pause();
        assertTrue(first.runUntil(() -> PersistenceStorage.isExists("PersistentVariablesRecord"), 3000));
        first.controller.stop().destroy();
        first.stop();

        // Cleared so that the second start can only pass by reading the saved values back.
        Variables.global_intCloud[0] = 0;
        Variables.global_intPersistent[1] = 0;
        final GameRun second = GameRun.start();
        assertTrue(second.runUntil(() -> Variables.global_intCloud[0] == 3 * 2880 && Variables.global_intPersistent[1] == 5 * 2880, 10000));
    }
}
