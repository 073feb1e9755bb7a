/*
 * Sends sync requests to SyncIntentService as explicit service intents, and turns the broadcasts
 * that report sync progress into calls on every registered SyncListener. The receiver is
 * registered in the constructor, so events can arrive as soon as an instance exists. Allow and
 * disallow choices are stored as one comma-separated list of blocked category names in a
 * preference file. That list is read back through the same parser that getBlockedCategories uses.
 * The listener list is shared between callers and the receiver. It is guarded by its own monitor
 * and copied before each dispatch, so listeners can add or remove themselves while they are being
 * notified.
 */
package norrolio.common.services.sync.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import norrolio.common.logger.RemoteLogger;
import norrolio.common.services.sync.SyncAdapterProvider.SyncAdapterCategory;
import norrolio.common.services.sync.SyncListener;
import norrolio.common.services.sync.SyncService;
import norrolio.common.utils.AndroidUtils;
import norrolio.common.utils.FilePref;
import norrolio.common.utils.Inject;
import norrolio.common.utils.L;
import norrolio.gameconsole.common.StringUtils;

public class SyncServiceImpl implements SyncService {

    /**
     * Every read and write in this class holds this list's monitor. The same listener can be added
     * twice and will then be notified twice.
     */
    protected List<SyncListener> mListeners = new ArrayList<SyncListener>();
    protected Context mContext;
    
    @Inject
    public SyncServiceImpl(Context context) {
        mContext = context;
        
        L.d("Registering SyncServiceBroadcastReceiver");
        // A broadcast matches only if it has the default category and a package: data URI whose
        // authority is this app's package name. A sender that omits either one is not delivered
        // here.
        IntentFilter filter = new IntentFilter();
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addAction("norrolio.common.components.sync.impl.SyncIntentService.SYNC_STARTED");
        filter.addAction("norrolio.common.components.sync.impl.SyncIntentService.SYNC_SUCCESS");
        filter.addAction("norrolio.common.components.sync.impl.SyncIntentService.SYNC_FAILURE");
        filter.addAction("norrolio.common.components.sync.impl.SyncIntentService.SYNC_TIMEOUT_ACTION");
        filter.addAction("norrolio.common.components.sync.impl.SyncIntentService.ADAPTER_STARTED");
        filter.addAction("norrolio.common.components.sync.impl.SyncIntentService.ADAPTER_SUCCESS");
        filter.addAction("norrolio.common.components.sync.impl.SyncIntentService.ADAPTER_FAILURE");
        filter.addDataScheme("package");
        filter.addDataAuthority(context.getPackageName(), null);
        // The receiver is registered against the given context, and nothing in this class
        // unregisters it.
        mContext.registerReceiver(new SyncServiceBroadcastReceiver(), filter);
    }
    
    @Override
    public void addListener(SyncListener listener) {
        synchronized (mListeners) {
            mListeners.add(listener);
        }
    }
    
    @Override
    public void removeListener(SyncListener listener) {
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
    }
    
    @Override
    public void allowSyncOf(SyncAdapterCategory... categoriesToAllow) {
        // The blocked list is the complement of the arguments: all enum values minus the allowed
        // ones. With categories A, B and C, allowSyncOf(B) stores "A,C". No arguments block
        // everything, and passing every value stores an empty string.
        List<SyncAdapterCategory> categoriesToBlock = new ArrayList<SyncAdapterCategory>();
        categoriesToBlock.addAll(Arrays.asList(SyncAdapterCategory.values()));
        categoriesToBlock.removeAll(Arrays.asList(categoriesToAllow));

        String blockedSerialized = StringUtils.join(categoriesToBlock, ",");
        
        if (L.isEnabled()) {
            String allowedSerialized = StringUtils.join(Arrays.asList(categoriesToAllow), ","); 
            L.d("Updating sync of categories :: blocked: %s, allowed: %s", blockedSerialized, allowedSerialized);
        }

        FilePref prefs = new FilePref(mContext, "norrolio.SyncIntentService.prefs");
        // The single key is overwritten on each call, so the allowed set is replaced and not
        // merged with earlier calls.
        prefs.edit().putString("blocked.adapters", blockedSerialized).commit();

    }

