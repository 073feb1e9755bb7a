package norrolio.gameconsole.core.models.messages;

import java.util.UUID;

import norrolio.common.components.mailslot.MailslotMessage;

/**
 * Posted when the player reaches a rank that asks for a rating.
 */
public class ShowRateUsMessage extends MailslotMessage {
	/**
	 * getType returns this id and init registers the class under it.
	 */
	private static final UUID TYPE = UUID.fromString("5f0c2a4e-8b1d-4c7a-9e3f-2d6b7a1c0e07");

	/**
	 * The rank the player reached that asks for a rating.
	 */
	public int Level;

	public static void init() {
		registerMessageType(TYPE, ShowRateUsMessage.class);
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
