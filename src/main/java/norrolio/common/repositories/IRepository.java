/*
 * Combines the readable and writeable repository contracts in one interface.
 */
package norrolio.common.repositories;

public interface IRepository extends IReadableRepository, IWriteableRepository {

}
