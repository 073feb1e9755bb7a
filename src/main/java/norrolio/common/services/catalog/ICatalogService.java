/*
 * Declares intent factories for a game page, a promotion page and the catalog, plus resolving a
 * launch target.
 */
package norrolio.common.services.catalog;

import android.content.Intent;

public interface ICatalogService {
    Intent getGamePageIntent(String gameId, String bundledGamePackage);
    Intent getPromotionPageIntent(String url);
    Intent getCatalogIntent();
    Intent getTargetIntentFromLaunchIntent(Intent launchIntent);
}
