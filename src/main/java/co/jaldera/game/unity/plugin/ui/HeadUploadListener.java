/*
 * Turns the uploader's start, success and fail calls into changes on the edit fragment. Success
 * sends the URL before the exit broadcast and then finishes the page. Failure swaps the loading
 * layer for the network error.
 */
package co.jaldera.game.unity.plugin.ui;

import co.jaldera.game.unity.plugin.receiver.UploadHeadEventReceiver;

/**
 * 头像上传的进度：上传中显示加载层；成功后广播头像地址、关闭取图页面和编辑页；失败时显示网络错误，点击重试
 */
public final class HeadUploadListener {

	private final FragHeadEdit fragment;

	HeadUploadListener(FragHeadEdit fragment) {
		this.fragment = fragment;
	}

	public void onStart() {
		fragment.hideError();
		fragment.showLoadingGroup();
	}

	public void onSuccess(String url) {
		fragment.dismissLoadingGroup();
		UploadHeadEventReceiver.sendUploadUrl(url);
		UploadHeadEventReceiver.sendExitBroadcast();
		fragment.finishWithoutAnimation();
	}

	public void onFail() {
		fragment.dismissLoadingGroup();
		fragment.showNetworkError();
	}
}
