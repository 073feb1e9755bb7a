/*
 * Buffers app log messages as one JSON object per line in a per-process text file and hands full
 * files off for upload. Calls made before activate() are queued and replayed once the logger is
 * active. A 5-second background check, an optional repeating alarm and explicit dumpNow() calls
 * all lead to the active file being renamed to a "shippable" file and a logging service being
 * started. That service is expected to call upload(), which sends the shippable file through the
 * ISyncLogUploader. Failed uploads grow the retry delay tenfold per failure, up to one day, and
 * the delay is persisted across restarts.
 */
package norrolio.common.logger;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import norrolio.common.DalrodexSdk;
import norrolio.common.utils.AndroidUtils;
import norrolio.common.utils.FilePref;
import norrolio.common.utils.FileUtils;
import norrolio.common.utils.L;
import norrolio.common.utils.ProcessUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic logger extension which enables application to log into a predefined campaign ID, which in return takes care
 * of shipping the logs to the corresponding campaign's server.
 */
public class RemoteLogger implements IRemoteLogger {

    /**
     * Single eager instance; the private constructor means all callers share one queue, writer and
     * state machine.
     */
    private static RemoteLogger sInstance = new RemoteLogger();

    /**
     * Static and separate from activation, so it can be switched before activate() and also
     * affects how upload() disposes of shipped files.
     */
    private static boolean sDebug = false;

    /**
     * Tells the logger whether in debug mode. when true, messages written with log will also be written with logcat.
     * @param value true for debug output.
     */
    public static void setDebug(boolean value) {
        sDebug = value;
    }

    public static RemoteLogger getInstance() {
        return sInstance;
    }

    public static enum LogLevel {
        VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT
    }

    /**
     * Set by activate() from the process category, e.g. "dalrodex_log.txt"; null until then.
     */
    public static String mLogFileName;
    private static String mShippableLogFileName;

    private Application mContext;
    private String mCampaignId;
    private String mCompilerVersion;

    /**
     * Compared against the on-disk length of the active file every 5 seconds; exceeding it
     * requests a deferred dump.
     */
    private int mDumpSizeThresholdBytes;
    private int mDumpTimeThresholdMs;
    /**
     * Hard cap checked in log(): once the active file is longer than this, new messages are
     * dropped until a dump rotates the file.
     */
    private int mFileSizeLimitBytes;
    /**
     * Compared with msg.length(), so it counts chars rather than encoded bytes.
     */
    private int mLogEntrySizeLimitBytes;

    private File mActiveLogFile;
    private File mShippableLogFile;
    private BufferedWriter mWriter;
    private ISyncLogUploader mSyncUploader;

    private String mPhoneModel;
    private String mAppVersion;
    private String mPackageName;
    private String mAndroidVersion;
    private String mImsi;
    private String mAndroidId;
    private String mProcessName;
    private String mProcessCategory;
    private int mProcessId;

    /**
     * INACTIVE until activate() succeeds; DUMPING only while upload() runs, during which dumpNow()
     * and dumpDeferred() just set mScheduleDumpForLater.
     */
    private State mState = State.INACTIVE;
    /**
     * Records a dump request that could not be acted on yet; upload() checks it after finishing
     * and turns it into a deferred dump.
     */
    private boolean mScheduleDumpForLater = false;
    /**
     * Default 10 seconds; overwritten from the persisted preference in activate() and scaled by
     * penalizeDumpDeferredDelay().
     */
    private int mDeferredDumpDelayMs = 1000 * 10;
    /**
     * True while a deferred-dump alarm is outstanding, so repeated size triggers do not re-arm it;
     * cleared by enableDeferredDump() after an upload.
     */
    private boolean mWasDumpDeferred;

    public String TAG = "NorrolioRemoteLogger";

    private enum State {
        INACTIVE, ACTIVE, DUMPING
    }

    /**
     * Newest entries are at the head and oldest at the tail, holding at most 30 pending log()
     * calls.
     */
    private LinkedList<Runnable> mLogInvocationsBeforeActivation;

    private RemoteLogger() {
        mLogInvocationsBeforeActivation = new LinkedList<Runnable>();
    }

