/*
 * Runnable that registers the head-upload receiver, records the Unity object name for later URL
 * events, then shows the picture-selection dialog.
 */
package co.jaldera.game.unity.plugin;

import co.jaldera.game.unity.plugin.ui.dialog.DialogPicSelect;

final class PicSelectTask implements Runnable {
	
	private final String gameObjectName;
	
	PicSelectTask(String gameObjectName) {
		this.gameObjectName = gameObjectName;
	}
	
	public final void run() {
		CallbackCenter.registUploadHeadReceiver();
		CallbackCenter.headGameObjectName = gameObjectName;
		DialogPicSelect dialog = new DialogPicSelect(CallbackCenter.getActivity());
		dialog.show();
	}
}
