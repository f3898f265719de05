/*
 * Posting helpers that tolerate a null handler: with a non-null handler the task is posted as
 * usual, and otherwise it is dropped without error or callback.
 */
package co.jaldera.uikit.ui.base;

import android.os.Handler;

/**
 * <p>Title: LDHandlerProtocolmpl.java</p>
 * 向 Handler 投递任务；Handler 为 null（界面尚未创建或已释放）时丢弃任务
 */
public final class LDHandlerProtocolmpl {

	private LDHandlerProtocolmpl() {
	}

	public static void post(Handler handler, Runnable runnable) {
		if (handler != null) {
			handler.post(runnable);
		}
	}

	public static void postDelayed(Handler handler, Runnable runnable, long delayedTimeInMills) {
		if (handler != null) {
			handler.postDelayed(runnable, delayedTimeInMills);
		}
	}
}
