/*
 * Binds to the Play Store in-app billing service and records whether billing API version 3
 * supports "inapp" items. init stores the key and starts the bind; the ServiceConnection callbacks
 * arrive later and set or clear mService and mBillingSupported. Every connection step is sent as
 * an analytics page view tagged with network state and a random session UUID for this instance.
 * Errors are logged with the same UUID and the last requested item ID.
 */
package norrolio.common.billing.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.SparseArray;

import com.android.vending.billing.IInAppBillingService;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import norrolio.common.analytics.GoogleAnalytics;
import norrolio.common.billing.GooglePlayBilling;
import norrolio.common.utils.AndroidUtils;
import norrolio.common.utils.Inject;
import norrolio.common.utils.L;
import norrolio.common.utils.Ln;

public class GooglePlayBillingImpl implements GooglePlayBilling {

	private final Context mContext;
	private String mPublicKey;
	/**
	 * One per instance; ties analytics events and error logs to the same session.
	 */
	private UUID mSessionUuid = UUID.randomUUID();
	private IInAppBillingService mService;
	/**
	 * Becomes true only when isBillingSupported returns 0.
	 */
	private boolean mBillingSupported;
	private String mLastRequestedItemId;
	private boolean mIsFirstPurchase = true;
	private Executor mItemsConsumer = Executors.newSingleThreadExecutor();

	private ServiceConnection mServiceConn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			if (L.isEnabled()) L.d("Billing service disconnected.");
			reportAnalytics("onServiceDisconnected");
			// Clearing the proxy lets later code see that the service is gone.
			mService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			if (L.isEnabled()) L.d("Billing service connected.");
			mService = IInAppBillingService.Stub.asInterface(service);

			try {
				// The early return still runs the finally block, which reports mServiceNull=true.
				if (mService == null)
					return;
				
				String packageName = mContext.getPackageName();
                // Asks for API version 3 support for "inapp" items in this package.
                int responseCode = mService.isBillingSupported(3, packageName, "inapp");
                reportAnalytics("onServiceConnected/responseCode=" + responseCodeToString(responseCode));

				if (responseCode == 0)
					mBillingSupported = true;
			} catch (RemoteException e) {
				// A RemoteException leaves mBillingSupported unchanged and logs the failure with
				// version 3.
				reportError(e, "Billing v%d failed to establish connection.", 3);
			} finally {
				reportAnalytics("onServiceConnected/mServiceNull=" + (mService == null));
			}
		}
	};

	/**
	 * Builds "BillingV3Flow/<formatted postfix>/isConnected=…/isRoaming=…/v3SessionId=<uuid>". The
	 * game page-view method then places it under "/game_<package>/".
	 */
	private void reportAnalytics(String postfix, Object... args) {
		GoogleAnalytics.reportGameAnalyticsPageView("BillingV3Flow/" + AndroidUtils.usFormat(postfix, args) +
				"/isConnected=" + AndroidUtils.isConnected(mContext) +
				"/isRoaming=" + AndroidUtils.isRoaming(mContext) +
				"/v3SessionId=" + mSessionUuid.toString());
	}
	
	/**
	 * Maps known response codes to their constant names. Code 2 is absent, so
	 * responseCodeToString(2) returns "UNKNOWN_RESPONSE_CODE (2)".
	 */
	private static final SparseArray<String> sResponseCodesToStringsMap = new SparseArray<String>(8);
    static {
    	sResponseCodesToStringsMap.append(0, "BILLING_RESPONSE_RESULT_OK");
    	sResponseCodesToStringsMap.append(1, "BILLING_RESPONSE_RESULT_USER_CANCELED");
    	sResponseCodesToStringsMap.append(3, "BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE");
    	sResponseCodesToStringsMap.append(4, "BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE");
    	sResponseCodesToStringsMap.append(5, "BILLING_RESPONSE_RESULT_DEVELOPER_ERROR");
    	sResponseCodesToStringsMap.append(6, "BILLING_RESPONSE_RESULT_ERROR");
    	sResponseCodesToStringsMap.append(7, "BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED");
    	sResponseCodesToStringsMap.append(8, "BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED");
    }
    
    private static String responseCodeToString(int responseCode) {
    	return sResponseCodesToStringsMap.get(responseCode) != null ? 
    			sResponseCodesToStringsMap.get(responseCode) :
    			"UNKNOWN_RESPONSE_CODE (" + responseCode + ")"; 
    }
    
    /**
     * Uses the Ln.e overload that takes the exception only when one is given; args fill the
     * message's format placeholders.
     */
    private void reportError(Exception ex, String message, Object... args) {
        if (ex == null) {
            Ln.e("InAppBillingError (v3SessionId = " + mSessionUuid + ", itemId = " +
                    mLastRequestedItemId + ") " + message, args);
        } else {
            Ln.e(ex, "InAppBillingError (v3SessionId = " + mSessionUuid + ", itemId = " +
                    mLastRequestedItemId + ") " + message, args);
        }
    }

	@Inject
	public GooglePlayBillingImpl(Context context) {
		mContext = context;
	}

	@Override
	public void init(String publicKey) {
		mPublicKey = publicKey;

		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		// setPackage makes the intent explicit, which bindService requires from Android 5.0 on.
		serviceIntent.setPackage("com.android.vending");
		// BIND_AUTO_CREATE starts the service if needed; the result arrives later through
		// mServiceConn.
		mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
	}
}
