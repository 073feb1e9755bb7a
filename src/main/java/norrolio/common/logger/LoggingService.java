package norrolio.common.logger;

import android.app.IntentService;
import android.content.Intent;

import norrolio.common.MonitoredWakeLock;
import norrolio.common.utils.L;

public class LoggingService extends IntentService
{

	private MonitoredWakeLock mWakeLock = null;

    public LoggingService()
    {
        super("LoggingServiceWorkerThread");
    }

    @Override
    public void onStart(Intent intent, int startId)
    {
        // One lock for the service; counted so each start's acquire is matched by the release
        // after its intent is handled.
        if (mWakeLock == null)
        {
            mWakeLock = new MonitoredWakeLock(this, "norrolio.common.logger.LoggingService.WakeLock");
            mWakeLock.setReferenceCounted(true);
        }
        mWakeLock.acquire();
        super.onStart(intent, startId);
    }

	@Override
	protected void onHandleIntent(Intent intent)
	{
		try
		{
			L.d("LoggingService - Starting.");
			RemoteLogger.getInstance().upload();
		}
		finally
		{
			// Released in finally so a failed upload never keeps the device awake.
			mWakeLock.release();
		}
	}
}