    /**
     * Activates the logger.
     * @param context context instance
     * @param campaignId unique campaign ID
     * @param compilerVersion dalrodexSdk version from which the logger is being called
     * @param dumpSizeThresholdBytes the file size threshold in bytes: once file size hits this number, a dump of the
     * log is scheduled
     * @param dumpTimeThresholdMs a schedule is registered so also a timely based dump is also enabled. this is that
     * scheduling interval, specified by milliseconds (for example: 1000 * 60 * 60 would dump the file every hour).
     * Pass -1 to disable the timely based dump.
     * @param fileSizeLimitBytes this is the absolute limit of the file. once this size is passed, all subsequent calls
     * to log(...) will be ignored
     * @param logEntrySizeLimitBytes this is the limit of a single log entry. when passed, the message will be chopped
     * to this size and marked with " (chopped)"
     * @param uploader the ISyncLogUploader implementation
     */
    public synchronized void activate(Application context, String campaignId, String compilerVersion,
                                      int dumpSizeThresholdBytes, int dumpTimeThresholdMs, int fileSizeLimitBytes,
                                      int logEntrySizeLimitBytes, ISyncLogUploader uploader) {
        // Later calls while ACTIVE or DUMPING are ignored without error, so the first caller's
        // thresholds and uploader stay in effect.
        if (mState == State.INACTIVE) {
            if (context == null)
                throw new IllegalArgumentException("context must not be null!");
            if (campaignId == null)
                throw new IllegalArgumentException("campaignId must not be null!");
            if (uploader == null)
                throw new IllegalArgumentException("uploader must not be null!");

            // The pid is also the request code for both alarm PendingIntents, so each process gets
            // its own alarms.
            mProcessId = android.os.Process.myPid();
            mProcessName = ProcessUtils.getProcessNameById(context, mProcessId);
            // Any process whose name ends in "gameProcess" gets its own log files, alarms and
            // intent category; every other process shares "dalrodex". For example, the files
            // become "gameProcess_log.txt" and "gameProcess_shippableLog.txt".
            mProcessCategory = mProcessName.endsWith("gameProcess") ? "gameProcess" : "dalrodex";
            mLogFileName = mProcessCategory + "_log.txt";
            mShippableLogFileName = mProcessCategory + "_shippableLog.txt";

            mContext = context;
            mCampaignId = campaignId;
            mCompilerVersion = compilerVersion;

            mDumpSizeThresholdBytes = dumpSizeThresholdBytes;
            mDumpTimeThresholdMs = dumpTimeThresholdMs;
            mFileSizeLimitBytes = fileSizeLimitBytes;
            mLogEntrySizeLimitBytes = logEntrySizeLimitBytes;
            mSyncUploader = uploader;
            // State flips to ACTIVE before the rest of setup; log() calls made in the meantime on
            // other threads block on this method's monitor.
            mState = State.ACTIVE;
            TAG += "_" + mContext.getPackageName();

            // -1 disables the periodic alarm; the 5-second size check below runs regardless.
            if (dumpTimeThresholdMs != -1)
                scheduleRepeatingDump();

            // First check runs 5 seconds after activation and then every 5 seconds on one
            // dedicated thread.
            mExecutor = Executors.newSingleThreadScheduledExecutor();
            mExecutor.scheduleAtFixedRate(mCheckSizeAndDump, 5, 5, TimeUnit.SECONDS);

            // Missing identifiers are stored as empty strings so the JSON fields IM and AI are
            // always present.
            mImsi = AndroidUtils.getSubscriberId(context);
            if (mImsi == null) {
                L.e("IMSI is null!");
                mImsi = "";
            }

            mAndroidId = AndroidUtils.getAndroidId(mContext);
            if (mAndroidId == null) {
                L.e("ANROID_ID is null!");
                mAndroidId = "";
            }

            // Restores the retry delay a previous run may have penalized, so repeated upload
            // failures keep backing off across restarts.
            mSharedPrefs =
                    new FilePref(mContext, "norrolio.common.logger.RemoteLogger.SHARED_PREFS");
            mDeferredDumpDelayMs = mSharedPrefs.getInt("deferredDumpDelayMs", 1000 * 10);

            L.d("Log is active! campaignId = %s, dumpSizeThreshold: (%d bytes) " +
                    "dumpTimeThrsehold (%d seconds) fileSizeLimit (%d bytes) logEntryLimit (%d bytes)",
                    campaignId, dumpSizeThresholdBytes, dumpTimeThresholdMs / 1000, fileSizeLimitBytes,
                    logEntrySizeLimitBytes);

            // Opens the writer in append mode, so entries from earlier sessions that were never
            // shipped stay in the file.
            mActiveLogFile = createActiveLogFileIfMissing();
            mShippableLogFile =
                    FileUtils.getFile(mContext, mShippableLogFileName, false);

            PackageManager pm = mContext.getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
                if (pi != null) {
                    mAppVersion = pi.versionName;
                    // In standalone mode the reported package is the fixed name "dalrodex" instead
                    // of the host package name.
                    if (DalrodexSdk.isStandalone(mContext))
                        mPackageName = "dalrodex";
                    else
                        mPackageName = pi.packageName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                L.e("Error getting package info!", e.getMessage());
            }

            mPhoneModel = Build.MODEL;
            mAndroidVersion = Build.VERSION.RELEASE;
        }
    }

