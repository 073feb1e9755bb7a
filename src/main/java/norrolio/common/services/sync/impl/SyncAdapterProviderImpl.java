/*
 * Keeps a registry from each sync adapter category to the adapters registered under it, and
 * returns the merged adapters of the requested categories. The constructor creates one empty list
 * per category, so lookups never meet a missing key. Both methods lock the instance, so
 * registration and lookup from different threads do not interleave.
 */
package norrolio.common.services.sync.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import norrolio.common.services.sync.SyncAdapter;
import norrolio.common.services.sync.SyncAdapterProvider;
import norrolio.common.utils.Inject;
import norrolio.common.utils.L;
import norrolio.gameconsole.common.StringUtils;

public class SyncAdapterProviderImpl implements SyncAdapterProvider {

	private Map<SyncAdapterCategory, List<SyncAdapter>> mAdaptersByCategory;
	
	@Inject
	public SyncAdapterProviderImpl() {
		mAdaptersByCategory = new HashMap<SyncAdapterProvider.SyncAdapterCategory, List<SyncAdapter>>();
		SyncAdapterCategory[] categories = SyncAdapterCategory.values();
		for (int i = 0; i < categories.length; i++) {
			mAdaptersByCategory.put(categories[i], new ArrayList<SyncAdapter>());
		}
	}

	@Override
	public void registerSyncAdapter(SyncAdapter adapter, SyncAdapterCategory... categories) {
		L.d("Attempting to register sync adapter: %s to categories: %s", adapter == null ? null : adapter.getClass().getName(), StringUtils.join(Arrays.asList(categories), ", "));
		// A null adapter is logged and then ignored rather than stored.
		if(adapter==null)
			return;
		synchronized (this) {
			for (SyncAdapterCategory category : categories) {
				List<SyncAdapter> allAdaptersInCategory = mAdaptersByCategory.get(category);
				// Registering the same adapter twice in one category keeps a single entry.
				if(!allAdaptersInCategory.contains(adapter))
					allAdaptersInCategory.add(adapter);
			}
		}
	}

	@Override
	public Collection<SyncAdapter> getAdapters(SyncAdapterCategory... categories) {
		synchronized (this) {
			List<SyncAdapter> adapters = new ArrayList<SyncAdapter>();
			for (SyncAdapterCategory category : categories) {
				for (SyncAdapter adapter : mAdaptersByCategory.get(category)) {
					// An adapter found in several requested categories appears once, in first-seen
					// order: A in both Catalog and Promotions gives [A].
					if(!adapters.contains(adapter))
						adapters.add(adapter);
				}
			}

			return Collections.unmodifiableList(adapters);
		}
	}

}
