package norrolio.gameconsole.core.models.messages;

import java.util.UUID;

/**
 * Mailslot categories of the console's messages.
 */
public class MessageCategories {
	/**
	 * Every console message class returns this id from getCategory.
	 */
	public static final UUID AWARD_CATEGORY = UUID.fromString("5f0c2a4e-8b1d-4c7a-9e3f-2d6b7a1c0e01");
}