    /**
     * Logs the message.
     * @param logLevel log level
     * @param TAG logcat tag (the logger's own tag is used when null or empty)
     * @param msg message to log
     * @param extraParams additional parameters that will be appended to the JSON message (only if non null)
     * @param logcat whether to also write the message to logcat (in debug mode only)
     */
    public synchronized void log(LogLevel logLevel, String TAG, String msg, Map<String, String> extraParams,
                                 final boolean logcat) {
        // Before activation nothing can be written, so the call is captured in a Runnable that
        // re-invokes log() later with the same arguments.
        if (mState == State.INACTIVE) {
            final LogLevel copyLogLevel = logLevel;
            final String copyTag = TAG;
            final String copyMsg = msg;
            // The map is copied so later changes by the caller do not alter the queued entry.
            final HashMap<String,String> copyExtraParams = extraParams != null ?
                    new HashMap<String,String>(extraParams) : null;
            final boolean copyOutputToLogcat = logcat;

            // When 30 calls are already queued the oldest (tail) is dropped; e.g. 35 calls before
            // activation keep only the last 30.
            final int MAX_CASH_SIZE = 30;
            if (mLogInvocationsBeforeActivation.size() == MAX_CASH_SIZE)
                mLogInvocationsBeforeActivation.removeLast();
            // Runs under this method's lock, so the queue is only touched by one thread at a time.
            mLogInvocationsBeforeActivation.addFirst(new Runnable() {
                @Override
                public void run() {
                    log(copyLogLevel, copyTag, copyMsg, copyExtraParams, copyOutputToLogcat);
                }
            });
        } else {
            // Each active call pops the oldest queued entry and runs it. That replayed log() pops
            // the next one before writing its own line, so the whole queue drains through nested
            // calls. For queued A (oldest), B, C and a new M, the lines come out C, B, A, M.
            if (mLogInvocationsBeforeActivation.size() > 0) {
                L.d("Restoring log() invocations done prior to calling activate() (left to restore: %d)",
                        mLogInvocationsBeforeActivation.size());
                Runnable runnable = mLogInvocationsBeforeActivation.removeLast();
                if (runnable != null) {
                    runnable.run();
                }
            }

            // Null messages are dropped here, not stored as JSON nulls.
            if (msg == null) {
                L.d("log() Message is null, ignoring.");
            } else if (mActiveLogFile != null && mActiveLogFile.length() > mFileSizeLimitBytes) {
                L.e("log() Can't write anymore, file size (%d bytes) has surpassed the limit (%s bytes)",
                    mActiveLogFile.length(), mFileSizeLimitBytes);
            } else {
                // An empty or null tag falls back to the instance tag, which ends in the package
                // name after activate().
                if (TAG == null || TAG.length() == 0)
                    TAG = this.TAG;

                // Logcat output needs both the per-call flag and the static debug switch.
                if (logcat && sDebug) {
                    Log.println(toAndroidLogLevel(logLevel), TAG, msg);
                }

                // mWriterLock guards the writer against dumpNow() renaming the file and swapping
                // writers.
                synchronized (mWriterLock) {
                    if (mWriter != null) {
                        // Example: with a limit of 1000 and a 1500-char message, the stored text
                        // is the first 1000 chars plus " (chopped)", 1010 chars in all.
                        if (msg.length() > mLogEntrySizeLimitBytes) {
                            L.e("Message is too large (%d bytes), chopping to %d bytes",
                                    msg.length(), mLogEntrySizeLimitBytes);
                            msg = msg.substring(0, mLogEntrySizeLimitBytes) + " (chopped)";
                        }


                        // The line terminator is written separately, giving one JSON object per
                        // CRLF-terminated line.
                        String jsonString = buildLogMessageJson(logLevel, msg, extraParams);

                        try {
                            mWriter.write(jsonString);
                            mWriter.write("\r\n");
                        } catch (IOException e) {
                            L.e("log() Failed to write \"%s\"", jsonString);
                        }
                    } else {
                        L.e("log() - mWriter is null!");
                    }
                }
            }
        }
    }

