package norrolio.gameconsole.core.repositories;

import java.util.Map;

import norrolio.gameconsole.core.models.Application;

/**
 * Named float values kept per game (game variables, badges, server-controlled variables).
 */
public interface ICloudVariableRepository {

	/**
	 * Check this before queryCloudValue, which throws rather than returning null.
	 */
	boolean hasCloudValue(Application app, String key);

	/** @throws IllegalArgumentException when the game has no value under the key */
	Float queryCloudValue(Application app, String key);

	/**
	 * Values are kept per game, so the same key in two games is two values.
	 */
	void storeCloudValue(Application app, String key, float value);

	/** Stores all the given values at once; the game's other values stay. */
	void bulkUpdate(Application app, Map<String, Float> values);
}
