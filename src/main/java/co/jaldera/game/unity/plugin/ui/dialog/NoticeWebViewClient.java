/*
 * WebViewClient for the notice dialog. After each finished page load it lets the default handling
 * run, then sets the notice's loadingGroup to GONE.
 */
package co.jaldera.game.unity.plugin.ui.dialog;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hides the notice's loading animation once its page has loaded.
 */
final class NoticeWebViewClient extends WebViewClient {

	private final DialogNotice notice;

	NoticeWebViewClient(DialogNotice notice) {
		this.notice = notice;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		notice.loadingGroup.setVisibility(View.GONE);
	}
}
