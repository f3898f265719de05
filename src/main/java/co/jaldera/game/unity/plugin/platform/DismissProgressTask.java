/*
 * Runs on the UI thread to dismiss the handler's SMS payment progress dialog, and does nothing if
 * the dialog was never created.
 */
package co.jaldera.game.unity.plugin.platform;

/**
 * <p>Title: DismissProgressTask.java</p>
 */
final class DismissProgressTask implements Runnable {

	private SmsPayEventHandler handler;

	DismissProgressTask(SmsPayEventHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.progressDialog != null) {
			handler.progressDialog.dismiss();
		}
	}
}
