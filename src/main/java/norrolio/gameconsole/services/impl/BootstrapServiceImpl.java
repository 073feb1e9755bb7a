/*
 * Runs a registered list of Bootstrapper steps, using a SharedPreferences file named bootstrap so
 * each step can report whether it is done. isBootstrapped is true only when every step reports
 * done, and also when the list is empty. bootstrap takes the storage provider's sync lock, waiting
 * up to 10 seconds, and runs each pending step in registration order under one countdown built
 * from the timeout. It always releases the lock. Step failures and exceptions are logged, and the
 * remaining steps still run.
 */
package norrolio.gameconsole.services.impl;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import norrolio.common.utils.Countdown;
import norrolio.common.utils.Inject;
import norrolio.common.utils.Ln;
import norrolio.gameconsole.core.repositories.IConsoleStorageProvider;
import norrolio.gameconsole.services.BootstrapService;
import norrolio.gameconsole.services.Bootstrapper;

public class BootstrapServiceImpl implements BootstrapService {
    /**
     * Steps run in the order added; adding the same step twice keeps both entries.
     */
    private List<Bootstrapper> mBootstrappers = new ArrayList<Bootstrapper>();
	private Context mContext;
	private IConsoleStorageProvider mStorageProvider;
	
	@Inject
	public BootstrapServiceImpl(Context context, IConsoleStorageProvider storage){
		mContext = context;
		mStorageProvider = storage;
	}

	public void addBootstrapper(Bootstrapper bootstrapper) {
        Ln.d("Adding bootstrapper: %s", bootstrapper.getClass().getSimpleName());
        mBootstrappers.add(bootstrapper);
    }

	public boolean isBootstrapped() {
        SharedPreferences pref = mContext.getSharedPreferences("bootstrap", Context.MODE_PRIVATE);
        for (Bootstrapper boostrapper : mBootstrappers) {
            // Returns at the first step not done, so later steps are neither checked nor logged.
            if (!boostrapper.isBootstrapped(pref)) {
                Ln.d("Bootstrapper %s is NOT bootstrapped", boostrapper.getClass().getSimpleName());
                return false;
            } else {
                Ln.d("Bootstrapper %s is bootstrapped!", boostrapper.getClass().getSimpleName());
            }
        }

        return true;
    }


	@Override
    public void bootstrap(long timeout) throws IOException {
        SharedPreferences pref = mContext.getSharedPreferences("bootstrap", Context.MODE_PRIVATE);
        boolean success = false;
		try {
			// An interrupt leaves success false and is handled like a timeout: bootstrap returns
			// without running any step and without throwing.
			success = mStorageProvider.getSyncLock().tryLock(10, TimeUnit.SECONDS);
		} catch(InterruptedException e){
		}
		if(!success){
        	Ln.d("Lock held by someone else too long - giving up");
        }
        else {
    		// The same Countdown object is passed to every step in this run.
    		Countdown timeoutCountdown = new Countdown(timeout);
    		try {
	            for (Bootstrapper bootstrapper : mBootstrappers) {
	                // Steps already marked done in the preferences are skipped, so repeated calls
	                // only run what is still pending.
	                if (!bootstrapper.isBootstrapped(pref)) {
	                    Ln.d("Bootstrapping: %s", bootstrapper.getClass().getName());
	                    try {
							long time = System.currentTimeMillis();
	                        if (bootstrapper.bootstrap(pref, timeoutCountdown))
	                            Ln.d("Bootstrap of adapter %s SUCCESS! (took %dms)", bootstrapper.getClass().getSimpleName(), System.currentTimeMillis() - time);
	                        else
	                            Ln.e("Bootstrap of adapter: %s has FAILED (look for errors above)!", bootstrapper.getClass().getName());
	                    } catch (Exception ex) {
	                        // Catching per step means one failing step does not stop the steps
	                        // after it, and no step exception leaves bootstrap.
	                        Ln.e(ex, "Bootstrap of adapter: %s has FAILED due to exception!", bootstrapper.getClass().getName());
	                        ex.printStackTrace();
	                    }
	                }
	            }
    		} finally {
    			Ln.d("Bootstraping completed!");
    			// Unlock runs only in the branch where tryLock succeeded, so the lock is released
    			// exactly when this call holds it.
    			mStorageProvider.getSyncLock().unlock();
    		}
        }
    }
}
