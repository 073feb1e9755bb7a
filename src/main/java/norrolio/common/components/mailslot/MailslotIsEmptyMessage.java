/*
 * Internal marker message with a fixed type UUID. getCategory throws, so this message cannot be
 * used anywhere a category is read.
 */
package norrolio.common.components.mailslot;

import java.util.UUID;

public final class MailslotIsEmptyMessage extends MailslotMessage {

	private static final UUID MESSAGE_TYPE = UUID.fromString("e998989a-f8d7-4b54-96e7-3caa23dffd34");
	
	@Override
	public UUID getType() {
		return MESSAGE_TYPE;
	}

	@Override
	public UUID getCategory() {
		throw new IllegalStateException("getCategory() should not be called from this internal message");
	}
}
