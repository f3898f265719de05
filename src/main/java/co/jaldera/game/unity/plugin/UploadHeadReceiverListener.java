package co.jaldera.game.unity.plugin;

import co.jaldera.game.unity.plugin.model.CallbackEvent;
import co.jaldera.game.unity.plugin.receiver.UploadCallback;
import co.jaldera.game.unity.plugin.util.EventDispatcher;

final class UploadHeadReceiverListener implements UploadCallback {

	public final void onExitPage() {
		CallbackCenter.unregistUploadHeadReceiver();
	}

	public final void onUrlReceived(String url) {
		// headGameObjectName holds the Unity object name set by PicSelectTask; while it is null,
		// received URLs are dropped.
		if (CallbackCenter.headGameObjectName != null) {
			EventDispatcher.sendToUnity(CallbackCenter.headGameObjectName, CallbackEvent.NewHeadUpload, url);
		}
	}
}
