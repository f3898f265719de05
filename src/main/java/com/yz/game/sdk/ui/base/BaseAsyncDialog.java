/*
 * Gives a dialog its own LDActionPool for requests and a main-looper handler that exists only from
 * show to dismiss; results reach the UI through uiPost, which passes whatever handler is current
 * at that moment.
 */
package com.yz.game.sdk.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionPool;
import co.jaldera.foundation.utils.extend.LDToastHelper;
import co.jaldera.uikit.ui.base.LDHandlerProtocolmpl;

/**
 * A dialog that runs requests and posts their results to the UI thread. Dismissing it cancels its
 * requests and drops the results still to come.
 */
public class BaseAsyncDialog extends Dialog {
	private final LDActionPool actionPool = LDActionPool.allocPool();
	/**
	 * Volatile so that the assignment in show or dismiss is seen by any thread that calls uiPost;
	 * it is null before show and after dismiss.
	 */
	private volatile Handler handler;

	public BaseAsyncDialog(Activity activity, int theme) {
		super(activity, theme);
	}

	public void execute(LDAction action) {
		if (action != null) {
			actionPool.addAction(action);
		}
	}

	public void uiPost(Runnable runnable) {
		LDHandlerProtocolmpl.post(handler, runnable);
	}

	public void showToast(String msg) {
		LDToastHelper.show(msg);
	}

	public void showToast(int resId) {
		LDToastHelper.show(resId);
	}

	@Override
	public void show() {
		handler = new Handler(Looper.getMainLooper());
		super.show();
	}

	@Override
	public void dismiss() {
		handler = null;
		// Cancels the pool's requests that are still running before the window closes.
		actionPool.release();
		super.dismiss();
	}
}
