/*
 * Static helpers that deliver an event to a named Unity GameObject through UnitySendMessage. The
 * enum constant's name is used as the method name, and the joined arguments are the message.
 */
package co.jaldera.game.unity.plugin.util;

import co.jaldera.game.unity.plugin.model.CallbackEvent;

import com.unity3d.player.UnityPlayer;

/**
 * <p>Title: EventDispatcher.java</p>
 * 把事件发给 Unity：UnitySendMessage(对象名, 事件名, 参数以 "|" 连接，没有参数时为空串)
 */
public final class EventDispatcher {

	private EventDispatcher() {
	}

	public static void sendEvent(String gameObjectName, CallbackEvent event) {
		sendToUnity(gameObjectName, event);
	}

	public static void sendEventWithData(String gameObjectName, CallbackEvent event, String itemId, String productName) {
		sendToUnity(gameObjectName, event, itemId, productName);
	}

	public static void sendToUnity(String gameObjectName, CallbackEvent event, Object... args) {
		StringBuilder message = new StringBuilder();
		// A separator goes before every element except the first. For args "42" and "Gold" the
		// message is "42|Gold", and a null element is appended as the text null.
		for (int i = 0; i < args.length; i++) {
			if (i > 0) {
				message.append('|');
			}
			message.append(args[i]);
		}
		UnityPlayer.UnitySendMessage(gameObjectName, event.name(), message.toString());
	}
}
