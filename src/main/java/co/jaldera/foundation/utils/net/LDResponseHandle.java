/*
 * Callback pair for one request. Subclasses implement both methods, and response lets boolean
 * answers travel through the same onCallback path.
 */
package co.jaldera.foundation.utils.net;

/**
 * <p>Title: LDResponseHandle.java</p>
 * 请求的回调：onCallback 收到完整的响应文本，onFail 表示网络错误或非 2xx 响应
 */
public abstract class LDResponseHandle {

	public LDResponseHandle() {
	}

	public abstract void onCallback(String content);

	public abstract void onFail();

	/** 是或否的回答（如是否已绑定手机），以文本 "true" 或 "false" 交给 onCallback */
	public void response(boolean result) {
		onCallback(String.valueOf(result));
	}
}
