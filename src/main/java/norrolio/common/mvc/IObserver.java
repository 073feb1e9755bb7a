/*
 * Receives one change: the observable that sent it and its argument.
 */
package norrolio.common.mvc;

public interface IObserver<T> {
	void onChanged(IObservable<T> sender, T args);
}
