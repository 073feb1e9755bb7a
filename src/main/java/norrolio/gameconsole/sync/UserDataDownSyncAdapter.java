/*
 * Adapter for downloading user data. All sync behavior is inherited from UserDataSyncAdapterBase;
 * this class passes its injected dependencies up, sets mAdapterType to ReadWrite and reports the
 * name "userDataDown". MissionsSyncAdapter gets this class from the injector to read and clear
 * pending unlock keys for missions that did not exist locally.
 */
package norrolio.gameconsole.sync;

import android.content.Context;

import norrolio.common.utils.IHttpClientFactory;
import norrolio.common.utils.Inject;
import norrolio.common.utils.Ln;
import norrolio.gameconsole.core.repositories.IMissionRepository;
import norrolio.gameconsole.core.repositories.TutorialStateRepo;
import norrolio.gameconsole.services.IAppManager;
import norrolio.gameconsole.services.IAwardsManager;
import norrolio.gameconsole.services.IConnectivityMonitor;

public class UserDataDownSyncAdapter extends UserDataSyncAdapterBase {

	
	@Inject
	public UserDataDownSyncAdapter(Context context,
                                   IConnectivityMonitor InjectedconnMon,
								   IAwardsManager awardsManager,
								   IMissionRepository missionsRepository,
								   IHttpClientFactory httpClientFactory,
								   IAppManager appManager,
                                   TutorialStateRepo gtStateRepo
								   )
	{
		super(context, InjectedconnMon, awardsManager, missionsRepository, httpClientFactory, appManager, gtStateRepo);
		
		if(Ln.isVerboseEnabled()){
			Ln.v("UserDataDownSyncAdapter created");
		}
		
		// Set after the base constructor returns. The up adapter sets ReadOnly here, so this field
		// is the only behavioral difference between the two besides the name.
		mAdapterType = SyncAdapterType.ReadWrite;
	}

	@Override
	public String getAdapterName() {		
		return "userDataDown";
	}			
}
