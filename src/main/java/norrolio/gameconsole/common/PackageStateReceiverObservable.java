/*
 * Listens for package-added and package-removed broadcasts and passes each one on to registered
 * observers as a PackageStateEventArgs. The constructor registers the receiver on the given
 * context, so the object starts receiving as soon as MoDi builds it. A BaseObservable keeps the
 * observer list and does the notifying.
 */
package norrolio.gameconsole.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import norrolio.common.mvc.BaseObservable;
import norrolio.common.mvc.IObserver;
import norrolio.common.utils.Inject;
import norrolio.common.utils.Ln;

/**
 * Registers a runtime receiver for PACKAGE_ADDED/REMOVED (manifest receivers no longer get them)
 * and passes each one on to the observers.
 */
public class PackageStateReceiverObservable extends BroadcastReceiver implements IPackageStateReceiverObservable {

	/**
	 * Observer registration and notification are delegated to this object.
	 */
	private final BaseObservable<PackageStateEventArgs> mObservable = new BaseObservable<PackageStateEventArgs>(this);

	@Inject
	public PackageStateReceiverObservable(Context context) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry a package: URI as their data, and a filter with actions only
		// would match no intent that has data.
		filter.addDataScheme("package");
		context.registerReceiver(this, filter);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Uri data = intent.getData();
		// An intent without data names no package, so it is dropped instead of being reported.
		if (data == null)
			return;
		// For the URI package:com.example.game the scheme-specific part is com.example.game.
		String packageName = data.getSchemeSpecificPart();
		// Any action other than ACTION_PACKAGE_ADDED counts as REMOVED; the filter lets only the
		// two package actions through.
		PackageStateEventArgs.PackageState state = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
				? PackageStateEventArgs.PackageState.ADDED : PackageStateEventArgs.PackageState.REMOVED;
		Ln.d("Package %s: %s", packageName, state);
		mObservable.notifyObservers(new PackageStateEventArgs(packageName, state));
	}

	@Override
	public void registerObserver(IObserver<PackageStateEventArgs> observer) {
		mObservable.registerObserver(observer);
	}

	@Override
	public void unregisterObserver(IObserver<PackageStateEventArgs> observer) {
		mObservable.unregisterObserver(observer);
	}
}
