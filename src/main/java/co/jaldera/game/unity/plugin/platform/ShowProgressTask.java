/*
 * Runs on the UI thread to show a non-cancelable payment progress dialog. It creates the dialog on
 * first use from the handler's weakly held activity and reuses the same dialog on later runs.
 */
package co.jaldera.game.unity.plugin.platform;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * <p>Title: ShowProgressTask.java</p>
 */
final class ShowProgressTask implements Runnable {

	private SmsPayEventHandler handler;

	ShowProgressTask(SmsPayEventHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.progressDialog == null) {
			handler.progressDialog = new ProgressDialog((Context) handler.activityRef.get());
			handler.progressDialog.setMessage("支付中，请稍后...");
			handler.progressDialog.setCancelable(false);
		}
		handler.progressDialog.show();
	}
}
