/*
 * Carries head-upload events inside the app as broadcasts. The static senders build intents
 * limited to this package, and a registered instance forwards them to its listener: uploadAction
 * with its url goes to onUrlReceived, and exitAction goes to onExitPage. The listener starts as
 * NO_OP and setListener(null) restores NO_OP, so onReceive works before a listener is set and
 * after it is cleared.
 */
package co.jaldera.game.unity.plugin.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import co.jaldera.foundation.utils.extend.LDContextHelper;

/**
 * 上传头像事件接收器
 */
public class UploadHeadEventReceiver extends BaseDynamicReceiver {

	/**
	 * The senders and createIntentFilter must use these same action strings.
	 */
	private final static String uploadAction = "action_upload_head";
	private final static String exitAction = "action_exit_upload_head_page";
	private final static String urlExtra = "url";

	private UploadCallback listener = UploadCallback.NO_OP;

	/**
	 * 创建上传头像事件接收器
	 * @return UploadHeadEventReceiver实例
	 */
	public static UploadHeadEventReceiver create() {
		return new UploadHeadEventReceiver();
	}

	/**
	 * 广播上传头像的url，url为空时不发送
	 *
	 * @param url
	 *            上传头像的url
	 */
	public static void sendUploadUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			Intent intent = new Intent();
			intent.setAction(uploadAction);
			// setPackage limits delivery to this app's own receivers.
			intent.setPackage(LDContextHelper.getContext().getPackageName());
			intent.putExtra(urlExtra, url);
			LDContextHelper.getContext().sendBroadcast(intent);
		}
	}

	/**
	 * 发送退出上传头像页面的广播
	 */
	public static void sendExitBroadcast() {
		Intent intent = new Intent();
		intent.setAction(exitAction);
		intent.setPackage(LDContextHelper.getContext().getPackageName());
		LDContextHelper.getContext().sendBroadcast(intent);
	}

	private void dispatchUrl(Intent intent) {
		String url = intent.getStringExtra(urlExtra);
		System.out.println("url" + url);
		// url is null when the intent has no url extra.
		listener.onUrlReceived(url);
	}

	private void exitPage() {
		listener.onExitPage();
	}

	@Override
	protected final IntentFilter createIntentFilter() {

		IntentFilter filter = new IntentFilter();
		filter.addAction(uploadAction);
		filter.addAction(exitAction);

		return filter;
	}

	/**
	 * 设置上传头像页面的监听器（回调接口）
	 *
	 * @param listener
	 *            UploadCallback，为null时使用空实现
	 */
	public final void setListener(UploadCallback listener) {
		if (listener == null) {
			this.listener = UploadCallback.NO_OP;
		} else {
			this.listener = listener;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Intents with a null or empty action are ignored.
		if (TextUtils.isEmpty(action))
			return;
		// Actions are matched without regard to case.
		if (action.equalsIgnoreCase(uploadAction)) {
			dispatchUrl(intent);
		} else if (action.equalsIgnoreCase(exitAction)) {
			exitPage();
		}
	}

}
