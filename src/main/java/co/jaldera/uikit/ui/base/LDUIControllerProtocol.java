/*
 * Contract for a UI controller such as LDFragment. In that implementation, the shorter httpGet and
 * httpPost overloads pass null for the params or response handler they leave out.
 */
package co.jaldera.uikit.ui.base;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.utils.extend.LDRequestParams;
import co.jaldera.foundation.utils.net.LDResponseHandle;

/**
 * <p>Title: LDUIControllerProtocol.java</p>
 * 界面控制器：执行动作、回到主线程、发请求、提示，release 时停止它发起的一切
 */
public interface LDUIControllerProtocol {

	void release();

	void execute(LDAction action);

	void uiPost(Runnable runnable);

	void uiPostDelayed(Runnable runnable, long delayedTimeInMills);

	void httpGet(String url);

	void httpGet(String url, LDRequestParams params);

	void httpGet(String url, LDRequestParams params, LDResponseHandle responseHandler);

	void httpPost(String url, LDRequestParams params);

	void httpPost(String url, LDRequestParams params, LDResponseHandle responseHandler);

	void showToast(String msg);

	void showToast(int resId);
}