    /**
     * Uses two-letter keys for message, level, timestamp and device/app details. Extra parameters
     * are added last, so an extra key equal to a base key replaces that field. A JSONException
     * stops filling, and the partly built object is still returned.
     */
    private String buildLogMessageJson(LogLevel logLevel, String msg, Map<String, String> extraParams) {
        JSONObject messageJson = new JSONObject();
        try {
            messageJson.put("MS", msg);
            messageJson.put("LL", logLevel.toString());
            messageJson.put("TS", System.currentTimeMillis());
            messageJson.put("IM", mImsi);
            messageJson.put("CI", mCampaignId);
            messageJson.put("PM", mPhoneModel);
            messageJson.put("AV", mAppVersion);
            messageJson.put("PK", AndroidUtils.getShortenedPackageName(mPackageName));
            messageJson.put("OV", mAndroidVersion);
            messageJson.put("AI", mAndroidId);
            messageJson.put("CV", mCompilerVersion);

            // Entries with null values are skipped so they do not appear in the output.
            if (extraParams != null) {
                for (Map.Entry<String,String> entry : extraParams.entrySet()) {
                    if (entry.getValue() != null) {
                        messageJson.put(entry.getKey(), entry.getValue());
                    }
                }
            }

        } catch (JSONException e) {
            L.e(e, "buildLogMessageJson() Json exception!");
        }

        // Undo the escaping of forward slashes done by JSONObject
        return messageJson.toString().replace("\\/", "/");
    }

    /**
     * Closes any current writer first so that, after a rename in dumpNow(), new text goes to a
     * fresh file at the original path. If getFile returns null or opening fails, mWriter stays
     * null and log() reports it on each call.
     */
    private File createActiveLogFileIfMissing() {
        File file = FileUtils.getFile(mContext, mLogFileName, false);

        // A failed close is logged and the writer is still discarded so a new one can be opened.
        if (mWriter != null) {
            try {
                mWriter.close();
            } catch (IOException e) {
                L.e("Unable to close writer. %s", e.getMessage());
            }
            mWriter = null;
        }

        if (file != null) {
            try {
                if (!file.exists()) {
                    L.d("Creating new log file %s", mLogFileName);
                    file.createNewFile();
                }

                // 2048-char buffer; text reaches disk only on flush or when the buffer fills, so
                // length checks on the file may trail what was logged.
                mWriter = new BufferedWriter(new FileWriter(file, true), 2048);
            } catch (IOException e) {
                L.e("Failure to create log file! %s", e.getMessage());
            }
        }
        return file;
    }

