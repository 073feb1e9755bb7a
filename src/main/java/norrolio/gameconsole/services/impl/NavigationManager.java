/*
 * Keeps a table of view keys to classes and opens two system screens: the package installer for an
 * APK URI, and the market details page for a package. Installer results come back to the passed
 * view under the caller's request code. Market links carry an encoded referrer naming this app, or
 * "dalrodex" in standalone mode.
 */
package norrolio.gameconsole.services.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Hashtable;

import norrolio.common.DalrodexSdk;
import norrolio.common.mvc.INavigationManager;
import norrolio.common.mvc.IView;
import norrolio.common.utils.AndroidUtils;
import norrolio.common.utils.Inject;
import norrolio.common.utils.L;

public class NavigationManager implements INavigationManager
{
	private Hashtable <String, Class<?>>	mViews;
	private Context mContext;

	@Inject
	public NavigationManager( Context context )
	{
		mViews = new Hashtable <String, Class<?>>();
		mContext = context;
	}

	@Override
	public void registerView(String key, Class<?> target)
	{
		mViews.put(key, target);
	}

	@Override
	public void displayInstallationForm(IView view, Uri apkPath, int requestCode)
	{
		// The view must be an Activity, since it is cast directly before starting the installer.
		Activity act = (Activity)view;
		Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(apkPath, "application/vnd.android.package-archive");
        act.startActivityForResult(intent, requestCode);
	}

	@Override
	public void displayPackageInMarket(String packageName)
	{
		// In standalone mode the shortened package name is replaced by "dalrodex".
		String sourceGame = AndroidUtils.getShortenedPackageName(mContext.getPackageName());
		if (DalrodexSdk.isStandalone(mContext))
			sourceGame = "dalrodex";
		
		String medium = DalrodexSdk.isStandalone(mContext) ? "PS2_standalone" : "PS2";
		// The referrer is pre-encoded (%3D for =, %26 for &) so it stays a single query value. In
		// standalone mode it begins utm_source%3Ddalrodex%26utm_medium%3DPS2_standalone.
		Uri uri = Uri.parse (AndroidUtils.usFormat(
                "market://details?id=%s&referrer=%s", packageName, 
                "utm_source%3D" + Uri.encode(sourceGame) 
                        + "%26utm_medium%3D" + Uri.encode(medium) 
                        + "%26utm_content%3Dcatalog%26utm_campaign%3DDalroDexMarket"));
		
		if (L.isEnabled())	L.d("Opening market: %s", uri);
		
		Intent intent = new Intent (Intent.ACTION_VIEW);
		intent.setData (uri);
		// NEW_TASK is required because the activity is started from a plain Context rather than an
		// Activity.
		intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity (intent);
	}
}
