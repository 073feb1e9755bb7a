/*
 * Adapter for uploading user data. All sync behavior is inherited from UserDataSyncAdapterBase;
 * this class passes its injected dependencies up, sets mAdapterType to ReadOnly and reports the
 * name "userDataUp". It differs from UserDataDownSyncAdapter only in that adapter type and name.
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

public class UserDataUpSyncAdapter extends UserDataSyncAdapterBase {

	@Inject
	public UserDataUpSyncAdapter(Context context,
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
			Ln.v("UserDataUpSyncAdapter created");
		}
		
		// Set after the base constructor returns; the down adapter uses ReadWrite.
		mAdapterType = SyncAdapterType.ReadOnly;
	}
	
	@Override
	public String getAdapterName() {		
		return "userDataUp";
	}		
}
