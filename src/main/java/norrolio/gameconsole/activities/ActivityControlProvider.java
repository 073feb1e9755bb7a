package norrolio.gameconsole.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

/**
 * An interface that represents an Activity's control, and that is designed to be
 * implemented and provided by {@link BaseActivity} (see {@link BaseActivity#addListener(Listener)}).
 *
 */
public interface ActivityControlProvider {	
	/**
	 * May be used to tap into interesting callbacks of an association with an underlying activity.
	 * When added to an activity control provider, any implemented callbacks are run whenever the relevant
	 * callbacks of the {@link Activity} are called.
	 *
	 */
	public interface Listener {
		/**
		 * Called by the underlying activity whenever {@link Activity#onKeyDown(int, KeyEvent)} is called.
		 *
		 * @param keyCode The key code.
		 * @param event The occurred key event.
		 *
		 * @return Whether the key was consumed by this listener.
		 * @see Activity#onKeyDown(int, KeyEvent)
		 */
		public abstract boolean onKeyDown(int keyCode, KeyEvent event);

		/**
		 * Called by the underlying activity whenever {@link Activity#onCreateContextMenu(ContextMenu, View, ContextMenuInfo)}
		 * is called.
		 *
		 * @param menu The context menu being built.
		 * @param v The view.
		 * @param menuInfo The menu info.
		 * @param menuInflater The activity's menu inflater.
		 *
		 * @return Whether the context menu was handled by this listener.
		 * @see Activity#onCreateContextMenu(ContextMenu, View, ContextMenuInfo)
		 */
		public abstract boolean onCreateContextMenu(ContextMenu menu, View v,
				ContextMenuInfo menuInfo, MenuInflater menuInflater);

		/**
		 * Called by the underlying activity whenever {@link Activity#onContextItemSelected(MenuItem)}
		 * is called.
		 *
		 * @param item The selected context menu item.
		 *
		 * @return Whether the item was consumed by this listener.
		 * @see Activity#onContextItemSelected(MenuItem)
		 */
		public abstract boolean onContextItemSelected(MenuItem item);

		/**
		 * Called by the underlying activity whenever {@link Activity#onActivityResult(int, int, Intent)}
		 * is called.
		 *
		 * @see Activity#onActivityResult(int, int, Intent)
		 */
		public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
	}

	/**
	 * See {@link ActivityControlProvider#startLocalActivityForResult(Class, ActivityResultCallback, Bundle)}.
	 */
	public interface ActivityResultCallback {
		/**
		 * Called when an activity which has been launched by {@link ActivityControlProvider#startLocalActivityForResult(Class, ActivityResultCallback, Bundle)}
		 * has come to a close.
		 *
		 * @param resultCode The result code of the finished activity.
		 * @param data The bundle that was returned by {@link ActivityControlProvider#closeActivity(int, Bundle)}.
		 */
		public void onResult(int resultCode, Bundle data);
	}

	/**
	 * @return The activity which is bound to this ActivityControlProvider.
	 */
	public Activity getActivity();

	/**
	 * Attempts to close the activity which is associated with this ActivityControlProvider.
	 */
	public void closeActivity();

	/**
	 * Attempts to close the activity which is associated with this ActivityControlProvider.
	 */
	public void closeActivity(int resultCode, Bundle data);

	/**
	 * Launches a new activity using this activity as a root context.
	 *
	 * @param activityToStart The class of an activity to start.
	 */
	public void startLocalActivity(Class<?> activityToStart);

	/**
	 * Same as {@link #startLocalActivity(Class)} but also passes the given parameter as intent extras.
	 */
	public void startLocalActivity(Class<?> activityToStart, Bundle params);

	/**
	 * Launches a new activity using this activity as a root context, registers a result callback which will be called once the resulting
	 * activity is finished. See {@link ActivityControlProvider.ActivityResultCallback}.
	 *
	 * @param activityToStart The class of an activity to start.
	 * @param callback A callback that will be invoked properly once the resulting activity is finished.
	 * @param params The params for the activity, or null if not params are required.
	 */
	public void startLocalActivityForResult(Class<?> activityToStart, ActivityResultCallback callback, Bundle params);

	/**
	 * @param view The view.
	 *
	 * @see Activity#registerForContextMenu(View).
	 */
	public void registerViewForContextMenu(View view);

	/**
	 * @see Activity#openContextMenu(View)
	 */
	public void openContextMenuForView(View view);

	/**
	 * Shows a toast message.
	 *
	 * @param stringResId the string id as seen in R.string.
	 */
	public void showToast(int stringResId);

	/**
	 * Adds a listener.
	 */
	public void addListener(Listener listener);

	/**
	 * Executes the given runnable on the UI (main) thread of the activity.
	 */
	public void executeOnUiThread(Runnable runnable);
}
