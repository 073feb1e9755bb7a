/*
 * Takes an install referrer broadcast, pulls a mob tag out of it and, if that works, starts
 * ProcessCode to report the tag to the lannero web service. onReceive first tries the plain
 * query-string form and then the URL-encoded form. It stores the result in the static
 * mRefererCode, which the service reads together with mCampainID; mCampainID must be set through
 * setmCampainID before the service runs. ProcessCode builds the request from device details, sends
 * it through a shared HttpClient and then writes a flag file on external storage. While that file
 * exists, the request is not sent again.
 */
package lannero.ad.sdk;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/*
 * Lannero Code
 */
public class LanneRoSDK extends BroadcastReceiver {

    /**
     * Created on first use by getHttpClient and reused for every later request in this process.
     */
    private static HttpClient mHttpClient;
    /**
     * Written by onReceive and read by ProcessCode; when it is empty, onHandleIntent sends
     * nothing.
     */
    private static String mRefererCode = "";
    
    /**
     * Must be non-empty when the service runs, otherwise onHandleIntent logs an error and sends
     * nothing.
     */
    private static String mCampainID = "";

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // 0 means a lookup finished without throwing. 1 triggers the encoded fallback and, if that
        // also fails, keeps the service from starting.
        int status = 0;
        // Declared outside the try so the fallback can reuse it. If the extras or the extra are
        // missing, the NullPointerException is caught as a failure, and the fallback's split then
        // fails too.
        String referrer = null;
        try {
            //Get referrer value as string
            referrer = intent.getExtras().getString("referrer");

            Log.d("LanneRoSDK", "Referrer is: " + referrer);

            // Get mob tag code
            mRefererCode = getRefererValue(referrer);
            Log.d("LanneRoSDK", mRefererCode);

        } catch (final ArrayIndexOutOfBoundsException e) {
            Log.e("LanneRoSDK", "Please check URL format");
            status = 1;
        } catch (final Exception e) {
            Log.e("LanneRoSDK", "failed to obtain referrer value");
            status = 1;
        }

        // If the referrer could not be parsed, try its URL-encoded form
        if (status != 0) {
            try {

                // Get mob tag code
                mRefererCode = getRefererValueAlternate(referrer);
                Log.d("LanneRoSDK", mRefererCode);
                // Only a successful fallback resets the status after a first failure.
                status = 0;

            } catch (final ArrayIndexOutOfBoundsException e) {
                Log.e("LanneRoSDK", "Please check URL format");
                status = 1;
            } catch (final Exception e) {
                Log.e("LanneRoSDK", "failed to obtain referrer value");
                status = 1;
            }
        }

