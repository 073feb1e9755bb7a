/*
 * A file-backed store of catalog apps. apps.json is read lazily into an in-memory list on first
 * use, and every write rewrites the whole file from that list. Public methods that touch the list
 * lock on the repository. Batch create and update change and save under the lock, then notify
 * observers outside it. Categories have their own cached list. Thumbnail reads and writes bypass
 * both the cache and the lock.
 */
package norrolio.gameconsole.core.repositories;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import norrolio.common.mvc.BaseObservable;
import norrolio.common.mvc.IObserver;
import norrolio.common.mvc.ListChangedEventArgs;
import norrolio.common.utils.Inject;
import norrolio.common.utils.Ln;
import norrolio.gameconsole.core.models.Application;

/**
 * The catalog's games, kept in apps.json, the categories in categories.json and each thumbnail in
 * thumb_&lt;id&gt;. Readers get copies; every write is announced with one event per app.
 */
public class AppRepository implements IAppRepository {

	private static final String APPS_FILE = "apps.json";
	private static final String CATEGORIES_FILE = "categories.json";

	private final Context mContext;
	/**
	 * Observers registered here receive the Add and Update events from batchCreate and
	 * batchUpdate.
	 */
	private final BaseObservable<ListChangedEventArgs> mObservable = new BaseObservable<ListChangedEventArgs>(this);
	/**
	 * Null until the first successful read. After that the in-memory list is the working copy and
	 * the file is only written.
	 */
	private List<Application> mApps;
	private List<String> mCategories;

	@Inject
	public AppRepository(Context context) {
		mContext = context;
	}

	/**
	 * Callers must hold the lock, since neither the lazy load nor the returned list is
	 * synchronized. A null from the helper starts an empty list. An IOException leaves mApps null,
	 * so the next call reads the file again.
	 */
	private List<Application> apps() throws IOException {
		if (mApps == null) {
			List<Application> stored = AppRepositoryHelper.readJson(mContext, APPS_FILE,
					new TypeToken<List<Application>>() {}.getType());
			mApps = stored != null ? stored : new ArrayList<Application>();
		}
		return mApps;
	}

	private static Application copy(Application app) {
		// A copy through the stored form, so callers can't change the repository's objects.
		return AppRepositoryHelper.copy(app, Application.class);
	}

	/**
	 * Returns the stored object itself, not a copy, after a linear scan by id.
	 */
	private Application find(long id) throws IOException {
		for (Application app : apps()) {
			if (app.getID() == id)
				return app;
		}
		return null;
	}

	@Override
	public synchronized Application get(long id) throws IOException {
		Application app = find(id);
		return app != null ? copy(app) : null;
	}

	@Override
	public synchronized List<Application> getAll() throws IOException {
		List<Application> all = new ArrayList<Application>();
		for (Application app : apps()) {
			all.add(copy(app));
		}
		return all;
	}

	@Override
	public synchronized int size() throws IOException {
		return apps().size();
	}

	@Override
	public synchronized Application getByPackage(String packageName) throws IOException {
		for (Application app : apps()) {
			// The first app with the package wins. A null argument matches nothing, because
			// equals(null) is false.
			if (app.getPackage() != null && app.getPackage().equals(packageName))
				return copy(app);
		}
		return null;
	}

	@Override
	public synchronized Application getByExternalId(String externalId) throws IOException {
		for (Application app : apps()) {
			if (app.getExternalId() != null && app.getExternalId().equals(externalId))
				return copy(app);
		}
		return null;
	}

	@Override
	public synchronized List<String> getCategories() {
		try {
			if (mCategories == null) {
				List<String> stored = AppRepositoryHelper.readJson(mContext, CATEGORIES_FILE,
						new TypeToken<List<String>>() {}.getType());
				mCategories = stored != null ? stored : new ArrayList<String>();
			}
			// A copy, so callers cannot change the cached list.
			return new ArrayList<String>(mCategories);
		} catch (IOException e) {
			// The error is logged and an empty list returned. mCategories stays null, so a later
			// call tries the read again.
			Ln.e(e, "Can't read categories");
			return new ArrayList<String>();
		}
	}

