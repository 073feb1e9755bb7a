/*
 * Uploads only the cloud variables that changed, on the IntentService worker thread.
 * persistCloudVars copies the caller's table into the static sCloudVars and starts the service.
 * onHandleIntent then compares that copy with the last persisted baseline in sCurrentCloudVars,
 * sends the changed entries, and makes the copy the new baseline. The static sWorking flag makes
 * new requests be dropped while a run is in progress. sExitWhenDone asks for the game process to
 * be killed once a run ends.
 */
package platforms.Android;

import LorlaTro.tools.Variables;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import norrolio.common.DalrodexSdk;
import norrolio.common.services.account.ApplicationNotFoundException;
import norrolio.common.services.account.impl.AccountServiceImpl;
import norrolio.common.utils.L;

public class CloudPersistService extends IntentService {
    private static final AtomicBoolean sWorking = new AtomicBoolean(false);
    private static final AtomicBoolean sExitWhenDone = new AtomicBoolean(false);
    /**
     * Latest copy queued for upload.
     */
    private static Hashtable<String, Integer> sCloudVars;
    /**
     * Values as of the last run, and the baseline for the next diff.
     */
    private static Hashtable<String, Integer> sCurrentCloudVars;

    public CloudPersistService() {
        super("CloudPersistService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            sWorking.set(true);

            Hashtable<String, Integer> toPersist = sCloudVars;
            Hashtable<String, Integer> currentCloudVars = sCurrentCloudVars;
            Hashtable<String, Integer> diff = new Hashtable<String, Integer>();

            if (toPersist != null && currentCloudVars != null) {
                // The diff walks the baseline's keys. With baseline {a=1, b=2} and copy {a=1,
                // b=3}, the diff is {b=3}.
                for (Map.Entry<String, Integer> e : currentCloudVars.entrySet()) {
                    int oldValue = e.getValue().intValue();
                    int newValue = toPersist.get(e.getKey()).intValue();

                    if (oldValue != newValue)
                        diff.put(e.getKey(), newValue);
                }

                if (L.isEnabled()) {
                    L.d("Persisting cloud variables (%d changed variables)...", diff.size());
                }

                // No upload call is made when nothing changed, but the baseline is still replaced
                // below.
                if (diff.size() > 0) {
                    Map<String, Float> map = new HashMap<String, Float>();
                    for (Map.Entry<?, ?> e : diff.entrySet()) {
                        // Stored integers are scaled down by 2880 before upload, so a stored 5760
                        // is sent as 2.0. The key gets the game prefix that getCloudVariable reads.
                        map.put(AccountServiceImpl.getGameVarKey((String) e.getKey()), ((Integer) e.getValue()).intValue() / 2880.0F);
                    }
                    try {
                        DalrodexSdk.getAccountService().setAllCloudVariables(map);
                    } catch (ApplicationNotFoundException e) {
                    }
                }

                if (L.isEnabled()) {
                    L.d("Cloud variables persisted (%d changed variables)", diff.size());
                }
            }

            // The copy becomes the baseline, so the next run compares against what this run
            // handled.
            sCurrentCloudVars = toPersist;
        } finally {
            // Runs in finally so the flag is cleared even if the upload code throws, and later
            // persistCloudVars calls are accepted again.
            sWorking.set(false);
        }

        // Checked only after a run ends, so a kill request waits for the current or next handled
        // intent.
        if (sExitWhenDone.get())
            LorlaTro_2.killGameProcess();
    }

    public static void killGameProcessWhenDone() {
        sExitWhenDone.set(true);
    }

    public static void persistCloudVars(Context context, Hashtable<String, Integer> dirty) {
        // A request made while a run is working returns without queuing. Its changes are picked up
        // only by a later call.
        if (!sWorking.get()) {
            // The first call seeds the baseline from Variables.getInitialCloudVars.
            if (sCurrentCloudVars == null)
                sCurrentCloudVars = Variables.getInitialCloudVars();

            // A copy is taken, so changes the caller makes to its table afterwards do not affect
            // the queued run.
            sCloudVars = new Hashtable<String, Integer>(dirty);
            Intent intent = new Intent(context, CloudPersistService.class);
            context.startService(intent);
        }
    }

    public static boolean isWorking() {
        return sWorking.get();
    }
}
