/*
 * Network action that uploads the cropped head image. runCore reports the start, reads the file,
 * posts the uid and the Base64 image, and maps the reply onto the listener. Every path ends with
 * exactly one listener outcome, followed by dispatchOnExecuteCompleteEvent.
 */
package co.jaldera.game.unity.plugin.util.image;

import android.util.Base64;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;
import co.jaldera.foundation.action.LDNetworkAction;
import co.jaldera.foundation.utils.extend.LDFileHelper;
import co.jaldera.foundation.utils.extend.LDJsonHelper;
import co.jaldera.foundation.utils.extend.LDRequestParams;
import co.jaldera.foundation.utils.net.LDHttpClient;
import co.jaldera.foundation.utils.net.LDResponseHandle;
import co.jaldera.game.unity.plugin.platform.PlatformSdkProxy;
import co.jaldera.game.unity.plugin.ui.HeadUploadListener;

import org.json.JSONObject;

/**
 * <p>Title: HeadUploader.java</p>
 * 把剪好的头像（PNG 文件）以 Base64 上传到游戏服务器，应答 {"code":1,"url":头像地址}
 */
public final class HeadUploader extends LDNetworkAction {

	private static final String UPLOAD_URL = "http://game.api.example/game/head/upload";

	private final String path;
	private HeadUploadListener listener;

	private HeadUploader(String path) {
		this.path = path;
	}

	public static HeadUploader create(String path) {
		return new HeadUploader(path);
	}

	/**
	 * Set this before the action runs, because runCore calls the listener without a null check.
	 */
	public LDAction setListener(HeadUploadListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public LDAction setDelegate(LDActionDelegate delegate) {
		return this;
	}

	@Override
	protected void runCore() {
		listener.onStart();
		LDRequestParams params = new LDRequestParams();
		params.put("uid", PlatformSdkProxy.getInstance().getUUID());
		byte[] image = LDFileHelper.loadBytesFromLocalSystem(path);
		// A file that can't be read fails at once, without sending a request, but the action still
		// completes.
		if (image == null) {
			listener.onFail();
			dispatchOnExecuteCompleteEvent();
			return;
		}
		// NO_WRAP keeps the Base64 text on one line, without the newline Base64 would otherwise
		// insert every 76 characters.
		params.put("image", Base64.encodeToString(image, Base64.NO_WRAP));
		mRequestHandle = LDHttpClient.post(UPLOAD_URL, params, new LDResponseHandle() {
			public void onCallback(String content) {
				String url = "";
				try {
					JSONObject json = new JSONObject(LDJsonHelper.formatSpecialJson(content));
					// Only code 1 yields the url. Any other code, a missing url or a parse error
					// leaves url empty, which is reported as failure; a reply with code 0, for
					// example, ends in onFail.
					url = json.optInt("code") == 1 ? json.optString("url") : "";
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (url.length() > 0) {
					listener.onSuccess(url);
				} else {
					listener.onFail();
				}
				dispatchOnExecuteCompleteEvent();
			}

			public void onFail() {
				listener.onFail();
				dispatchOnExecuteCompleteEvent();
			}
		});
	}
}
