/*
 * Loads a URL into a WebView with JavaScript enabled and shows an animated loading indicator in
 * the meantime. Page scripts can call YZTool.goback to close the dialog through WebAppInterface.
 * NoticeWebViewClient receives this dialog so it can react to page events.
 */
package co.jaldera.game.unity.plugin.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.game.unity.plugin.ui.base.BaseDialog;

/**
 * Dialog that shows a notice page in a web view.
 */
public class DialogNotice extends BaseDialog{	
    WebView webView;
    View loadingGroup;
	private View loadingImage;
	
	private Context context = null;
	private String url = "";

	public DialogNotice(Activity activity,String url) {
		super(activity, LDContextHelper.getStyle("CustomDialog"));
		this.context = activity;
		this.url = url;
		setContentView(LDContextHelper.getLayout("pg_dialog_notice"));
		initViews();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initViews(){
		webView = (WebView)findViewById(LDContextHelper.getId("notice_web"));
		loadingGroup = findViewById(LDContextHelper.getId("group_loading"));
		
        //loading
        loadingImage = findViewById(LDContextHelper.getId("img_loading"));
        // The loading image's background must be an AnimationDrawable, or this cast throws. The
        // animation is started only if it is not already running.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage
                .getBackground();
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }
        
        // Enable JavaScript and expose the YZTool bridge to the page
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // The bridge is registered before loadUrl so that it is present for the first page loaded.
        webView.addJavascriptInterface(new WebAppInterface(this, context), "YZTool");
        webView.setWebViewClient(new NoticeWebViewClient(this));
        webView.loadUrl(url);
	}	    
}
