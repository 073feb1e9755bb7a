/*
 * Holds all missions in a list that is loaded lazily and guarded by the instance lock. Every read
 * hands out a JSON deep copy and every write stores a copy, so no caller shares an object with the
 * cache. Creates and updates write the mission's icon file and then the whole list, and notify
 * observers outside the lock with the missions written.
 */
package norrolio.gameconsole.core.repositories.impl;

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
import norrolio.gameconsole.core.models.Mission;
import norrolio.gameconsole.core.repositories.AppRepositoryHelper;
import norrolio.gameconsole.core.repositories.IMissionRepository;

/**
 * The missions, kept in missions.json, and each icon in mission_icon_&lt;id&gt;. Readers get
 * copies; writes are announced with the written missions.
 */
public class MissionRepositoryImpl implements IMissionRepository {

	private static final String MISSIONS_FILE = "missions.json";

	private final Context mContext;
	private final BaseObservable<ListChangedEventArgs> mObservable = new BaseObservable<ListChangedEventArgs>(this);
	private List<Mission> mMissions;

	@Inject
	public MissionRepositoryImpl(Context context) {
		mContext = context;
	}

	/**
	 * A read failure propagates and leaves the cache null, so the next call tries the file again;
	 * a missing file gives an empty list.
	 */
	private List<Mission> missions() throws IOException {
		if (mMissions == null) {
			List<Mission> stored = AppRepositoryHelper.readJson(mContext, MISSIONS_FILE,
					new TypeToken<List<Mission>>() {}.getType());
			mMissions = stored != null ? stored : new ArrayList<Mission>();
		}
		return mMissions;
	}

	/**
	 * Linear search by id; -1 when no mission has it.
	 */
	private int indexOf(long id) throws IOException {
		List<Mission> missions = missions();
		for (int i = 0; i < missions.size(); i++) {
			if (missions.get(i).getID() == id)
				return i;
		}
		return -1;
	}

	private static Mission copy(Mission mission) {
		return AppRepositoryHelper.copy(mission, Mission.class);
	}

	@Override
	public synchronized Mission get(long id) throws IOException {
		int i = indexOf(id);
		return i >= 0 ? copy(missions().get(i)) : null;
	}

	@Override
	public synchronized Mission get(String gameId, String badgeId) throws IOException {
		// Returns a copy of the first mission that matches both ids.
		for (Mission m : missions()) {
			if (m.getGameId().equals(gameId) && m.getBadgeId().equals(badgeId))
				return copy(m);
		}
		return null;
	}

	@Override
	public synchronized List<Mission> getAll() throws IOException {
		List<Mission> all = new ArrayList<Mission>();
		for (Mission m : missions()) {
			all.add(copy(m));
		}
		return all;
	}

	@Override
	public synchronized int size() throws IOException {
		return missions().size();
	}

	@Override
	public byte[] getMissionIcon(long missionId) throws IOException {
		return AppRepositoryHelper.readBytes(mContext, "mission_icon_" + missionId);
	}

	@Override
	public Collection<Mission> batchCreate(Collection<Mission> newItems) throws IOException {
		List<Mission> created = new ArrayList<Mission>();
		synchronized (this) {
			// Ids continue from the largest stored id, or start at 1 on an empty store: with ids 3
			// and 7 stored, two new missions get 8 and 9. The caller's objects receive their ids
			// and are returned, while the store keeps copies.
			long nextId = 1;
			for (Mission m : missions()) {
				nextId = Math.max(nextId, m.getID() + 1);
			}
			for (Mission m : newItems) {
				m.setID(nextId++);
				if (m.getIcon() != null)
					AppRepositoryHelper.writeBytes(mContext, "mission_icon_" + m.getID(), m.getIcon());
				missions().add(copy(m));
				created.add(m);
			}
			save();
		}
		// Observers are told only after the lock is released, and only when something was created.
		if (!created.isEmpty())
			mObservable.notifyObservers(new ListChangedEventArgs(ListChangedEventArgs.Action.Add, 0, created.size(), created));
		return created;
	}

	@Override
	public void update(Mission element) throws IOException {
		batchUpdate(Collections.singletonList(element));
	}

	@Override
	public void batchUpdate(Collection<Mission> elements) throws IOException {
		List<Mission> updated = new ArrayList<Mission>();
		synchronized (this) {
			for (Mission m : elements) {
				// A mission matched by id replaces the stored entry; a null icon leaves any
				// existing icon file as it is.
				int i = indexOf(m.getID());
				if (i >= 0) {
					if (m.getIcon() != null)
						AppRepositoryHelper.writeBytes(mContext, "mission_icon_" + m.getID(), m.getIcon());
					missions().set(i, copy(m));
					updated.add(m);
				} else {
					// A mission not stored yet (no ID) is written when it is created.
					Ln.w("update: no mission with id %d", m.getID());
				}
			}
			// The list is saved even when no mission matched.
			save();
		}
		if (!updated.isEmpty())
			mObservable.notifyObservers(new ListChangedEventArgs(ListChangedEventArgs.Action.Update, 0, updated.size(), updated));
	}

	private void save() throws IOException {
		// Writes the full in-memory list, so changes kept in memory after an earlier failed save
		// go out too.
		AppRepositoryHelper.writeJson(mContext, MISSIONS_FILE, missions());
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
