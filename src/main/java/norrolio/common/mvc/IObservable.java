/*
 * Lets observers of change notifications carrying a T subscribe and unsubscribe.
 */
package norrolio.common.mvc;

public interface IObservable<T> {
	void registerObserver(IObserver<T> observer);

	void unregisterObserver(IObserver<T> observer);
}
