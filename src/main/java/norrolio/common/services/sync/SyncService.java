/*
 * Declares the sync controls: start a sync from a given source, with a direction flag and a delay;
 * add or remove listeners; cancel or schedule periodic syncs; and allow, block or parse adapter
 * categories.
 */
package norrolio.common.services.sync;

import java.util.List;

import norrolio.common.services.sync.SyncAdapterProvider.SyncAdapterCategory;

public interface SyncService {
	
	void syncNow(int syncSource, boolean userDataFromServer, long delay);

	void addListener(SyncListener listener);
	
	void removeListener(SyncListener listener);

	void cancelSync();
	
	void schedulePeriodicSync();

	public void allowSyncOf(SyncAdapterCategory... categories);

	public void disallowSyncOf(SyncAdapterCategory... categories);
	
	public List<SyncAdapterCategory> parseAdapterCategories(String categoriesString);
	
	public List<SyncAdapterCategory> getBlockedCategories();
}
