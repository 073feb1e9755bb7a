/*
 * Static wrapper that records page views with the legacy analytics tracker and mirrors each one to
 * the remote logger. init only stores the tracking ID, dispatch interval, debug flag and
 * application; the tracker itself is created on first use by lazyInit, which reads those stored
 * values, so init should run before the first report. Page names are stripped of leading slashes,
 * placed under a game or SDK path prefix, debug-logged, then sent to the tracker and the remote
 * logger. When sTestMode is set, page views are only debug-logged.
 */
package norrolio.common.analytics;

import android.app.Application;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.concurrent.locks.ReentrantLock;

import norrolio.common.DalrodexSdk;
import norrolio.common.logger.RemoteLogger;
import norrolio.common.utils.AndroidUtils;
import norrolio.common.utils.L;

public class GoogleAnalytics {

    /**
     * Serializes the one-time tracker creation in lazyInit.
     */
    private static final ReentrantLock sLazyInitLock = new ReentrantLock();
    /**
     * Last referrer handed to setReferrer; it is stored only when a tracker exists.
     */
    private static String sReferrer;

    private static GoogleAnalyticsTracker sTracker;
    // Set through init()
    private static String TRACK_ID;
    private static int DISPATCH_INTERVAL;
    public static boolean sTestMode = false;
    private static boolean mDebug;
    private static Application sApp;

    public static void init(Application app, String trackId, int dispatchInterval, boolean debugMode) {
        sApp = app;
        TRACK_ID = trackId;
        DISPATCH_INTERVAL = dispatchInterval;
        mDebug = debugMode;
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the tracker exists, and the
     * inner test stops a thread that waited on the lock from starting a second session. The debug
     * flag turns on both debug output and dry run.
     */
    private static void lazyInit() {
        if (sTracker == null) {
            sLazyInitLock.lock();
            try {
                if (sTracker == null) {
                    sTracker = GoogleAnalyticsTracker.getInstance();
                    sTracker.startNewSession(TRACK_ID, DISPATCH_INTERVAL, sApp);
                    sTracker.setDebug(mDebug);
                    sTracker.setDryRun(mDebug);
                }
            } finally {
                sLazyInitLock.unlock();
            }
        }
    }

    /**
     * Creates the tracker if needed and returns the tracker's own result, or false when no tracker
     * exists.
     */
    public static boolean setReferrer(String referer) {
        lazyInit();

        boolean isReferrerSet = false;
        if(sTracker != null) {
            sReferrer = referer;
            isReferrerSet = sTracker.setReferrer(referer);
        }
        return isReferrerSet;
    }

    public static String getReferrer() {
        return sReferrer;
    }

    /**
     * With a shortened package name "abc" and pageName "//menu", the slashes are stripped and the
     * path becomes "/game_abc/menu". Nothing is reported before init has set sApp.
     */
    public static void reportGameAnalyticsPageView(String pageName) {
        while (pageName.indexOf('/') == 0) {
            pageName = pageName.substring(1);
        }
        if (sApp != null) {
            String shortenedGamePackageName = AndroidUtils.getShortenedPackageName(sApp.getPackageName());
            reportAnalyticsPageView("/game_%s/%s", shortenedGamePackageName, pageName);
        }
    }

    public static void reportDalrodexAnalyticsPageView(String pageName) {
        while (pageName.indexOf('/') == 0) {
            pageName = pageName.substring(1);
        }
        if (sApp != null) {
            String shortenedPackageName = AndroidUtils.getShortenedPackageName(sApp.getPackageName());
            // Standalone installs report under "dalrodex" instead of the app's shortened package
            // name.
            if (DalrodexSdk.isStandalone(sApp)) {
                shortenedPackageName = "dalrodex";
            }
            // Produces paths such as "/dalrodex/PS2/menu" for standalone installs.
            reportAnalyticsPageView("/%s/PS2/%s", shortenedPackageName, pageName);
        }
    }

    /**
     * Skips lazyInit in test mode, so no tracker is created there.
     */
    public static void reportAnalyticsPageView(String trackFormat, Object... args) {
    	if(!sTestMode) lazyInit();
    	
    	if (trackFormat == null)
            return;

        // The formatted page may have leading slashes, which the loop below removes.
        String page = AndroidUtils.usFormat(trackFormat, args);

        // Ignore all leading "/".
        while (page.indexOf('/') == 0) {
            page = page.substring(1);
        }

        // A format such as "/" leaves an empty page, which is dropped.
        if (page.length() == 0)
            return;

        {
            if (L.isEnabled()) L.d("track:/" + page);
        }

		if(!sTestMode){
			sTracker.trackPageView(page);
			reportToRemoteLogger(page);
		}
    }

    /**
     * Called with no args from reportAnalyticsPageView, so the logged text is "track:/" plus the
     * page. Only one leading slash is trimmed here. With event "a" and args {1, "b"}, the result
     * is "track:/a/1/b".
     */
    private static void reportToRemoteLogger(String event, Object... args) {
        lazyInit();

        StringBuilder formattedEventBuilder = new StringBuilder();

        if (event == null || event.length() == 0) {
            if (L.isEnabled()) L.e("Got an empty or null event!");
            return;
        }

        // Now trimming a leading "/" (if any) for formatting convenience.
        String cleanEvent = event.startsWith("/") ? event.substring(1) : event;

        formattedEventBuilder.setLength(0);
        formattedEventBuilder.append("track:/");
        formattedEventBuilder.append(cleanEvent);

        for (int i = 0; i < args.length; ++i) {
            formattedEventBuilder.append("/");
            formattedEventBuilder.append(args[i]);
        }
            
    	RemoteLogger.getInstance().log(RemoteLogger.LogLevel.INFO, null, formattedEventBuilder.toString(), null, true);
    	RemoteLogger.getInstance().dumpDeferred();
    }
    
    /**
     * Creates the tracker if needed, and returns false when no tracker exists.
     */
    public static boolean setCustomVar(int index, String name, String value) {
    	lazyInit();
       
    	boolean retVal = false;
        if( sTracker != null) retVal = sTracker.setCustomVar(index, name, value);
        return retVal;
    }

}