    @Override
    public void disallowSyncOf(SyncAdapterCategory... categoriesToDisallow) {
        // Takes the complement and delegates to allowSyncOf, so the stored blocked list ends up as
        // exactly the disallowed categories, in enum order and once each, whatever duplicates were
        // passed.
        List<SyncAdapterCategory> categoriesToAllow = new ArrayList<SyncAdapterCategory>();
        categoriesToAllow.addAll(Arrays.asList(SyncAdapterCategory.values()));
        categoriesToAllow.removeAll(Arrays.asList(categoriesToDisallow));
        
        SyncAdapterCategory[] allowArr = new SyncAdapterCategory[categoriesToAllow.size()];
        SyncAdapterCategory[] allowedArray = categoriesToAllow.toArray(allowArr);
        allowSyncOf(allowedArray);
    }
    @Override
    public List<SyncAdapterCategory> getBlockedCategories() {
        FilePref prefs = new FilePref(mContext, "norrolio.SyncIntentService.prefs");
        // A missing key yields null, which the parser turns into an empty list, meaning nothing is
        // blocked.
        String syncedSerialized = prefs.getString("blocked.adapters", null);
        
        List<SyncAdapterCategory> syncedAdapters = parseAdapterCategories(syncedSerialized);
        
        
        return syncedAdapters;
    }
    
    /**
     * Helper function for parsing using the same algorithm in all places 
     */
    @Override
    public final List<SyncAdapterCategory> parseAdapterCategories(String input) {
        List<SyncAdapterCategory> rc = null;
        // Null or empty input gives an empty mutable list instead of null.
        if (input != null && input.length() != 0) {
            String[] tokens = input.split(",");
            rc = new ArrayList<SyncAdapterCategory>(tokens.length);
            for (String token : tokens) {
                // Each token must exactly match a constant name. A space, an unknown name or an
                // empty token from "A,,B" makes Enum.valueOf throw IllegalArgumentException.
                SyncAdapterCategory currentCat = Enum.valueOf(SyncAdapterCategory.class, token);
                rc.add(currentCat);
            }
        } else {
            rc = new ArrayList<SyncAdapterCategory>();
        }
        return rc;
    }
    
    private class SyncServiceBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            
            Class<?> adapterClass = null;
            String adapterClassName = intent.getStringExtra("adapter.class");
            // -1 stands for a broadcast that carries no sync_id extra.
            int syncId = intent.getIntExtra("sync_id", -1);
            if (adapterClassName != null) { // Sync adapter extras
                // Resolve class
                try {
                    // If the class cannot be loaded, only an error is logged. adapterClass stays
                    // null and is still passed to the adapter callbacks.
                    adapterClass = Class.forName(adapterClassName);
                    L.d("SyncServiceBroadcastReceiver got class extra: " + adapterClass);
                } catch (ClassNotFoundException e) {
                    L.e(e,"SyncServiceBroadcastReceiver failed in finding class name: %s", adapterClassName);
                }
                
                L.d("%s Triggered broadcast: %s"
                        ,AndroidUtils.getShortenedPackageName(adapterClassName)
                        ,AndroidUtils.getShortenedPackageName(action)
                   );
                
            } else {
                L.d("SyncIntentService Triggered broadcast: %s", AndroidUtils.getShortenedPackageName(action));
            }
            
