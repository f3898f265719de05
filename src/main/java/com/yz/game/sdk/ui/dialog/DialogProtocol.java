/*
 * Shows a fixed user agreement as inline HTML in a WebView on a panel dialog.
 */
package com.yz.game.sdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import co.jaldera.foundation.utils.extend.LDContextHelper;

/**
 * Shows the user agreement.
 */
public class DialogProtocol extends Dialog implements View.OnClickListener {
	private static final String AGREEMENT = "<html><body><h3>用户协议</h3>"
			+ "<p>注册或登录即表示您同意遵守本平台的各项规则，妥善保管您的账号和密码。</p></body></html>";

	public DialogProtocol(Activity activity) {
		super(activity, android.R.style.Theme_Panel);
		setContentView(LDContextHelper.getLayout("yz_dialog_protocol"));
		// Only the close image is wired to onClick, so onClick dismisses without checking the
		// view.
		findViewById(LDContextHelper.getId("protocol_img_close")).setOnClickListener(this);
		WebView webView = (WebView) findViewById(LDContextHelper.getId("protocol_web_pro"));
		// Loads the string itself with no base URL; the "utf-8" encoding lets its Chinese text
		// render.
		webView.loadDataWithBaseURL(null, AGREEMENT, "text/html", "utf-8", null);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
