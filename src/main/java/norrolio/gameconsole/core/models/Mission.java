/*
 * A mutable bean for one mission, holding its texts, XP and coin rewards, status flags and an icon
 * field marked transient. equals compares every other field. hashCode uses only the game and badge
 * ids, which are part of equals, so equal missions always share a hash. The creation date is held
 * as epoch milliseconds and wrapped in a fresh Date on each read.
 */
package norrolio.gameconsole.core.models;

import java.util.Arrays;
import java.util.Date;

/**
 * A mission of a game: unlocking the badge BadgeId in the game GameId (the app's external id) gives
 * Xp and Coins.
 */
public class Mission {

	private long mID;
	/**
	 * Matched against Application.getExternalId by the game page's mission filter.
	 */
	private String mGameId;
	private String mBadgeId;
	private String mTitle;
	private String mBeforeDesc;
	private String mAfterDesc;
	private String mAwardDialogTitle;
	private String mAwardDialogSubtitle;
	private String mAwardDialogDescription;
	/**
	 * Epoch milliseconds, or null when unset.
	 */
	private Long mCreationDate;
	private int mXp;
	private int mCoins;
	private int mSortOrder;
	private boolean mCompleted;
	private boolean mDeprecated;
	private boolean mIsClientNeeedToUpdateImages;
	/** Kept apart from the stored fields; the repository stores it on its own. */
	private transient byte[] mIcon;

	public Mission() {
	}

	public long getID() {
		return mID;
	}

	public void setID(long id) {
		mID = id;
	}

	public String getGameId() {
		return mGameId;
	}

	public void setGameId(String gameId) {
		mGameId = gameId;
	}

	public String getBadgeId() {
		return mBadgeId;
	}

	public void setBadgeId(String badgeId) {
		mBadgeId = badgeId;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public String getBeforeDesc() {
		return mBeforeDesc;
	}

	public void setBeforeDesc(String beforeDesc) {
		mBeforeDesc = beforeDesc;
	}

	public String getAfterDesc() {
		return mAfterDesc;
	}

	public void setAfterDesc(String afterDesc) {
		mAfterDesc = afterDesc;
	}

	public String getAwardDialogTitle() {
		return mAwardDialogTitle;
	}

	public void setAwardDialogTitle(String awardDialogTitle) {
		mAwardDialogTitle = awardDialogTitle;
	}

	public String getAwardDialogSubtitle() {
		return mAwardDialogSubtitle;
	}

	public void setAwardDialogSubtitle(String awardDialogSubtitle) {
		mAwardDialogSubtitle = awardDialogSubtitle;
	}

	public String getAwardDialogDescription() {
		return mAwardDialogDescription;
	}

	public void setAwardDialogDescription(String awardDialogDescription) {
		mAwardDialogDescription = awardDialogDescription;
	}

	public Date getCreationDate() {
		// A fresh Date each call, so callers cannot change the stored time through it.
		return mCreationDate != null ? new Date(mCreationDate) : null;
	}

	public void setCreationDate(Date creationDate) {
		mCreationDate = creationDate != null ? creationDate.getTime() : null;
	}

	public int getXp() {
		return mXp;
	}

	public void setXp(int xp) {
		mXp = xp;
	}

	public int getCoins() {
		return mCoins;
	}

	public void setCoins(int coins) {
		mCoins = coins;
	}

	public int getSortOrder() {
		return mSortOrder;
	}

	public void setSortOrder(int sortOrder) {
		mSortOrder = sortOrder;
	}

	public boolean isCompleted() {
		return mCompleted;
	}

	public void setCompleted(boolean completed) {
		mCompleted = completed;
	}

	public boolean isDeprecated() {
		return mDeprecated;
	}

	public void setDeprecated(boolean deprecated) {
		mDeprecated = deprecated;
	}

	public boolean getIsClientNeeedToUpdateImages() {
		return mIsClientNeeedToUpdateImages;
	}

	public void setIsClientNeeedToUpdateImages(boolean value) {
		mIsClientNeeedToUpdateImages = value;
	}

	public byte[] getIcon() {
		return mIcon;
	}

	public void setIcon(byte[] icon) {
		mIcon = icon;
	}

	/** Compares every stored field (not the icon), so a server change shows as inequality. */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof Mission))
			return false;
		Mission m = (Mission) o;
		// Primitives are compared directly. The nullable objects go through Arrays.equals, which
		// counts two nulls as equal.
		return mID == m.mID && mXp == m.mXp && mCoins == m.mCoins && mSortOrder == m.mSortOrder
				&& mCompleted == m.mCompleted && mDeprecated == m.mDeprecated
				&& mIsClientNeeedToUpdateImages == m.mIsClientNeeedToUpdateImages
				&& Arrays.equals(new Object[]{mGameId, mBadgeId, mTitle, mBeforeDesc, mAfterDesc,
						mAwardDialogTitle, mAwardDialogSubtitle, mAwardDialogDescription, mCreationDate},
						new Object[]{m.mGameId, m.mBadgeId, m.mTitle, m.mBeforeDesc, m.mAfterDesc,
						m.mAwardDialogTitle, m.mAwardDialogSubtitle, m.mAwardDialogDescription, m.mCreationDate});
	}

	/** Stable while a mission sits in a set: only the identifying fields. */
	@Override
	public int hashCode() {
		// Changing the game or badge id while a mission is in a hash set or is a map key leaves it
		// under its old hash. Two missions with the same ids but different titles share a hash yet
		// are unequal, which hash collections allow.
		return Arrays.hashCode(new Object[]{mGameId, mBadgeId});
	}

	@Override
	public String toString() {
		// The completed marker is added only when the flag is true.
		return "Mission[" + mID + ", " + mGameId + "/" + mBadgeId + ", " + mTitle + (mCompleted ? ", completed" : "") + "]";
	}
}
