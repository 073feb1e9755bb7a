/*
 * Answers connectivity questions: isConnected delegates to AndroidUtils, and isRoaming reports
 * roaming only when the telephony network is roaming and Wi-Fi is not connected.
 */
package norrolio.gameconsole.services.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import norrolio.common.utils.AndroidUtils;
import norrolio.common.utils.Inject;
import norrolio.gameconsole.services.IConnectivityMonitor;

public class ConnectivityMonitor implements IConnectivityMonitor {

    private final Context mContext;
    private final ConnectivityManager mConnectiviryMgr;
    private final TelephonyManager mTeleManager;

    @Inject
    public ConnectivityMonitor(Context context){
        mContext = context;
        mConnectiviryMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        mTeleManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public boolean isConnected() {
        return AndroidUtils.isConnected(mContext);
    }

    public boolean isRoaming() {

        boolean isRoaming = mTeleManager.isNetworkRoaming();
        // getNetworkInfo returns null when Wi-Fi is unsupported, which counts as not connected.
        // E.g. roaming with Wi-Fi connected gives false, and roaming without Wi-Fi gives true.
        boolean wifi = (mConnectiviryMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && mConnectiviryMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected());
        return isRoaming && !wifi;
    }
}
