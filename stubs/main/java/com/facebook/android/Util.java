// Stand-in for the old Facebook Android SDK's Util: parses a Graph response, turning an
// "error" object into a FacebookError.
package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

public final class Util {

	private Util() {
	}

	public static JSONObject parseJson(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		if (json.has("error")) {
			JSONObject error = json.optJSONObject("error");
			if (error != null) {
				throw new FacebookError(error.optString("message"), error.optString("type"), error.optInt("code"));
			}
			throw new FacebookError(json.optString("error"), "", 0);
		}
		return json;
	}
}
