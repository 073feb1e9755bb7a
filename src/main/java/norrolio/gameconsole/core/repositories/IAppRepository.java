/*
 * Adds writes to the readable app repository: apps through the generic writeable interface, plus
 * the catalog's category list and each app's thumbnail.
 */
package norrolio.gameconsole.core.repositories;

import java.io.IOException;
import java.util.List;

import norrolio.common.repositories.IWriteableRepository;
import norrolio.gameconsole.core.models.Application;

public interface IAppRepository extends IReadableAppRepository, IWriteableRepository<Application> {

	void setCategories(List<String> categories) throws IOException;

	void setThumbnail(long appId, byte[] thumbnail) throws IOException;
}
