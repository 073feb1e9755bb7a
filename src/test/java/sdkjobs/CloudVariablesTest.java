package sdkjobs;

import static org.junit.Assert.assertEquals;

import LorlaTro.tools.Variables;

import java.util.Hashtable;

import norrolio.common.DalrodexSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platforms.Android.CloudPersistService;

/**
 * A cloud variable the server defines (remote variables sync) is changed by the game, uploaded
 * by CloudPersistService (as LorlaTro_2.updateCloudVariables hands it the game's table) and read
 * back through the account service as the game reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudVariablesTest extends SdkJobs {

    @Test
    public void changedCloudVariableUploadedAndReadBack() throws Exception {
        // The server defines stars_1 with the value 0.
        serveAll("{\"d\":[{\"Name\":\"stars_1\",\"Value\":0}]}");
        runPeriodicSyncAfterGame();
        assertEquals(0f, DalrodexSdk.getAccountService().getCloudVariable("stars_1@1"), 0f);
        // the game has read it (Actions.retrieveCloudValue keeps it as the initial value)
        Variables.setInitialCloudVar("stars_1@1", 0);

        Hashtable<String, Integer> saved = new Hashtable<String, Integer>();
        // The game's table holds 2880 times the cloud value, so 3 * 2880 = 8640 is read back as 3.
        saved.put("stars_1@1", 3 * 2880);
        CloudPersistService.persistCloudVars(app, saved);
        // Runs the upload that persistCloudVars started.
        runServices();

        assertEquals(3f, DalrodexSdk.getAccountService().getCloudVariable("stars_1@1"), 0f);
    }
}
