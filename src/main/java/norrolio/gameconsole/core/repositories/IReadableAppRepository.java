package norrolio.gameconsole.core.repositories;

import java.io.IOException;
import java.util.List;

import norrolio.common.repositories.IReadableRepository;
import norrolio.gameconsole.core.models.Application;

/**
 * The games of the catalog, with their categories and thumbnails.
 */
public interface IReadableAppRepository extends IReadableRepository<Application> {

	/** The app with this package name, or null. */
	Application getByPackage(String packageName) throws IOException;

	/** The app with this external (server) id, or null. */
	Application getByExternalId(String externalId) throws IOException;

	/** The catalog's categories in their order; empty when storage can't be read. */
	List<String> getCategories();

	/** The apps listed in the category; empty when storage can't be read. */
	List<Application> getByCategory(String category);

	/**
	 * Declares IOException, so a storage failure is reported rather than read as an empty catalog
	 * the way getCategories does.
	 */
	int getCategoriesCount() throws IOException;

	/** The app's thumbnail image, or null. */
	byte[] getThumbnail(long appId) throws IOException;
}
