/*
 * Runnable that opens a web-view dialog on CallbackCenter's activity, showing the given title and
 * loading the given URL.
 */
package co.jaldera.game.unity.plugin;

import co.jaldera.game.unity.plugin.ui.dialog.DialogWebView;

final class ShowWebViewTask implements Runnable {
	private final String title;
	private final String url;
	
	ShowWebViewTask(String title, String url) {
		this.title = title;
		this.url = url;
	}

	public final void run() {
		DialogWebView webView = new DialogWebView(CallbackCenter.getActivity(), title, url);
		webView.show();
	}
}
