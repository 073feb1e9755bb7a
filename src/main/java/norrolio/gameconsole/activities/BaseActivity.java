/*
 * Base activity that forwards key, context-menu and activity-result callbacks to registered
 * listeners, offers helpers to start and close activities, and records the class name of the last
 * activity closed. Request codes and their result callbacks are static, so they are shared by
 * every BaseActivity. startLocalActivityForResult stores a callback under a fresh code;
 * onActivityResult removes it and calls it with the bundle that closeActivity(int, Bundle) packs
 * into a fixed extra, and results with unknown codes go to the listeners instead. The listener
 * list is locked on itself for each change and each dispatch.
 */
package norrolio.gameconsole.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import norrolio.common.mvc.BaseView;
import norrolio.common.mvc.IView;
import norrolio.common.utils.Ln;
import norrolio.common.utils.MoDi;

/**
 * A generic base class for activities, but it makes no assumption on the UI
 * provided to the activity except the functionality contracted in {@link IView}.
 */
public class BaseActivity extends Activity implements IView, ActivityControlProvider {
    
	/**
	 * Written on a back key press and on either closeActivity, holding the full class name of the
	 * activity that was leaving.
	 */
	protected static String sLastActivity;
    /**
     * The counter is incremented before each use, so the first code issued is one above this
     * starting value.
     */
    private static int mRequestCode = 0xBEEF;
	/**
	 * A static map lets an instance recreated after a configuration change still find the
	 * callback; each entry is removed when its result is delivered.
	 */
	private static Map<Integer, ActivityResultCallback> mRequestCodesToActivityResultCallbacksMap =
			new HashMap<Integer, ActivityResultCallback>(); 

    private BaseView mBaseView;
    private Handler mHandler;
    /**
     * Checked by showMessage so no message is shown once onDestroy has run.
     */
    private boolean mDestroyed = false;
    
    protected List<ActivityControlProvider.Listener> mListeners = new ArrayList<ActivityControlProvider.Listener>();
    /**
     * Restored in onCreate from the "createdFirstTime" saved state key, falling back to false if
     * the key is absent, and written back in onSaveInstanceState.
     */
    protected boolean mCreatedForTheFirstTime = true;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MoDi injector = MoDi.getInjector(this);

        mBaseView = injector.getInstance(BaseView.class);
        Ln.v("life-cycle onCreate() %s", getClass().getSimpleName());
        // Bound to the main looper, so runnables posted through getHandler run on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        
        if (savedInstanceState != null) {
        	mCreatedForTheFirstTime = savedInstanceState.getBoolean("createdFirstTime", false);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        Ln.v("life-cycle onResume() %s", getClass().getSimpleName());
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	Ln.v("life-cycle onDestroy() %s", getClass().getSimpleName());
    	mDestroyed = true;
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	Ln.v("life-cycle onPause() %s", getClass().getSimpleName());
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	outState.putBoolean("createdFirstTime", mCreatedForTheFirstTime);
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
    	boolean handled = false;
    	
    	synchronized (mListeners) {
	    	// Every listener is called even after one returns true; the key counts as handled if
	    	// any listener consumed it.
	    	for (ActivityControlProvider.Listener listener : mListeners) {
	    		if (listener.onKeyDown(keyCode, event)) {
	    			handled = true;
	    		}
	    	}
    	}
    	
    	// The back key is recorded whether or not a listener consumed it.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		sLastActivity = getClass().getName();
    	}

