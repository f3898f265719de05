/*
 * JavaScript bridge for a dialog's web view: when the page calls goback, the dialog is dismissed.
 */
package co.jaldera.game.unity.plugin.ui.dialog;

import android.content.Context;
import android.webkit.JavascriptInterface;

import co.jaldera.game.unity.plugin.ui.base.BaseDialog;

public class WebAppInterface {
    private Context context;
    private BaseDialog dialog;
    public WebAppInterface(BaseDialog dialog, Context context) {
    	this.dialog = dialog;
    }
    

    /**
     * On newer Android versions, only methods carrying this annotation can be reached from page
     * scripts.
     */
    @JavascriptInterface
    public void goback(String url) {
    	dialog.dismiss();
    }
}
