/*
 * Runnable that builds a notice dialog with the given message on CallbackCenter's activity and
 * shows it.
 */
package co.jaldera.game.unity.plugin;

import co.jaldera.game.unity.plugin.ui.dialog.DialogNotice;

final class ShowNoticeTask implements Runnable {
	
	private final String message;
	ShowNoticeTask(String message) {
		this.message = message;
	}

	public final void run() {
		DialogNotice notice = new DialogNotice(CallbackCenter.getActivity(), message);
		notice.show();
	}
}