		// The framework default runs only when no listener handled the key.
		return (handled || super.onKeyDown(keyCode, event));
	}

    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        
        MenuInflater menuInflater = null;
        // The inflater is fetched only when there are listeners; their return values are ignored,
        // so every listener may add items.
        if (mListeners.size() > 0) menuInflater = getMenuInflater();
        
        synchronized (mListeners) {
	        for (ActivityControlProvider.Listener listener : mListeners) {
	        	listener.onCreateContextMenu(menu, v, menuInfo, menuInflater);
	        }
        }
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
    	boolean handled = false;
    	
    	synchronized (mListeners) {
	        for (ActivityControlProvider.Listener listener : mListeners) {
	        	if (listener.onContextItemSelected(item)) {
	        		handled = true;
	        	}
	        }
    	}
        
        // As with keys, every listener sees the item, and super runs only if none consumed it.
        return (handled || super.onContextItemSelected(item));
    }
    
    /**
     * Sets the status text.
     *
     * @param textId The status text id as seen in R.string.
     */
    public void setStatusText(int textId) {
        mBaseView.setStatusText(textId);
    }
    
    public void setStatusText(String text) {
        mBaseView.setStatusText(text);
    }

    @Override
    public void close() {
        closeActivity();
    }

    public void showMessage(Activity activity, String title, String message, boolean closeWhenClosingMessage) {
    	// After onDestroy, messages are dropped.
    	if (!mDestroyed) {
    		mBaseView.showMessage(activity, title, message, closeWhenClosingMessage);
    	}
    }

    protected Handler getHandler() {
        return mHandler;
    }

    @Override
    public void setRootLayout(View layout) {
        // no-op in base activity
    }
    
    @Override
    public View getRootLayout() {
    	return null;
    }
    
    @Override
    public void removeFromParent() {
    	// no-op in base activity
    }
    
    @Override
    public void addListener(ActivityControlProvider.Listener listener) {
    	synchronized (mListeners) {
    		// Removing first means a listener is never held twice, and adding it again moves it to
    		// the end of the dispatch order.
    		mListeners.remove(listener);
    		mListeners.add(listener);
    	}
    }
    
    public void removeListener(ActivityControlProvider.Listener listener) {
    	synchronized (mListeners) {
    		mListeners.remove(listener);
    	}
    }

    @Override
    public void registerViewForContextMenu(View view) {
    	registerForContextMenu(view);
    }
    
    @Override
    public void openContextMenuForView(View view) {
    	openContextMenu(view);
    }

    @Override
    public void closeActivity() {
        finish();
        sLastActivity = getClass().getName();
    }

    @Override
    public void closeActivity(int resultCode, Bundle data) {
    	Intent dataIntent = new Intent();
    	// The key must match the one onActivityResult reads, or the callback receives a null
    	// bundle.
    	dataIntent.putExtra("norrolio.gameconsole.activities.ActivityControlProvider.ExtraBundle", data);

    	// The result must be set before finish for the caller to receive it.
    	setResult(resultCode, dataIntent);
        sLastActivity = getClass().getName();
        finish();
    }
    
    @Override
    public void startLocalActivity(Class<?> activityToStart) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setClass(this, activityToStart);

		startActivity(i);
    }

    @Override
    public void startLocalActivity(Class<?> activityToStart, Bundle data) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setClass(this, activityToStart);

		if (data != null) {
			i.putExtras(data);
		}

		startActivity(i);
	}
    
    @Override
    public void executeOnUiThread(Runnable runnable) {
    	runOnUiThread(runnable);
    }
    
	public void startLocalActivityForResult(Class<?> activityToStart, ActivityResultCallback callback) {
		internalStartLocalActivityForResult(activityToStart, callback, null);
	}

    @Override
    public void startLocalActivityForResult(Class<?> activityToStart, ActivityResultCallback callback, Bundle params) {
		internalStartLocalActivityForResult(activityToStart, callback, params);
	}

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results whose code was issued by internalStartLocalActivityForResult go only to their
		// callback, once; all other codes go to the listeners.
		if (mRequestCodesToActivityResultCallbacksMap.containsKey(requestCode)) {
			ActivityResultCallback callback = mRequestCodesToActivityResultCallbacksMap.remove(requestCode);
			Bundle bundle = null;

			// Data is null when the launched activity finished without setting a result, for
			// example on back, and the callback then gets a null bundle.
			if (data != null) {
				bundle = data.getBundleExtra("norrolio.gameconsole.activities.ActivityControlProvider.ExtraBundle");
			}

			callback.onResult(resultCode, bundle);
		} else {
			synchronized (mListeners) {
				for (Listener listener : mListeners) {
					listener.onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}

	private void internalStartLocalActivityForResult(Class<?> activityToStart, ActivityResultCallback callback, Bundle params) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setClass(this, activityToStart);

		if (params != null) {
			i.putExtras(params);
		}

		// The static counter gives each launch a code not yet used by any BaseActivity, so results
		// from two activities cannot collide.
		mRequestCode++;
		mRequestCodesToActivityResultCallbacksMap.put(mRequestCode, callback);
		startActivityForResult(i, mRequestCode);
	}
    
    public void showToast(final String text) {
    	// Posting to the UI thread lets this be called from any thread.
    	runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT).show();				
			}
		});
    }
    
    @Override
    public void showToast(int stringResId) {
    	// The string is resolved on the calling thread before the toast is posted.
    	showToast(getResources().getString(stringResId));
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
