/*
 * A mailslot message carrying the id of a changed mission, filed under the award category. init
 * registers its type id for this class through the base class.
 */
package norrolio.gameconsole.core.models.messages;

import java.util.UUID;

import norrolio.common.components.mailslot.MailslotMessage;

/**
 * Posted when a sync changes a stored mission.
 */
public class MissionUpdatedMessage extends MailslotMessage {
	private static final UUID TYPE = UUID.fromString("5f0c2a4e-8b1d-4c7a-9e3f-2d6b7a1c0e05");

	public long MissionId;

	public static void init() {
		registerMessageType(TYPE, MissionUpdatedMessage.class);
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
