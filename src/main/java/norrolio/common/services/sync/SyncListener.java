/*
 * Callbacks for one sync run, told apart by its int id, and for each adapter class run within it.
 */
package norrolio.common.services.sync;

public interface SyncListener {
	void onSyncStarted(int id);

	void onSyncSuccess(int id);

	void onSyncFailure(int id);

	void onSyncTimeout(int id);

	void onAdapterStart(int syncId, Class<?> adapterClass);

	void onAdapterSuccess(int syncId, Class<?> adapterClass);

	void onAdapterFailure(int syncId, Class<?> adapterClass);
}
