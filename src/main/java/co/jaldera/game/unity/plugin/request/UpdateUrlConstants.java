/*
 * Holds the update endpoint address in a class that has no instances.
 */
package co.jaldera.game.unity.plugin.request;

/**
 * <p>Title: UpdateUrlConstants.java</p>
 */
final class UpdateUrlConstants {

	private static String UPDATE_URL = "http://game.api.example/game/update";

	private UpdateUrlConstants() {
	}

}
