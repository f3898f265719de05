/*
 * Shows short toasts with the application Context, routing each call onto the main thread because
 * a Toast must be built on a Looper thread.
 */
package co.jaldera.foundation.utils.extend;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * <p>Title: LDToastHelper.java</p>
 * 显示短提示，任何线程都可以调用
 */
public final class LDToastHelper {

	private LDToastHelper() {
	}

	public static void show(final String msg) {
		runOnMainThread(new Runnable() {
			public void run() {
				Toast.makeText(LDContextHelper.getContext(), msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void show(final int resId) {
		runOnMainThread(new Runnable() {
			public void run() {
				Toast.makeText(LDContextHelper.getContext(), resId, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private static void runOnMainThread(Runnable runnable) {
		// On the main thread the toast is shown at once; from any other thread it is posted and
		// shown later.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}
}
