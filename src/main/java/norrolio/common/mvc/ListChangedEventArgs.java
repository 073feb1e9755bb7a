/*
 * Event payload describing a list change: which action happened, at what position, how many items,
 * and the affected objects themselves.
 */
package norrolio.common.mvc;

import java.util.Arrays;
import java.util.Collection;

import norrolio.gameconsole.common.EventArgs;

public class ListChangedEventArgs extends EventArgs {

	private int mPosition;
	private Action mAction;
	private int mCount;
	private Collection<?> mAffectedObject;

	public enum Action {
		Add,
		Remove,
		Update,
		Clear,
		Refresh
	}

	public <T> ListChangedEventArgs(Action action, int position, int count, Collection<T> affectedObjects) {
		mPosition = position;
		mAction = action;
		mCount = count;
		mAffectedObject = affectedObjects;
	}

	/**
	 * Wraps one object in a one-element list with a count of 1.
	 */
	public <T> ListChangedEventArgs(Action action, int index, T affectedObject) {
		this(action, index, 1, Arrays.asList(affectedObject));
	}




	public Action getAction() {
		return mAction;
	}

	public int getPosition() {
		return mPosition;
	}

	/**
	 * Throws NoSuchElementException when the collection is empty; the unchecked cast only fails
	 * where the caller assigns the result to a mismatched type.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getFirstAffected() {
		return (T)mAffectedObject.iterator().next();
	}

	@SuppressWarnings("unchecked")
	public <T> Collection<T> getAffected() {
		return (Collection<T>)mAffectedObject;
	}

}
