/*
 * A mailslot message with the rank before and after a level-up, the new rank's coin bonus and the
 * mission that caused it, filed under the award category. init registers its type id for this
 * class.
 */
package norrolio.gameconsole.core.models.messages;

import java.util.UUID;

import norrolio.common.components.mailslot.MailslotMessage;

/**
 * Posted when a completed mission raises the player's rank.
 */
public class LevelUpMessage extends MailslotMessage {
	private static final UUID TYPE = UUID.fromString("5f0c2a4e-8b1d-4c7a-9e3f-2d6b7a1c0e03");

	public int FromLevel;
	/**
	 * The level-up dialog matches it against ExperienceLevel.getRank to pick the icon.
	 */
	public int ToLevel;
	public int NewBonusPercent;
	public long MissionIdThatTriggeredLevelUp;

	public static void init() {
		registerMessageType(TYPE, LevelUpMessage.class);
	}

	@Override
	public UUID getType() {
		return TYPE;
	}

	@Override
	public UUID getCategory() {
		return MessageCategories.AWARD_CATEGORY;
	}
}
