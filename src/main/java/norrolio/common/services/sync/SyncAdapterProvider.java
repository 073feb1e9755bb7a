package norrolio.common.services.sync;

import java.util.Collection;

public interface SyncAdapterProvider {
	
	/**
	 * The order of these constants is their ordinal order, which enum maps and compareTo depend
	 * on.
	 */
	public enum SyncAdapterCategory {UserDataUp, UserDataDown, Catalog, Promotions, Notifications}

	public void registerSyncAdapter(SyncAdapter adapter, SyncAdapterCategory... categories);
	
	/**
	 * Returns all adapters belonging to at least one of the supplied categories
	 */
	public Collection<SyncAdapter> getAdapters(SyncAdapterCategory... categories);

}