    /**
     * Performs an immediate dump of the log files: starts a logging service only if there is connected internet,
     * otherwise the dump is deferred.
     * NOTE: if activate has not yet been invoked, the dump is scheduled for later.
     * @return true only if the logging service was started.
     */
    public synchronized boolean dumpNow() {
        // ok only reflects whether startService returned a component; deferral or an empty file
        // both yield false.
        boolean ok = false;

        // Covers both INACTIVE and DUMPING in the else branch, where the request is only
        // remembered.
        if (mState == State.ACTIVE) {
            L.d("dumpNow() invoked");

            boolean activeLogFileHasData = false;
            boolean shippablelogFileHasData = false;

            // Flushing first makes the file length below include all buffered entries.
            if (mWriter != null) {
                try {
                    mWriter.flush();
                } catch (IOException e) {
                    L.e("dumpNow() Failed to flush log file during");
                }
            }

            if (mActiveLogFile != null && mActiveLogFile.length() > 0) {
                activeLogFileHasData = true;
            }

            if (mShippableLogFile != null && mShippableLogFile.length() > 0) {
                shippablelogFileHasData = true;
            }

            if (!activeLogFileHasData && !shippablelogFileHasData) {
                L.d("dumpNow() active log file is empty and no pending shippable file found, doing nothing.");
            } else {
                // Rotation happens only when no shippable file is pending, so an unshipped file is
                // never overwritten. New entries keep going to the active file until the next
                // dump.
                if (activeLogFileHasData && !shippablelogFileHasData) {
                    synchronized (mWriterLock) {
                        if (mWriter != null) {
                            try {
                                mWriter.flush();
                            } catch (IOException e) {
                                L.e("dumpNow() Failed to flush log file during");
                            }
                        }

                        // The writer is flushed just above, so its buffer is empty when the file
                        // is renamed and the old writer then closed.
                        if (mActiveLogFile.renameTo(mShippableLogFile)) {
                            // Reopens a writer on the original path, which now refers to a new
                            // empty file.
                            mActiveLogFile = createActiveLogFileIfMissing();
                            L.d("dumpNow() no shippable file pending, renaming active log file from %s to %s.",
                                    mActiveLogFile.getAbsoluteFile(), mShippableLogFile.getAbsoluteFile());
                            shippablelogFileHasData = true;
                        } else {
                            L.e("Failed renaming %s to %s!!!", mActiveLogFile.getName(), mShippableLogFile.getName());
                        }
                    }
                }

                if (shippablelogFileHasData) {
                    L.d("dumpNow() Found a pending shippable file!");

                    // Without a connection the shippable file is kept and the dump retried later
                    // through the deferred alarm.
                    if (shippablelogFileHasData && AndroidUtils.isConnected(mContext)) {
                        Intent intent = new Intent("com.norrolio.gameconsole.logger.START_LOGGER_SERVICE");
                        intent.setPackage(mContext.getPackageName());
                        intent.addCategory(mProcessCategory);
                        intent.putExtra("shippable.log.filename", mLogFileName);

                        L.d("dumpNow(): connected, starting LoggingService.");
                        // The intent is limited to this package and tagged with the process
                        // category so the matching service for this process handles it.
                        ok = mContext.startService(intent) != null;
                    } else {
                        L.d("dumpNow() Not connected to the internet, deferring dump...");
                        dumpDeferred();
                    }
                }
            }
        } else {
            // A request while DUMPING is picked up when upload() finishes; there is no such pickup
            // from the INACTIVE state in this class.
            L.d("dumpNow(): scheduling dump for later (state == %s)",
                    mState.toString());
            mScheduleDumpForLater = true;
        }

        return ok;
    }

    /**
     * Runs on the executor thread every 5 seconds. It flushes so the file length is current, then
     * requests a deferred dump once the active file exceeds the size threshold.
     */
    private final Runnable mCheckSizeAndDump = new Runnable() {
        @Override
        public synchronized void run() {
            if (mWriter != null && mActiveLogFile != null) {
                try {
                    mWriter.flush();
                } catch (IOException e) {
                    L.e(e, "Unable to flush writer");
                }

                // length() is 0 for a file that does not exist, so a missing file never triggers.
                long size = mActiveLogFile.length();
                // While over the threshold, each tick calls dumpDeferred(), but mWasDumpDeferred
                // keeps that to a single alarm and silences the repeated trigger message.
                if (size > mDumpSizeThresholdBytes) {
                    if (!mWasDumpDeferred)
                        L.d("Trigger: size threshold reached! (size: %d bytes, threshold: %d bytes)", size, mDumpSizeThresholdBytes);
                    dumpDeferred();
                }
            }
        }
    };

