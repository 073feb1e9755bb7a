/*
 * Gives controllers a shared base: it holds the navigation manager passed in at construction for
 * subclasses to use, and forwards observer registration and event notification to an internal
 * observable of EventArgs.
 */
package norrolio.common.mvc;

import norrolio.gameconsole.common.EventArgs;

public class BaseController implements IObservable<EventArgs> {

	private BaseObservable<EventArgs> mObservable = new BaseObservable<EventArgs>();
	private INavigationManager mNavMgr;

	public BaseController(INavigationManager navMgr) {
		mNavMgr = navMgr;
		mObservable = new BaseObservable<EventArgs>(this);
	}

	protected INavigationManager getNavigation() {
		return this.mNavMgr;
	}

	public void registerObserver(IObserver<EventArgs> observer) {
		mObservable.registerObserver(observer);
	}

	public void unregisterObserver(IObserver<EventArgs> observer) {
		mObservable.unregisterObserver(observer);
	}

	protected void notifyObservers(EventArgs args) {
		mObservable.notifyObservers(args);
	}

}
