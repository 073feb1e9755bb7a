package norrolio.common.mvc;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps observers and tells each of them of a change, naming the sender given at construction
 * (itself when none is given).
 */
public class BaseObservable<T> implements IObservable<T> {

	private final List<IObserver<T>> mObservers = new ArrayList<IObserver<T>>();
	private final IObservable<T> mSender;

	public BaseObservable() {
		mSender = this;
	}

	public BaseObservable(IObservable<T> sender) {
		mSender = sender;
	}

	@Override
	public void registerObserver(IObserver<T> observer) {
		// Registering the same observer twice keeps only one entry.
		synchronized (mObservers) {
			if (!mObservers.contains(observer)) {
				mObservers.add(observer);
			}
		}
	}

	@Override
	public void unregisterObserver(IObserver<T> observer) {
		synchronized (mObservers) {
			mObservers.remove(observer);
		}
	}

	public void notifyObservers(T args) {
		List<IObserver<T>> observers;
		synchronized (mObservers) {
			// Observers are called on a copy, outside the lock, so they may register or unregister
			// during notification without breaking the loop.
			observers = new ArrayList<IObserver<T>>(mObservers);
		}
		for (IObserver<T> observer : observers) {
			observer.onChanged(mSender, args);
		}
	}
}
