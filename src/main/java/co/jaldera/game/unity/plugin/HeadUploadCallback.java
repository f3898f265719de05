/*
 * Head-edit delegate that forwards an uploaded avatar image URL to the named Unity object as a
 * NewHeadUpload event through EventDispatcher.
 */
package co.jaldera.game.unity.plugin;

import co.jaldera.game.unity.plugin.model.CallbackEvent;
import co.jaldera.game.unity.plugin.photo.EditHeadEventDelegate;
import co.jaldera.game.unity.plugin.util.EventDispatcher;

final class HeadUploadCallback implements EditHeadEventDelegate {

    /**
     * Unity game object that receives the upload event.
     */
    private final String gameObjectName;

    
    HeadUploadCallback(String gameObjectName) {
		this.gameObjectName = gameObjectName;
	}
    
	public final void onHeadUploaded(String imageUrl) {
		
		EventDispatcher.sendToUnity(gameObjectName, CallbackEvent.NewHeadUpload, imageUrl);
	}

}
