/*
 * A mutable bean for one rank. The controllers match ranks through getRank, and measure progress
 * between the getRequiredExperience values of the current and next levels.
 */
package norrolio.gameconsole.core.models;

/**
 * A rank read from ranks.json: reached at RequiredExperience XP, it raises coin rewards by
 * BonusPercent.
 */
public class ExperienceLevel {

	private String mName;
	private int mRank;
	/**
	 * The total XP at which this rank starts. Progress bars measure between two of these values.
	 */
	private int mRequiredExperience;
	private String mIconUri;
	private boolean mShowRateUs;
	/**
	 * Percent added to coin rewards while this rank is held; level-up texts show it.
	 */
	private int mBonusPercent;

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public int getRank() {
		return mRank;
	}

	public void setRank(int rank) {
		mRank = rank;
	}

	public int getRequiredExperience() {
		return mRequiredExperience;
	}

	public void setRequiredExperience(int requiredExperience) {
		mRequiredExperience = requiredExperience;
	}

	public String getIconUri() {
		return mIconUri;
	}

	public void setIconUri(String iconUri) {
		mIconUri = iconUri;
	}

	public boolean isShowRateUs() {
		return mShowRateUs;
	}

	public void setShowRateUs(boolean showRateUs) {
		mShowRateUs = showRateUs;
	}

	public int getBonusPercent() {
		return mBonusPercent;
	}

	public void setBonusPercent(int bonusPercent) {
		mBonusPercent = bonusPercent;
	}
}