    /**
     * rearm the timer
     */
    public void scheduleRepeatingDump() {
        // Must be called after activate(), since it reads the context, process id, category and
        // interval set there.
        L.d("Scheduling repeating dump...");

        PendingIntent pi = getRepeatingScheduledDumpPendingIntent();
        AlarmManager mgr = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        // First alarm fires one minute from now and then every mDumpTimeThresholdMs, waking the
        // device if asleep.
        mgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 1000*60,
                mDumpTimeThresholdMs, pi);
    }

    /**
     * FLAG_UPDATE_CURRENT makes a re-arm reuse the same PendingIntent, so setRepeating replaces
     * the earlier alarm rather than adding one.
     */
    private PendingIntent getRepeatingScheduledDumpPendingIntent() {
        Intent intent = new Intent("com.norrolio.gameconsole.alarm.START_LOG_SHIPPING_FROM_REPEATING");
        intent.addCategory(mProcessCategory);
        intent.setPackage(mContext.getPackageName());
        // The repeating and deferred intents share the pid request code but have different
        // actions, so Android treats them as separate PendingIntents.
        PendingIntent pi = PendingIntent.getBroadcast(mContext, mProcessId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pi;
    }

    /**
     * FLAG_CANCEL_CURRENT drops any earlier deferred PendingIntent, and FLAG_ONE_SHOT lets it fire
     * only once.
     */
    private PendingIntent getDeferredDumpPendingIntent() {
        Intent intent = new Intent("com.norrolio.gameconsole.alarm.START_LOG_SHIPPING_FROM_DEFERRED");
        intent.setPackage(mContext.getPackageName());
        intent.addCategory(mProcessCategory);
        // Broadcast is restricted to this package and category, like the service intent in
        // dumpNow().
        PendingIntent pi = PendingIntent.getBroadcast(mContext, mProcessId, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);
        return pi;
    }

    private ScheduledExecutorService mExecutor = null;
    private FilePref mSharedPrefs;
    private final Object mUploadSync = new Object();
    private final Object mWriterLock = new Object();

    @Override
    public synchronized void dumpDeferred() {
        // Only one deferred alarm is armed at a time; other calls just set mScheduleDumpForLater
        // for upload() to act on.
        if (mState == State.ACTIVE && !mWasDumpDeferred) {
            L.d("dumpDeferred() starting alarm for future dump in %d seconds",
                    mDeferredDumpDelayMs / 1000);

            PendingIntent pi = getDeferredDumpPendingIntent();
            AlarmManager mgr = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + mDeferredDumpDelayMs,
                    pi);

            // Stays true until upload() calls enableDeferredDump(), so further size triggers do
            // not re-arm the alarm.
            mWasDumpDeferred = true;
        } else {
            // Reached when not ACTIVE (e.g. during an upload) or when an alarm is already pending.
            mScheduleDumpForLater = true;
        }
    }

    /**
     * Uses its own lock rather than the logger monitor, so log() can keep writing to the active
     * file while the upload runs.
     */
    public void upload() {
        synchronized (mUploadSync) {
            // Guards against a second upload running while one is in progress.
            if (mState == State.DUMPING) {
                L.e("Cannot upload, busy for now...");
            } else {
                try {
                    mState = State.DUMPING;
                    boolean uploadResult;

                    L.d("upload() Uploading file...");
                    // The uploader is given the shippable file, which may not exist if no rotation
                    // has happened.
                    uploadResult = mSyncUploader.upload(mShippableLogFile);

                    if (uploadResult) {
                        L.d("upload() Shippable Log Upload done!");

                        // In debug mode a shipped file is kept under a name prefixed with the
                        // current millis, e.g. "<millis>_dalrodex_shippableLog.txt"; otherwise it
                        // is deleted so the next dump can rotate again.
                        if (sDebug) {
                            // renaming the file instead of deleting
                            String newShippableLogFileName = System.currentTimeMillis() + "_" +
                                    mShippableLogFileName;
                            if (mShippableLogFile.renameTo(FileUtils.getFile(mContext, newShippableLogFileName, false))) {
                                L.d("upload() debug mode, renaming %s to %s",
                                        mShippableLogFileName, newShippableLogFileName);
                            } else {
                                L.e("upload() debug mode, RENAME FAILED %s to %s",
                                        mShippableLogFileName, newShippableLogFileName);
                            }
                        } else {
                            mShippableLogFile.delete();
                        }

                        // Success returns the retry delay to 10 seconds for later deferred dumps.
                        resetDumpDeferredDelay();
                    } else {
                        L.e("upload() Shippable Log Upload FAILED!");
                        // The file is kept on failure, and this flag ensures another dump is
                        // scheduled below.
                        mScheduleDumpForLater = true;
                    }

                    // Order matters: the deferral flag is cleared and the state set to ACTIVE
                    // first, because dumpDeferred() arms an alarm only when ACTIVE and not already
                    // deferred.
                    enableDeferredDump();
                    mState = State.ACTIVE;

                    // Requests that arrived during the upload, or a failure, turn into exactly one
                    // deferred alarm here.
                    if (mScheduleDumpForLater) {
                        mScheduleDumpForLater = false;
                        dumpDeferred();
                    }

                    // Penalizing after arming means the alarm just set still uses the old delay;
                    // the longer delay applies to the next deferral.
                    if (!uploadResult) {
                        penalizeDumpDeferredDelay("due to upload failure");
                    }

                } finally {
                    // Restores ACTIVE even if the uploader throws, so later dumps are not blocked
                    // in DUMPING.
                    mState = State.ACTIVE;
                }
            }
        }
    }

    /**
     * make future dumpDeferred() calls wait mDeferredDumpDelayMs * 10. The delay will increase if a dump attempt
     * fails and will reset to default once a successful dump happens
     */
    public void penalizeDumpDeferredDelay(String reason) {
        // From the 10 s default the delay goes 100 s, 1000 s, 10000 s, then 100000 s, which the
        // cap below lowers to 86400 s. The largest product, 864,000,000 ms, still fits in an int.
        mDeferredDumpDelayMs *= 10;

        // Once capped, each further failure multiplies and caps again, so the delay stays at one
        // day.
        if (mDeferredDumpDelayMs >= 1000 * 60 * 60 * 24) {
            // cap the delay at one day
            mDeferredDumpDelayMs = 1000 * 60 * 60 * 24;
        }

        // Persisted so activate() in a later process start resumes the backoff.
        mSharedPrefs.edit().putInt("deferredDumpDelayMs", (int)mDeferredDumpDelayMs).commit();

        L.d("Future deferredDump() call is penalized. Alarm interval will be: %d seconds. (penalty reason: %s)",
                mDeferredDumpDelayMs / 1000, reason);
    }

    /**
     * Sets both the in-memory and the persisted value back to 10 seconds.
     */
    public void resetDumpDeferredDelay() {
        mDeferredDumpDelayMs = 1000 * 10;
        mSharedPrefs.edit().putInt("deferredDumpDelayMs", (int)mDeferredDumpDelayMs).commit();
        L.d("Deferred dump delay reset to %d seconds", mDeferredDumpDelayMs / 1000);
    }

    /**
     * Pushes buffered entries to disk without rotating or dumping.
     */
    public void forceFlush() {
        if (mWriter != null) {
            try {
                mWriter.flush();
            } catch (IOException e) {
                L.e(e, "Unable to flush writer");
            }
        }
    }

    /**
     * Maps android.util.Log priority ints to LogLevel values.
     */
    public static LogLevel fromAndroidLogLevel(int logLevel) {
        LogLevel logLevel2;
        switch (logLevel) {
            case Log.VERBOSE:
                logLevel2 = LogLevel.VERBOSE;
                break;
            case Log.DEBUG:
                logLevel2 = LogLevel.DEBUG;
                break;
            case Log.INFO:
                logLevel2 = LogLevel.INFO;
                break;
            case Log.WARN:
                logLevel2 = LogLevel.WARN;
                break;
            case Log.ERROR:
                logLevel2 = LogLevel.ERROR;
                break;
            case Log.ASSERT:
                logLevel2 = LogLevel.ASSERT;
                break;
            // Any unrecognized priority is reported as ASSERT.
            default:
                logLevel2 = LogLevel.ASSERT;
        }
        return logLevel2;
    }

    /**
     * Inverse of fromAndroidLogLevel, used to pick the logcat priority in log().
     */
    public static int toAndroidLogLevel(LogLevel logLevel) {
        int logLevel2;
        switch (logLevel) {
            case VERBOSE:
                logLevel2 = Log.VERBOSE;
                break;
            case DEBUG:
                logLevel2 = Log.DEBUG;
                break;
            case INFO:
                logLevel2 = Log.INFO;
                break;
            case WARN:
                logLevel2 = Log.WARN;
                break;
            case ERROR:
                logLevel2 = Log.ERROR;
                break;
            case ASSERT:
                logLevel2 = Log.ASSERT;
                break;
            default:
                logLevel2 = Log.ASSERT;
        }

        return logLevel2;
    }

    /**
     * Allows the next dumpDeferred() call to arm a new alarm; upload() calls this once an upload
     * attempt ends.
     */
    public void enableDeferredDump() {
        mWasDumpDeferred = false;
    }
}
