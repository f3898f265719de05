/*
 * Dialog in the CustomDialog style that shows a title over a WebView, which starts loading the
 * given URL during construction. The close button only dismisses it.
 */
package co.jaldera.game.unity.plugin.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.game.unity.plugin.ui.base.BaseDialog;

/**
 * 网页对话框：标题和网页，关闭按钮
 */
public class DialogWebView extends BaseDialog implements View.OnClickListener {

	public DialogWebView(Activity activity, String title, String url) {
		super(activity, LDContextHelper.getStyle("CustomDialog"));
		setContentView(LDContextHelper.getLayout("pg_dialog_webview"));
		((TextView) findViewById(LDContextHelper.getId("txt_title"))).setText(title);
		bindClick("btn_close", this);
		WebView webView = (WebView) findViewById(LDContextHelper.getId("notice_web"));
		// Setting a plain WebViewClient keeps link navigation inside this WebView rather than
		// handing it to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
