package norrolio.common.repositories;

import java.io.IOException;
import java.util.Collection;

/**
 * Interface defining the requirements of writeable repositories
 * writable repositories are the sources of persistent data, and that data is usually stored
 * in a writable device
 *
 * @param <T>
 */
public interface IWriteableRepository<T> {

	/**
	 * Commits new elements added to the repositories and
	 * returns them to the caller
	 *
	 * @param newItems
	 * @return
	 * @throws IOException
	 */
	public Collection<T> batchCreate(Collection<T> newItems) throws IOException;

	/**
	 * Update given element in underlying repository
	 *
	 * @param element
	 * @throws IOException
	 */
	public void update(T element) throws IOException;


	/**
	 * Update group of elements in underlying repository
	 *
	 * @param elements
	 * @throws IOException
	 */
	public void batchUpdate(Collection<T> elements) throws IOException;

}
