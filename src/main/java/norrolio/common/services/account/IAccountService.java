package norrolio.common.services.account;

import java.util.Map;

import norrolio.common.utils.AndroidUtils;

public interface IAccountService {
	/**
	 * Gets account/cloud variable value by key
	 *
	 * @param key
	 * @return Value of cloud variable, or NaN if it wasn't found
	 */
	float getCloudVariable(String key) throws ApplicationNotFoundException;
	/**
	 * Sets cloud variable value for current running app.
	 *
	 * @param key
	 * @param value
	 * @throws ApplicationNotFoundException
	 */
	void setCloudVariable(String key, float value) throws ApplicationNotFoundException;

	/**
	 * Sets multiple cloud variables in the same call
	 *
	 * @param vars
	 */
	void setAllCloudVariables(Map<String, Float> vars) throws ApplicationNotFoundException;

	/**
	 * Unlocks a badge by current game
	 *
	 * @param badgeName
	 */
	void unlockBadge(String badgeName) throws ApplicationNotFoundException;

	/**
	 * Whether a certain badge have been unlocked
	 *
	 * @param badgeName
	 * @return
	 */
	boolean isBadgeUnlocked(String badgeName) throws ApplicationNotFoundException;

	boolean isBadgeEnabled(String badgeName);

	Version getLatestGameVersion();

    boolean isUpdateMandatory();


	ClientUserId getClientUserId();

	/**
	 * Identifies the device user by the kind of id and its value.
	 */
	class ClientUserId {
		final UserIdType mType;
		final String mUserId;

		public enum UserIdType {
			IMSI,
			AndroidId,
			GUID
		}

		public ClientUserId(String userId, UserIdType type) {
			this.mType = type;
			this.mUserId = userId;
		}

		public String getUserId() {
			return mUserId;
		}

		public UserIdType getType() {
			return mType;
		}

		/**
		 * Equal only when both the type and the id match; a null type or id on this object throws.
		 */
		@Override
		public boolean equals(Object o) {
			boolean result = false;

			if (o instanceof ClientUserId && o != null) {
				ClientUserId other = (ClientUserId)o;
				if (mType.equals(other.mType) && mUserId.equals(other.mUserId))
					result = true;
			}

			return result;
		}

		@Override
		public String toString() {
			return AndroidUtils.usFormat("%s - %s", mType, mUserId);
		}

	}

	/**
	 * Public mutable fields; toString gives "major.minor.build", e.g. "1.4.12".
	 */
	class Version {
		public int major;
		public int minor;
		public int build;

		@Override
		public String toString() {
			return AndroidUtils.usFormat("%d.%d.%d",major,minor,build);
		}
	}

}
