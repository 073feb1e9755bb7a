/*
 * A mutable bean for one game in the console's catalog. equals and hashCode use only mID, so two
 * copies that share an ID compare equal even when other fields differ. The last-used date and the
 * APK location are held as a Long and a String and converted on every get and set. Per-category
 * sort orders sit in a map, and getSortOrder(category) puts apps outside a category after the
 * others.
 */
package norrolio.gameconsole.core.models;

import android.net.Uri;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The console's model of a game in the catalog (not android.app.Application). Identity is the
 * repository ID.
 */
public class Application {

	public enum State {
		Remote,
		Downloaded,
		Installed
	}

	private long mID;
	private String mName;
	private String mPackage;
	private String mExternalId;
	private String mDescription;
	/**
	 * A new app starts remote, market-hosted, free, viewable and not new.
	 */
	private State mState = State.Remote;
	private boolean mMarketApp = true;
	private boolean mFree = true;
	private boolean mNew;
	private boolean mViewable = true;
	/**
	 * Epoch milliseconds, or null when no date is set.
	 */
	private Long mLastUsed;
	private String mAPKPath;
	private int mSortOrder;
	/** Category name to the app's sort order inside that category. */
	private Map<String, Integer> mCategories = new HashMap<String, Integer>();

	public Application() {
	}

	public long getID() {
		return mID;
	}

	public void setID(long id) {
		mID = id;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public String getPackage() {
		return mPackage;
	}

	public void setPackage(String packageName) {
		mPackage = packageName;
	}

	public String getExternalId() {
		return mExternalId;
	}

	public void setExternalId(String externalId) {
		mExternalId = externalId;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String description) {
		mDescription = description;
	}

	public State getState() {
		return mState;
	}

	public void setState(State state) {
		mState = state;
	}

	public boolean isMarketApp() {
		return mMarketApp;
	}

	public void setMarketApp(boolean marketApp) {
		mMarketApp = marketApp;
	}

	/**
	 * Boxes a primitive field, so the result is never null.
	 */
	public Boolean isFree() {
		return mFree;
	}

	public void setFree(boolean free) {
		mFree = free;
	}

	public Boolean isNew() {
		return mNew;
	}

	public void setNew(boolean isNew) {
		mNew = isNew;
	}

	public void setViewable(boolean viewable) {
		mViewable = viewable;
	}

	/**
	 * A fresh Date on each call, so changing the returned object does not change the app.
	 */
	public Date getLastUsed() {
		return mLastUsed != null ? new Date(mLastUsed) : null;
	}

	public void setLastUsed(Date lastUsed) {
		mLastUsed = lastUsed != null ? lastUsed.getTime() : null;
	}

	public Uri getAPKPath() {
		return mAPKPath != null ? Uri.parse(mAPKPath) : null;
	}

	public void setAPKPath(Uri apkPath) {
		mAPKPath = apkPath != null ? apkPath.toString() : null;
	}

	public int getSortOrder() {
		return mSortOrder;
	}

	public void setSortOrder(int sortOrder) {
		mSortOrder = sortOrder;
	}

	/** The sort order inside the given category; apps outside it go last. */
	public int getSortOrder(String category) {
		Integer order = mCategories.get(category);
		// 1 073 741 823: above ordinary category orders, so such apps sort after them, and still
		// far from int overflow if an offset is added.
		return order != null ? order : Integer.MAX_VALUE / 2;
	}

	public Map<String, Integer> getCategories() {
		// Returns the live map, so a caller's changes change this app.
		return mCategories;
	}

	@Override
	public boolean equals(Object o) {
		// Only IDs are compared, so two unsaved apps, both with ID 0, are equal.
		return o instanceof Application && ((Application) o).mID == mID;
	}

	@Override
	public int hashCode() {
		// The same folding of the long into an int as Long.hashCode, consistent with equals on
		// mID.
		return (int) (mID ^ (mID >>> 32));
	}

	@Override
	public String toString() {
		return "Application[" + mID + ", " + mExternalId + ", " + mPackage + ", " + mState + "]";
	}
}
