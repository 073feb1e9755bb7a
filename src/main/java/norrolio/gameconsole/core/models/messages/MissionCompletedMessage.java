package norrolio.gameconsole.core.models.messages;

import java.util.UUID;

import norrolio.common.components.mailslot.MailslotMessage;

/**
 * Posted when a mission is completed, with the rank and coin bonus after its reward.
 */
public class MissionCompletedMessage extends MailslotMessage {
	/**
	 * getType returns this id and init registers the class under it.
	 */
	private static final UUID TYPE = UUID.fromString("5f0c2a4e-8b1d-4c7a-9e3f-2d6b7a1c0e04");

	/**
	 * The completed dialog looks this up; when no mission is found, it shows generic texts.
	 */
	public long MissionId;
	/**
	 * Shown in the dialog's coin bonus text.
	 */
	public int BonusPercent;
	public int CurrentLevel;

	public static void init() {
		registerMessageType(TYPE, MissionCompletedMessage.class);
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
