package norrolio.gameconsole.services;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import java.util.ArrayList;

public final class SocialServiceFactory {

	
	public interface IConnectionCallback {
		void onServiceConnected(IGameSocialService service);
		void onServiceDisconnected();
	}
	
	/**
	 * This state is static, so the connection always reports to the most recent callback passed in.
	 * Later calls reuse the same connection with that callback.
	 */
	private static ServiceConnection mServiceConnection;
	private static boolean mIsBound = false;
	private static IConnectionCallback mCallback;
	private static IGameSocialService mService;
	
	/**
	 * Bind to the game social service
	 * @param ctx is the application context
	 * @param callback the connection callback
	 * @return value indicating whether the service is bound
	 */
    public final static boolean getSocialService(final Context ctx, final IConnectionCallback callback) {
    	// Once a bind has succeeded, later calls register their callback and return at once
    	// without binding again.
    	mCallback = callback;
    	if(mIsBound) {
    		if(mService != null) {
    			callback.onServiceConnected(mService);
    		}
    		return true;
    	}
    	
    	if(mServiceConnection == null) {
    		mServiceConnection = new ServiceConnection() {
    			
    			@Override
    			public void onServiceDisconnected(ComponentName className) {
    				mService = null;
    				mCallback.onServiceDisconnected();
    			}
    			
    			@Override
    			public void onServiceConnected(ComponentName name, IBinder service) {
    				IGameSocialServiceAndroid socialService = IGameSocialServiceAndroid.Stub.asInterface(service);
    				mService = GameSocialService.adapt(socialService);
    				mCallback.onServiceConnected(mService);
    			}
    		};
    	}
    	
		Intent intent = new Intent();
		intent.setClassName("dalrodex.norrolio.gameconsole.com", "norrolio.gameconsole.services.impl.SocialService");
		// mIsBound is set only when bindService accepts the request. A failed bind leaves it
		// false, so the next call tries again.
		if(ctx.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE)) {
			mIsBound = true;
		}
		return mIsBound;
    }
    
	private static long sLastTimeFetchedInstalledPackages = 0;
	private static ArrayList<PackageInfo> sInstalledPackagesListCache = new ArrayList<PackageInfo>();
}
