/*
 * Base for messages sent as UTF-8 JSON. serialize writes the subclass fields with Gson and adds a
 * "__type" property holding the subclass's type UUID. deserialize reads "__type" back, looks up
 * the class that a subclass registered for that UUID through registerMessageType, and has Gson
 * build an instance of it. A type that was never registered cannot be deserialized. Every decoding
 * failure returns null instead of throwing.
 */
package norrolio.common.components.mailslot;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import norrolio.common.utils.Ln;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MailslotMessage {
	/**
	 * Shared registry from type UUID to class; registering the same UUID again replaces the
	 * earlier class.
	 */
	private static final Map<UUID, Class<?>> MESSAGE_TYPES = new HashMap<UUID, Class<?>>();

	public abstract UUID getType();

	public abstract UUID getCategory();

	protected static final void registerMessageType(UUID type, Class<?> clazz) {
		MESSAGE_TYPES.put(type, clazz);
	}

	/**
	 * Returns null only if UTF-8 encoding fails.
	 */
	public byte[] serialize() {
		byte[] messageData = null;
		Gson gson = new Gson();
		try {
			JsonObject jsonObject = gson.toJsonTree(this).getAsJsonObject();
			jsonObject.addProperty("__type", getType().toString());

			messageData = jsonObject.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e1) {}

		return messageData;
	}

	/**
	 * Returns null for undecodable bytes, invalid JSON, a missing or malformed "__type", or an
	 * unregistered type.
	 */
	public static MailslotMessage deserialize(byte[] rawData) {
		String strData;
		
		try {
			strData = new String(rawData, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			Ln.w("Invalid message serialization");
			return null;
		}
		Gson gson = new Gson();
		JSONObject jObject;

		try {
			jObject = new JSONObject(strData);
		} catch (JSONException e) {
			Ln.w("Invalid JSON: %s", e);
			e.printStackTrace();
			return null;
		}

		UUID msgType;
		try {
			msgType = UUID.fromString(jObject.getString("__type"));
		} catch (Exception ex) {
			Ln.w("Cannot retrieve message type: %s", ex);
			ex.printStackTrace();
			return null;
		}
		
		if (!MESSAGE_TYPES.containsKey(msgType)) {
			Ln.w("Unknown message type: %s", msgType.toString());
			return null;
		}

		// Gson parses the original string into the registered class; the cast assumes that class
		// extends MailslotMessage.
		MailslotMessage message = (MailslotMessage) gson.fromJson(strData, MESSAGE_TYPES.get(msgType));
		
		return message;
	}
}
