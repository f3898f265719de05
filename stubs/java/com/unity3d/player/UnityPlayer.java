/*
 * Stand-in for the Unity engine's player (com.unity3d.player.UnityPlayer), which ships inside the
 * Unity game and is not served by any registry. It holds only the members the plug-in calls: the
 * current activity, a plain view, the lifecycle calls, and UnitySendMessage, which here logs each
 * message and keeps it where a test or the start example can read it.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {

	public static Activity currentActivity;

	/** Every message sent to the game, as "object.method(message)", oldest first. */
	public static final List<String> sentMessages = new ArrayList<String>();

	private final View view;
	private final Bundle settings = new Bundle();
	/** The engine calls this player received, in order, as the engine would see them. */
	public final List<String> calls = new ArrayList<String>();

	public UnityPlayer(ContextWrapper context) {
		if (context instanceof Activity) {
			currentActivity = (Activity) context;
		}
		view = new View(context);
		view.setFocusable(true);
	}

	public static void UnitySendMessage(String gameObject, String method, String message) {
		String entry = gameObject + "." + method + "(" + message + ")";
		Log.i("Unity", "UnitySendMessage " + entry);
		synchronized (sentMessages) {
			sentMessages.add(entry);
		}
	}

	public Bundle getSettings() {
		return settings;
	}

	/**
	 * Only records the call with its GLES mode; unlike Unity's player, it starts no engine or
	 * renderer.
	 */
	public void init(int glesMode, boolean trueColor) {
		calls.add("init " + glesMode);
	}

	public View getView() {
		return view;
	}

	/**
	 * Only records the call; Unity's player would shut its engine down here.
	 */
	public void quit() {
		calls.add("quit");
	}

	public void pause() {
		calls.add("pause");
	}

	public void resume() {
		calls.add("resume");
	}

	public void configurationChanged(Configuration configuration) {
		calls.add("configurationChanged " + configuration.orientation);
	}

	public void windowFocusChanged(boolean hasFocus) {
		calls.add("windowFocusChanged " + hasFocus);
	}

	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		return view.onKeyMultiple(keyCode, repeatCount, event);
	}
}
