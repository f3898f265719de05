/*
 * Handler that opens the platform share screen from CallbackCenter's activity on any message,
 * using the title, text, URL and image URL fixed at construction.
 */
package co.jaldera.game.unity.plugin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import co.jaldera.game.unity.plugin.platform.PlatformSdkProxy;

final class ShareHandler extends Handler {
	private final String shareTitle;
	private final String shareText;
	private final String shareUrl;
	private final String shareImageUrl;
	
	ShareHandler(Looper looper, String shareTitle, String shareText, String shareUrl, String shareImageUrl) {
		super(looper);
		this.shareTitle = shareTitle;
		this.shareText = shareText;
		this.shareUrl = shareUrl;
		this.shareImageUrl = shareImageUrl;
	}
	
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// openShare takes the image URL before the page URL, which is the reverse of the
		// constructor's order.
		PlatformSdkProxy.getInstance().openShare(CallbackCenter.getActivity(), shareTitle, shareText, shareImageUrl, shareUrl);
	}
}
