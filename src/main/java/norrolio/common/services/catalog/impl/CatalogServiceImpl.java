/*
 * Builds Android intents for the game page, promotion page and catalog screens, and turns a
 * redirecting launch intent back into its target. When DalrodexSdk is not bootstrapped, the game
 * page and catalog intents open the app's own launcher activity and name the wanted screen in the
 * "target.activity" extra. getTargetIntentFromLaunchIntent reads that same extra, checks it
 * against the two allowed screens and builds a direct intent that keeps the original extras.
 */
package norrolio.common.services.catalog.impl;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import norrolio.common.DalrodexSdk;
import norrolio.common.services.catalog.ICatalogService;
import norrolio.common.services.notifications.PromotionActivity;
import norrolio.common.utils.Inject;
import norrolio.common.utils.Ln;
import norrolio.gameconsole.activities.GamePageActivity;
import norrolio.gameconsole.core.repositories.IAppRepository;
import norrolio.gameconsole.views.impl.Catalog;

public class CatalogServiceImpl implements ICatalogService{
    private final Application mApplication;
    private final IAppRepository mAppRepository;

    @Inject
    public CatalogServiceImpl(Application application, IAppRepository appRepository)
    {
        this.mApplication = application;
        this.mAppRepository = appRepository;
    }

    /**
     * Returns null if the package manager has no launch intent for this app. The first argument
     * goes into the bundled package name extra and the second into the launch event extra, but
     * only on the bootstrapped path; the redirect path drops both.
     */
    @Override
    public Intent getGamePageIntent(String gamePackage, String LaunchEventKey) {
        Intent launchIntent;
        if (!DalrodexSdk.isBootstrapped()) {
            launchIntent = mApplication.getPackageManager().getLaunchIntentForPackage(mApplication.getPackageName());
            if (launchIntent != null)
                launchIntent.putExtra("target.activity", GamePageActivity.class.getName());
        } else {
            launchIntent = new Intent(mApplication, GamePageActivity.class);
            if (launchIntent != null) {
                launchIntent.putExtra("norrolio.gameconsole.services.SocialServiceFactory.LAUNCH_EVENT_KEY", LaunchEventKey);
                launchIntent.putExtra("norrolio.gameconsole.services.SocialServiceFactory.BUNDLED_PACKAGE_NAME_KEY", gamePackage);
            }
        }

        return launchIntent;
    }

    /**
     * Always a direct intent, whatever the bootstrap state; the URL is passed under the
     * "url.extra" key.
     */
    @Override
    public Intent getPromotionPageIntent(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url.extra", url);
        Intent promotionIntent = new Intent(this.mApplication, PromotionActivity.class);
        promotionIntent.putExtras(bundle);
        return promotionIntent;
    }

    /**
     * Same bootstrap split as getGamePageIntent, with no extras on the direct path; null when the
     * app has no launch intent.
     */
    @Override
    public Intent getCatalogIntent() {
        Intent catalogIntent;
        if (!DalrodexSdk.isBootstrapped()) {
            catalogIntent = mApplication.getPackageManager().getLaunchIntentForPackage(mApplication.getPackageName());
            if (catalogIntent != null)
                catalogIntent.putExtra("target.activity", Catalog.class.getName());
        } else
            catalogIntent = new Intent(mApplication, Catalog.class);

        return catalogIntent;
    }

    /**
     * Null for a null input, a missing extra, a screen other than the two known ones, or a class
     * that cannot be loaded. Example: a pre-bootstrap getCatalogIntent result yields a direct
     * Catalog intent.
     */
    @Override
    public Intent getTargetIntentFromLaunchIntent(Intent launchIntent) {
        Intent result = null;

        if (launchIntent != null) {
            String target = launchIntent.getStringExtra("target.activity");
            // Checked before Class.forName, so an extra can only start GamePageActivity or
            // Catalog.
            if (target != null && isKnownTarget(target)) {

                Class<?> targetClass;
                try {
                    targetClass = Class.forName(target);
                    result = new Intent(mApplication, targetClass);
                    // Copies every launch extra, including "target.activity" itself.
                    result.putExtras(launchIntent);
                    if (Ln.isDebugEnabled()) {
                        Ln.d("Succesfully got target intent from launch intent: '%s'", target);
                    }
                } catch (ClassNotFoundException e) {
                    // The failure is logged only when debug logging is on; the caller gets null.
                    if (Ln.isDebugEnabled()) {
                        Ln.e(e, "unable to find class for target activity: '%s'", target);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Matches fully qualified class names, the form the redirect paths store.
     */
    private static boolean isKnownTarget(String target) {
        return GamePageActivity.class.getName().equals(target) || Catalog.class.getName().equals(target);
    }
}
