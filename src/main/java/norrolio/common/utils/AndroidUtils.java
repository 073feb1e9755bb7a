/*
 * Static helpers for Android device and app queries: subscriber ID and phone number (each with a
 * string-resource override), network state, package presence and requested permissions, app
 * version, lookup of resources by name, and small formatting and logging helpers. Some results are
 * cached in static fields. The installed-package list is refreshed at most every 15 seconds, and
 * on every call in a debuggable build. The version array and the Android ID are kept after their
 * first load. Only the package cache is synchronized.
 */
package norrolio.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class AndroidUtils 
{
    /**
     * Holds major, minor and build from versionName at indexes 0 to 2, and versionCode at index 3.
     * It is filled on first use.
     */
    private static int[] sMyVersion = null;
    /**
     * The cache and its fetch time below are read and written only while holding this list's
     * monitor.
     */
    private static ArrayList<PackageInfo> sInstalledPackagesListCache = new ArrayList<PackageInfo>();
    private static long sLastTimeFetchedInstalledPackages = 0;
    public enum CONNECTION_TYPE
    {
        Offline, Wifi, Roaming, Mobile
    };
    
    public static String sAndroidId = null;

    /**
     * Sources are tried in order. A non-empty simulatedIMSI string resource wins outright.
     * Otherwise the telephony value is used. If that value is null or 12 characters or fewer, the
     * first line of the getprop ril.IMSI output is tried instead.
     */
    public static final String getSubscriberId(Context context) 
    {
        //
        // 0. check simulation
        int resId = context.getResources().getIdentifier("simulatedIMSI", "string", context.getPackageName());
        String res = null;
        if(resId != 0){
            res = context.getString(resId);
        }
        if (res != null && res.length() > 0) {
            L.i("IMSI is simulated");
        } else {
            // 1. try telephony
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            res = manager.getSubscriberId();
            
            if (!isSubscriberIdValid(res)) {
                L.w("an invalid (short or null) IMSI number was extracted. resolving to sim extraction alternative using the runtime " + res);
                // 2. if fail try runtime exec
                try {
                    String prop = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("getprop ril.IMSI").getInputStream())).readLine();
                    // The property replaces the telephony value only if it is longer. For example,
                    // a 10-character telephony value loses to a 15-character property, but a
                    // 15-character property does not replace a 10-character one that is null-free
                    // and longer.
                    if (prop != null && (res == null || res.length() < prop.length())) {
                        res = prop;
                    }
                } catch (IOException e1) {
                    L.e("Error resolving IMSI using runtime, forgetting that");
                }
            }
        }


        // An IMSI starting with "000" is treated as missing
        if (res != null && res.startsWith("000")) {
            // This also clears a simulated value that starts with "000".
            res = null;
        }
        
        return res;
    }


    /**
     * Gets the the subscriber phone number if applicable, Else null.
     */
    public static final String getPhoneNumber(Context context) {

        // 0. Check Simulation
        int resId = context.getResources().getIdentifier("simulatedPhoneNumber", "string", context.getPackageName());
        String res = null;
        if(resId != 0){
            res = context.getString(resId);
        }
        // Any simulated value other than a case-insensitive "null" is returned, including an empty
        // string.
        if (res != null && (!res.toLowerCase().equals("null"))) {
            L.i("Phone number is simulated");
            return res;
        }
        
        // 1. Get phone number
        TelephonyManager mTelephonyMgr;
        mTelephonyMgr = (TelephonyManager)context.
            getSystemService(Context.TELEPHONY_SERVICE); 
        res = mTelephonyMgr.getLine1Number();
        
        return res;

    }
    
    /**
     * Test if the string is really and valid IMSI number 
     */
    public static final boolean isSubscriberIdValid(String imsi) {
        // Valid means at least 13 characters, for example a 15-digit value. No check is made on
        // the characters themselves.
        return (imsi != null && imsi.length() > 12);
    }

    /**
     * Checks only the permissions the package requests in its manifest, not whether they are
     * granted. An unknown package returns false.
     */
    public final static boolean hasPermission(Context context, String packageName, String permission) {
        PackageManager packageManager = context.getPackageManager();
        boolean rc = false;
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);

            if (info.requestedPermissions != null) {
                for (String permInfo : info.requestedPermissions) {
                    if (permInfo.equals(permission)) {
                        rc = true;
                        break;
                    }
                }
            }

        } catch (PackageManager.NameNotFoundException e) {

        }

        return rc;
    }

    /**
     * Only Wi-Fi and mobile networks are checked, so a connection of any other type gives false.
     */
    public final static boolean isConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }

            networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }

        }

        return false;
    }

    public final static boolean isRoaming(Context context) {
        boolean rc = false;
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connMgr != null) {
            NetworkInfo networkInfo = connMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            networkInfo = connMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // The result depends only on the mobile network's roaming flag, not on whether that
            // network is connected.
            if (networkInfo != null && networkInfo.isRoaming()) {
                rc = true;
            }

        }

        return rc;
    }

    /**
     * Priority is Wifi, then Roaming, then Mobile, then Offline. With both Wi-Fi and roaming
     * mobile connected, the result is Wifi.
     */
    public final static CONNECTION_TYPE getConnectionType(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connMgr != null) {
            NetworkInfo networkInfo = connMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (networkInfo != null && networkInfo.isConnected()) {
                return CONNECTION_TYPE.Wifi;
            }

            networkInfo = connMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (networkInfo != null && networkInfo.isConnected()
                    && networkInfo.isRoaming()) {
                return CONNECTION_TYPE.Roaming;
            } else if (networkInfo != null && networkInfo.isConnected()) {
                return CONNECTION_TYPE.Mobile;
            }
        }

        return CONNECTION_TYPE.Offline;
    }
    
    
    
    
    
    /**
     * Returns the text after the last dot. For example, "a.b.C" gives "C", a name with no dot is
     * returned whole, and "a.b." gives "b" because split drops trailing empty parts.
     */
    public final static String getShortenedPackageName(String fullname) {
        if (fullname == null) {
            return "";
        }
        String[] parts = fullname.split("\\.");
        return parts[parts.length - 1];
    }



    public static boolean isPackageInstalled(Context context,
            String packageName) {
        
        PackageManager pm;
        boolean rc = false;
        // Special case for current package.
        if (packageName == null || context == null) {
            // A null argument is only logged, and the method then returns false.
            L.es("isPackageInstalled() got packageName or null context: context= %s packageName= %s", context, packageName);
        }
        
        else  if (packageName.equals(context.getPackageName())) {
            return true;
        } else {
            // The installed packages list is cached and refreshed at most every 15 seconds
            synchronized (sInstalledPackagesListCache) {
                boolean invalidateCache = false;
                // Refreshes when the cache is empty or 15000 ms have passed. A fetch at 10000 ms
                // is reused up to 24999 ms and refreshed at 25000 ms. The timestamp is updated
                // even when no PackageManager is available.
                if (sInstalledPackagesListCache.size() == 0 ||
                    System.currentTimeMillis() - sLastTimeFetchedInstalledPackages >= 15000) {
                    sLastTimeFetchedInstalledPackages = System.currentTimeMillis();
                    invalidateCache = true;
                }
                // A debuggable app reloads the list on every call, so newly installed packages
                // show up at once.
                if (isDebuggable(context)) {
                    invalidateCache = true;
                }
                if (invalidateCache) {
                    pm = context.getPackageManager();
                    if (pm != null) {
                        // The old list is cleared only when a new one can be fetched. With a null
                        // PackageManager, the stale cache keeps being used.
                        sInstalledPackagesListCache.clear();
                        List<PackageInfo> packages = pm.getInstalledPackages(0);

                        sInstalledPackagesListCache.addAll(packages);
                    }
                }
                
                for (PackageInfo info : sInstalledPackagesListCache) {
                    if (packageName.equals(info.packageName)) {
                        rc = true;
                        break;
                    }
                }
            }
        }

        return rc;
    }

    public static final String getResStringByName(Context context, String name){
        // A missing name resolves to identifier 0, which makes getString throw
        // Resources.NotFoundException.
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    public static final int getResLayoutIdByName(Context context, String name){
        // Returns 0 when no layout has that name.
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static boolean isDebuggable(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        return 0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }
    
    public static int[] getMyVersion(Context context) {
        // Computed once per process and kept even if loading fails, in which case the array stays
        // all zeros.
        if (sMyVersion == null) {
            sMyVersion = new int[4];
            try {
                PackageManager packageManager = context.getPackageManager();
                if (null != packageManager) {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    if (null != packageInfo) {
                        // For versionName "1.4.2" with versionCode 37, the result is [1,4,2,37].
                        // For "1.4" it is [0,0,0,37]. For "1.x.2" it is [1,0,0,37], because
                        // parsing stops at the first bad part.
                        String verNum[] = packageInfo.versionName.split("\\.");
                        sMyVersion[3] = packageInfo.versionCode;
                        if (verNum.length == 3) {
                            try {
                                sMyVersion[0] = Integer.valueOf(verNum[0]);
                                sMyVersion[1] = Integer.valueOf(verNum[1]);
                                sMyVersion[2] = Integer.valueOf(verNum[2]);
                            } catch (NumberFormatException e) {
                                if (L.isEnabled())
                                    L.e("Failed formatting version name, make sure it's formatted major.minor.build, current value is: " + packageInfo.versionName, e);
                            }
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                if (L.isEnabled())
                    L.e("Dio Mio! Esta El Pollo Diablo!", e);
            }
        }
        
        // Returns a copy so that callers cannot change the cached array.
        int version[] = new int[sMyVersion.length];
        System.arraycopy(sMyVersion, 0, version, 0, sMyVersion.length);
        return version;
    }
    
    public static String usFormat(String msg, Object ...args) {
        // The fixed US locale keeps digits and decimal separators the same on every device locale.
        return String.format(Locale.US, msg, args);
    }
    
    public static String getAndroidId(Context context) {
        // Cached once the first lookup returns a non-null value. A null result is looked up again
        // on the next call.
        if (sAndroidId == null) {
            sAndroidId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        }
        return sAndroidId;
    }
    
    /**
     * Integer.MIN_VALUE comes back unchanged because negating it overflows. -0.0f is returned as
     * -0.0f because it is not less than zero.
     */
    public final static float abs(float a) { return a < 0 ? -a : a; }
    public final static int abs(int a) { return a < 0 ? -a : a; }

    public static boolean isMarketInstalled(Context context) {
        boolean installed = false;
        String query = "dummy";
        // Reports whether any installed activity can handle a market search URI. The query text
        // does not affect the result.
        Intent searchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + query));
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> results = packageManager.queryIntentActivities(searchIntent, 0);
        installed = results.size() > 0;
        return installed;
    }

    /**
     * On SDK 11+ switches the WebView to software rendering (through reflection) so that
     * its transparent areas are drawn correctly.
     */
    public static void fixWebViewTransparency(WebView webView)
    {
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                View.class.getMethod("setLayerType", int.class, Paint.class)
                    .invoke(webView, View.LAYER_TYPE_SOFTWARE, new Paint());
            } catch (Exception e) {
                // ignore if the call is unavailable
            }
        }
    }

    public static boolean hasSdCard() {
        // A read-only mount does not count, since only MEDIA_MOUNTED matches.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }


    public static <T> void printCollection(String text, Collection<T> v){
        StringBuilder sb = new StringBuilder();
        sb.append(text).append(": ");
        // Each item is followed by a comma, including the last. An empty collection logs just the
        // text and ": ".
        for (T item : v) {
            sb.append(item).append(",");
        }

        L.d("%s", sb.toString());

    }
    
    public static String exceptionToString(Exception ex) {
        StringBuilder sb = new StringBuilder();
        StackTraceElement[] traces = ex.getStackTrace();
        sb.append("Exception = ").append(ex.getClass().getName()).append(" ").append("\n")
                .append("message = ").append(ex.getMessage()).append("\n");
        
        // Only this exception's own stack is written, with one tab-indented frame per line. Causes
        // are not included.
        for (StackTraceElement el : traces) {
            sb.append("\t").append(el.toString()).append("\n");
        }
        
        return sb.toString();
    }
}
