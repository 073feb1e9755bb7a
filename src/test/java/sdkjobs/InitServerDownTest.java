package sdkjobs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The init's failure path: no server answers its user-data sync, so the game gets status 3 (FAILURE). */
@RunWith(RobolectricTestRunner.class)
public class InitServerDownTest extends SdkJobs {

    @Test
    public void serverDownGivesFailure() throws Exception {
        // The server is stopped before the set-up ends, so the user-data sync started after it
        // finds no server.
        server.stop();
        awaitNotificationsSetUp();

        assertEquals(3, InitTest.pollInit(this));
    }
}