            try {
                // Snapshot of the listeners, so callbacks run without holding the lock and changes
                // made during dispatch cannot cause a ConcurrentModificationException.
                List<SyncListener> listeners = new ArrayList<SyncListener>();
                synchronized (mListeners) {
                    listeners.addAll(mListeners);
                }
                
                for (SyncListener listener : listeners) {
                    // The action is matched again for each listener. An action outside these seven
                    // notifies no one.
                    if ("norrolio.common.components.sync.impl.SyncIntentService.SYNC_STARTED".equals(action)) {
                        reportToLog("Dispatching: onSyncStarted(%d)", syncId);
                        listener.onSyncStarted(syncId);
                    } else if ("norrolio.common.components.sync.impl.SyncIntentService.SYNC_SUCCESS".equals(action)) {
                        reportToLog("Dispatching: onSyncSuccess(%d)", syncId);
                        listener.onSyncSuccess(syncId);
                    } else if ("norrolio.common.components.sync.impl.SyncIntentService.SYNC_FAILURE".equals(action)) {
                        reportToLog("SyncServiceBroadcastReceiver Dispatching: onSyncFailure(%d)", syncId);
                        listener.onSyncFailure(syncId);
                    } else if ("norrolio.common.components.sync.impl.SyncIntentService.SYNC_TIMEOUT_ACTION".equals(action)) {
                        reportToLog("SyncServiceBroadcastReceiver Dispatching: onSyncTimeout(%d)", syncId);
                        listener.onSyncTimeout(syncId);
                    } else if ("norrolio.common.components.sync.impl.SyncIntentService.ADAPTER_STARTED".equals(action)) {
                        reportToLog("Dispatching: onAdapterStart(%d, %s)", syncId, adapterClass==null? "(null)" : adapterClass.getName());
                        listener.onAdapterStart(syncId, adapterClass);
                    } else if ("norrolio.common.components.sync.impl.SyncIntentService.ADAPTER_SUCCESS".equals(action)) {
                        reportToLog("Dispatching: onAdapterSuccess(%d, %s)", syncId, adapterClass==null? "(null)" : adapterClass.getName());
                        listener.onAdapterSuccess(syncId, adapterClass);
                    } else if ("norrolio.common.components.sync.impl.SyncIntentService.ADAPTER_FAILURE".equals(action)) {
                        reportToLog("Dispatching: onAdapterFailure(%d, %s)", syncId, adapterClass==null? "(null)" : adapterClass.getName());
                        listener.onAdapterFailure(syncId, adapterClass);
                    }
                    
                }
            } catch (Exception e) {
                // The first exception thrown by a listener stops dispatch to the listeners after
                // it. The full trace is sent to RemoteLogger at ERROR level and logged locally,
                // and the exception is not rethrown.
                StringBuilder sbException = new StringBuilder();
                sbException.append("Exception: ")
                    .append(e.getClass().toString())
                    .append("\nMessage: ")
                    .append(e.getMessage())
                    .append("\n");
                    StackTraceElement[] els = e.getStackTrace();
                    for (StackTraceElement el : els) {
                        sbException.append(el.toString())
                            .append("\n");
                    }
                    RemoteLogger.getInstance().log(RemoteLogger.LogLevel.ERROR, 
                        "SyncServiceBroadcastReceiver", sbException.toString(), null, false);
                L.e(e, "Exception in SyncServiceBroadcastReceiver");
            }
        }
        
        private void reportToLog(String msg, Object... args) {
            // Formats twice with the US locale: first the message with its arguments, then the
            // result behind the receiver's name prefix.
            L.d(AndroidUtils.usFormat("SyncServiceBroadcastReceiver %s", AndroidUtils.usFormat(msg, args)));
        }
    }




    @Override
    public void syncNow(int syncId, boolean forceSync, long timeout) {
        // Every category is always sent, whatever the stored blocked list holds.
        String syncedAdapters = StringUtils.join(Arrays.asList(SyncAdapterCategory.values()), ",");
        
        if (L.isEnabled()) {
            L.d("Sync. requested (timeout: %d, id: %d, forceSync: %b, adapters: %s)"
                , timeout, syncId, forceSync, syncedAdapters);
        }
        
        // Values must be a String, Integer, Long or Boolean, the only types startServiceWithAction
        // copies. timeout is boxed as a Long and syncId as an Integer.
        Map<String, Object> extras = new HashMap<String, Object>();
        extras.put("norrolio.common.services.sync.impl.SyncIntentService.KEY_SYNC_ADAPTER_CATEGORY", syncedAdapters);
        extras.put("norrolio.common.services.sync.impl.SyncIntentService.KEY_SYNC_TIMEOUT", timeout);
        extras.put("sync_id", syncId);
        // The force key is only present when forcing, so the receiving side sees its absence as
        // not forced.
        if (forceSync) {
            extras.put("norrolio.common.services.sync.impl.SyncIntentService.KEY_FORCE_SYNC",  true);
        }
        
        startServiceWithAction(Intent.ACTION_SYNC, extras);    
    }




    @Override
    public void schedulePeriodicSync() {
        startServiceWithAction("norrolio.common.services.sync.impl.SyncIntentService.SCHEDULE_PERIODIC_SYNC_ACTION",null);
    }
    
    @Override
    public void cancelSync() {
        // AlarmManager matches PendingIntents by action, data, type, component and categories,
        // ignoring extras. So this cancels an alarm set for the same service with ACTION_SYNC and
        // request code 0, whatever extras it carried.
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent();
        intent.setClass(mContext, SyncIntentService.class);
        intent.setAction(Intent.ACTION_SYNC);
        am.cancel(PendingIntent.getService(mContext,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }
    
    
    protected void startServiceWithAction(String action, Map<String, Object> extras) {
        Intent intent = new Intent();
        intent.setClass(mContext, SyncIntentService.class);
        intent.setAction(action);
        if (extras != null) {
            for (Map.Entry<String, Object> extra : extras.entrySet()) {
                
                if (extra.getValue() instanceof String) {
                    intent.putExtra(extra.getKey(), (String)extra.getValue());
                } else if (extra.getValue() instanceof Integer) {
                    intent.putExtra(extra.getKey(), ((Integer)extra.getValue()).intValue());
                } else if (extra.getValue() instanceof Long) {
                    intent.putExtra(extra.getKey(), ((Long)extra.getValue()).longValue());
                } else if (extra.getValue() instanceof Boolean) {
                    intent.putExtra(extra.getKey(), ((Boolean)extra.getValue()).booleanValue());
                } else {
                    // An unsupported type throws before the service is started. A null value
                    // throws NullPointerException here.
                    throw new IllegalArgumentException("Unknown extra type: " + extra.getValue().getClass().getName()); 
                }
            }
        }
        mContext.startService(intent);
    }
 
}