        // A lookup that returns "" because utm_source is not lannero still counts as success here,
        // so the service starts and then logs that no mob tag was found.
        if (status == 0) {
            context.startService(new Intent(context, ProcessCode.class));
        }
    }

    /**
     * Looks up the mob tag in a URL-encoded referrer
     */
    private static String getRefererValueAlternate(final String refererurl) throws ArrayIndexOutOfBoundsException {
        // Parses like getRefererValue but splits on the percent-encoded separators, so
        // "utm_source%3Dlannero%26utm_campaign%3DABC" yields ABC.
        String[] tempArray = refererurl.split("%26");
        final HashMap<String, String> urlDetails = new HashMap<String, String>();

        for (int i = 0; i < tempArray.length; i++) {
            final String[] values = tempArray[i].split("%3D");
            // A pair without a separator maps its key to an empty string.
            urlDetails.put(values[0], values.length > 1 ? values[1] : "");

        }

        String s = "";
        // If utm_source is absent, get returns null and equals throws a NullPointerException,
        // which onReceive treats as a failed lookup.
        if (urlDetails.get("utm_source").equals("lannero")) {
            s = urlDetails.get("utm_campaign"); // lannero as source and mob tag in utm_campaign

        } else {
            Log.e("LanneRoSDK", "Referer value not found");
        }
        return s;
    }

    /**
     * Looks up the mob tag in a plain referrer query string
     */
    private static String getRefererValue(final String refererurl) throws ArrayIndexOutOfBoundsException {
        // Example: "utm_source=lannero&utm_campaign=ABC" becomes {utm_source=lannero,
        // utm_campaign=ABC} and returns ABC. A repeated key keeps its last value.
        String[] tempArray = refererurl.split("&");
        final HashMap<String, String> urlDetails = new HashMap<String, String>();

        for (int i = 0; i < tempArray.length; i++) {
            final String[] values = tempArray[i].split("=");
            urlDetails.put(values[0], values.length > 1 ? values[1] : "");

        }

        String s = "";
        if (urlDetails.get("utm_source").equals("lannero")) {
            s = urlDetails.get("utm_campaign"); // lannero as source and mob tag in utm_campaign

        } else {
            Log.e("LanneRoSDK", "Referer value not found");
        }
        return s;
    }

    /**
     * Class to process the send request
     */
    public static class ProcessCode extends IntentService {
        public ProcessCode() {
            // The name passed to IntentService for its worker thread.
            super("LanneRo$ProcessCode");
        }

        @Override
        public void onCreate() {
            super.onCreate();

        }

        /**
         * Runs on the IntentService worker thread. It checks the campaign id, then the mob tag,
         * then the flag file. Every exception is logged, never rethrown.
         */
        @Override
        public void onHandleIntent(final Intent intent) {

            try {
                if (mCampainID.equals("")){
                    Log.e("lannero", "Error, no campaign id");
                } else if ("".equals(mRefererCode)) {
                    Log.e("LanneRoSDK", "mob tag not found");
                } else {
                    final String otherDetails = constructOtherDetails(ProcessCode.this);
                    // The flag file limits the report to one per package on this storage;
                    // executeHttpGet creates it only after a response body has been read.
                    if (checkFlagExists() == false) {
                        executeHttpGet("http://ws.lannero.com/v2/ws.php?mobtag=" + URLEncoder.encode(mRefererCode, "UTF-8")
                                + otherDetails);

                        Log.i("lannero", "sends request");
                    }

                }
            } catch (final UnsupportedEncodingException e) {
                Log.e("LanneRoSDK", e.getMessage());
            } catch (final Exception e) {

                Log.e("LanneRoSDK", e.getMessage());
            }
        }

        /**
         * More url Details are consturcted here
         */
        private String constructOtherDetails(final Context c) throws UnsupportedEncodingException {
            final TelephonyManager telephonyManager = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);

            final String userAgent = URLEncoder.encode(getUserAgent(c), "UTF-8");
            final String ipAddress = URLEncoder.encode(getLocalIpAddress(), "UTF-8");
            final String deviceID = URLEncoder.encode(getDeviceID(c, telephonyManager), "UTF-8");
            final String country = URLEncoder.encode(getCountry(c, telephonyManager), "UTF-8");
            final String campaignID = URLEncoder.encode(getCampaidID(), "UTF-8");

            // Example with campaign id 42:
            // "&campaign_action_id=42&useragent=...&order_id=<package>-<device
            // id>&ip=...&country=...". Each value was URL-encoded above, and the string is
            // appended after the mobtag parameter.
            final String urlOtherDetails = "&campaign_action_id=" + campaignID + "&useragent=" + userAgent + "&order_id="
                    + deviceID + "&ip=" + ipAddress + "&country=" + country;

            Log.d("URL", urlOtherDetails);
            return urlOtherDetails;
        }

        public String getCampaidID() {
            return LanneRoSDK.mCampainID;

        }

        public String getCountry(final Context c, final TelephonyManager telephonyManager) {

            // ISO country code reported for the SIM.
            final String locale = telephonyManager.getSimCountryIso();
            return locale;
        }

        public String getDeviceID(final Context c, final TelephonyManager telephonyManager) {
            final TelephonyManager deviceManager = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
            // Prefixing the package name gives the same device a separate order_id for each app.
            return getPackageName() + "-" + deviceManager.getDeviceId();
        }

        public String getLocalIpAddress() {

            try {
                // Walks every interface and address in enumeration order and returns the first
                // non-loopback address, which may be IPv4 or IPv6. Returns "" when there is none
                // or the enumeration throws.
                for (final Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                        .hasMoreElements();) {
                    final NetworkInterface intf = en.nextElement();
                    for (final Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                            .hasMoreElements();) {
                        final InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            return inetAddress.getHostAddress().toString();

                        }
                    }
                }
            } catch (final SocketException ex) {
                Log.e("LanneRoSDK", ex.toString());
            }
            return "";
        }

        /**
         * To get the useragent of a phone on runtime
         */
        private String getUserAgent(final Context c) {
            // A WebView is built only to read its default user agent string.
            final WebView webview = new WebView(c);
            final WebSettings getWebSettings = webview.getSettings();
            return getWebSettings.getUserAgentString();

        }

        /**
         * To send the url and execute the get request
         */
        private String executeHttpGet(final String url) throws Exception {
            BufferedReader in = null;
            try {
                final HttpClient client = getHttpClient();
                final HttpGet request = new HttpGet();
                request.setURI(new URI(url));
                final HttpResponse response = client.execute(request);
                in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                final StringBuffer sb = new StringBuffer("");
                String line = "";
                final String NL = System.getProperty("line.separator");
                while ((line = in.readLine()) != null) {
                    sb.append(line + NL);
                }
                in.close();

                final String result = sb.toString();

                Log.d("LanneRoSDK", "Send status " + result);

                // The flag file is written only after the body was read. A request that throws
                // earlier leaves no file, so a later broadcast can try again.
                writeFile();

                return result;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (final IOException e) {

                        e.printStackTrace();
                    }
                }
            }
        }

        // checking and creating files
        /**
         * Returns true if the file is already created
         */
        public boolean checkFlagExists() {
            // The path is <external storage>/LanneRo/<package name>, the same file that writeFile
            // creates.
            final File file = new File(Environment.getExternalStorageDirectory() + "/LanneRo/"
                    + getApplicationContext().getPackageName());
            if (file.exists()) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Creates new file inside the device stating that the request is sent
         */

        public boolean writeFile() {
            // Returns false only when sdCardExists reports no usable storage. Otherwise it returns
            // true, even if the file already existed or createNewFile threw.
            if (!sdCardExists())
                return false;
            else {
                final File root = new File(Environment.getExternalStorageDirectory(), "LanneRo");
                if (!root.exists()) {
                    root.mkdirs(); // this will create folder.
                }

                Log.i("lannero", getApplicationContext().getPackageName());
                File gpxfile;

                try {
                    gpxfile = new File(root, getApplicationContext().getPackageName());
                    gpxfile.createNewFile();

                } catch (final Exception e) {
                    Log.d("lannero", "New file creation failed.");
                }
                return true;
            }
        }

        /**
         * Checks if the sdcard is present of not
         */
        public boolean sdCardExists() {
            final String state = Environment.getExternalStorageState();

            boolean mExternalStorageAvailable = false;

            // Read-only media also counts as available here, as well as fully mounted media.
            if (Environment.MEDIA_MOUNTED.equals(state))
                mExternalStorageAvailable = true; // We can read and write the
                                                       // media

            else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
                mExternalStorageAvailable = true; // We can only read
                                                        // the media

            else
                mExternalStorageAvailable = false; // Something else is wrong. It
                // may be one of many other states, but all we need to
                // know is we can neither read nor write

            return mExternalStorageAvailable;
        }

        private HttpClient getHttpClient() {
            // Lazy initialisation; the connect, socket-read and connection-manager timeouts are
            // all 30000 ms.
            if (LanneRoSDK.mHttpClient == null) {
                LanneRoSDK.mHttpClient = new DefaultHttpClient();
                final HttpParams params = LanneRoSDK.mHttpClient.getParams();
                HttpConnectionParams.setConnectionTimeout(params, 30000);
                HttpConnectionParams.setSoTimeout(params, 30000);
                ConnManagerParams.setTimeout(params, 30000L);
            }
            return LanneRoSDK.mHttpClient;
        }
    }

    /**
     * Stores the campaign id that ProcessCode sends; it has to be set before the service handles a
     * referrer.
     */
    public static void setmCampainID(String mCampainID) {
        LanneRoSDK.mCampainID = mCampainID;
    }
}
