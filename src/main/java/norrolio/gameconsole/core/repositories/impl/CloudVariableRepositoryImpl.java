/*
 * Keeps every game's named values in one in-memory map, loaded from storage on first use and
 * written back whole after each store or bulk update. All public methods are synchronized and go
 * through values(), which also creates the game's empty entry on first access.
 */
package norrolio.gameconsole.core.repositories.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import norrolio.common.utils.Inject;
import norrolio.common.utils.Ln;
import norrolio.gameconsole.core.models.Application;
import norrolio.gameconsole.core.repositories.AppRepositoryHelper;
import norrolio.gameconsole.core.repositories.ICloudVariableRepository;

/**
 * The values of every game, kept in cloud_vars.json under the game's external id.
 */
public class CloudVariableRepositoryImpl implements ICloudVariableRepository {

	private static final String VARS_FILE = "cloud_vars.json";

	private final Context mContext;
	private Map<String, Map<String, Float>> mValues;

	@Inject
	public CloudVariableRepositoryImpl(Context context) {
		mContext = context;
	}

	/**
	 * Lazily loads the map; when the file is missing or can't be read, it starts from an empty map
	 * instead of failing. Even a read for an unknown game adds an empty entry under its external
	 * id, and that entry is saved with the next write.
	 */
	private Map<String, Float> values(Application app) {
		if (mValues == null) {
			try {
				mValues = AppRepositoryHelper.readJson(mContext, VARS_FILE,
						new TypeToken<HashMap<String, HashMap<String, Float>>>() {}.getType());
			} catch (IOException e) {
				Ln.e(e, "Can't read cloud values");
			}
			if (mValues == null)
				mValues = new HashMap<String, Map<String, Float>>();
		}
		Map<String, Float> appValues = mValues.get(app.getExternalId());
		if (appValues == null) {
			appValues = new HashMap<String, Float>();
			mValues.put(app.getExternalId(), appValues);
		}
		return appValues;
	}

	@Override
	public synchronized boolean hasCloudValue(Application app, String key) {
		return values(app).containsKey(key);
	}

	@Override
	public synchronized Float queryCloudValue(Application app, String key) {
		Float value = values(app).get(key);
		// Callers that can't be sure a value exists should ask hasCloudValue first.
		if (value == null)
			throw new IllegalArgumentException("No value for key " + key + " in app " + app.getExternalId());
		return value;
	}

	@Override
	public synchronized void storeCloudValue(Application app, String key, float value) {
		values(app).put(key, value);
		save();
	}

	@Override
	public synchronized void bulkUpdate(Application app, Map<String, Float> values) {
		values(app).putAll(values);
		save();
	}

	/**
	 * A failed write is only logged: the in-memory values stay changed, so later reads still see
	 * them.
	 */
	private void save() {
		try {
			AppRepositoryHelper.writeJson(mContext, VARS_FILE, mValues);
		} catch (IOException e) {
			Ln.e(e, "Can't write cloud values");
		}
	}
}
