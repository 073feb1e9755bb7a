package norrolio.common.repositories;

import java.io.IOException;
import java.util.List;

import norrolio.common.mvc.IObservable;
import norrolio.common.mvc.ListChangedEventArgs;

/**
 * Interface defining the requirements of readable repositories
 * A readable repository is a repository that holds persistent data and offers read interface to observers
 * to get data
 *
 * @param <T>
 */
public interface IReadableRepository<T> extends IObservable<ListChangedEventArgs>{

	/**
	 * Get element from repository by the given id
	 *
	 * @param id
	 * @return
	 * @throws IOException
	 */
	public T get(long id) throws IOException;

	/**
	 * Returns a list of all elements currently stored in the repository
	 *
	 * @return
	 * @throws IOException
	 */
	public List<T> getAll() throws IOException;

	/**
	 * Returns the number of elements in the repository
	 *
	 * @return
	 * @throws IOException
	 */
	public int size() throws IOException;

}