	@Override
	public synchronized List<Application> getByCategory(String category) {
		List<Application> result = new ArrayList<Application>();
		try {
			for (Application app : apps()) {
				// Membership is by map key, whatever order value the app has in that category.
				if (app.getCategories().containsKey(category))
					result.add(copy(app));
			}
		} catch (IOException e) {
			// A read failure returns the apps collected so far, which is none, since the failure
			// happens before the loop.
			Ln.e(e, "Can't read apps of category %s", category);
		}
		return result;
	}

	@Override
	public synchronized int getCategoriesCount() throws IOException {
		// An unreadable categories file counts as zero, because getCategories turns the error into
		// an empty list.
		return getCategories().size();
	}

	@Override
	public byte[] getThumbnail(long appId) throws IOException {
		return AppRepositoryHelper.readBytes(mContext, "thumb_" + appId);
	}

	@Override
	public synchronized void setCategories(List<String> categories) throws IOException {
		// The file is written first, so if the write throws, the cached list stays as it was.
		AppRepositoryHelper.writeJson(mContext, CATEGORIES_FILE, categories);
		mCategories = new ArrayList<String>(categories);
	}

	@Override
	public void setThumbnail(long appId, byte[] thumbnail) throws IOException {
		AppRepositoryHelper.writeBytes(mContext, "thumb_" + appId, thumbnail);
	}

	@Override
	public Collection<Application> batchCreate(Collection<Application> newItems) throws IOException {
		List<Application> created = new ArrayList<Application>();
		synchronized (this) {
			// New ids continue from the highest stored id. With stored ids 1, 4 and 2, new apps
			// get 5, then 6. An empty store starts at 1.
			long nextId = 1;
			for (Application app : apps()) {
				nextId = Math.max(nextId, app.getID() + 1);
			}
			for (Application app : newItems) {
				// The caller's objects get their ids set. The store keeps copies, and the caller's
				// objects are what gets returned.
				app.setID(nextId++);
				apps().add(copy(app));
				created.add(app);
			}
			// If saving throws, the new apps stay in the in-memory list but no events are sent.
			save();
		}
		for (Application app : created) {
			// Sent after the save and outside the lock, one per app, always with index 0.
			mObservable.notifyObservers(new ListChangedEventArgs(ListChangedEventArgs.Action.Add, 0, app));
		}
		return created;
	}

	@Override
	public void update(Application element) throws IOException {
		// A single update is a batch of one, with the same save and event behavior.
		batchUpdate(Collections.singletonList(element));
	}

	@Override
	public void batchUpdate(Collection<Application> elements) throws IOException {
		List<Application> updated = new ArrayList<Application>();
		synchronized (this) {
			for (Application app : elements) {
				// Unknown ids are logged and skipped; the file is rewritten anyway.
				Application stored = find(app.getID());
				if (stored != null) {
					// indexOf uses Application.equals, which compares ids, so it finds the first
					// entry with this id.
					apps().set(apps().indexOf(stored), copy(app));
					updated.add(app);
				} else {
					Ln.w("update: no app with id %d", app.getID());
				}
			}
			// Same failure rule as batchCreate: the in-memory list is already changed, and no
			// events are sent.
			save();
		}
		for (Application app : updated) {
			mObservable.notifyObservers(new ListChangedEventArgs(ListChangedEventArgs.Action.Update, 0, app));
		}
	}

	private void save() throws IOException {
		// Rewrites the whole list; the callers hold the lock.
		AppRepositoryHelper.writeJson(mContext, APPS_FILE, apps());
	}

	@Override
	public void registerObserver(IObserver<ListChangedEventArgs> observer) {
		mObservable.registerObserver(observer);
	}

	@Override
	public void unregisterObserver(IObserver<ListChangedEventArgs> observer) {
		mObservable.unregisterObserver(observer);
	}
}
