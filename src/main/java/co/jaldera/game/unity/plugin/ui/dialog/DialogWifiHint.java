/*
 * Prompt shown before a download when there is no WiFi. Every tap dismisses it. Confirm calls
 * onConfirm; any other button, cancel included, calls onCancel.
 */
package co.jaldera.game.unity.plugin.ui.dialog;

import android.app.Activity;
import android.view.View;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.game.unity.plugin.ui.base.BaseDialog;

/**
 * 没有 WiFi 时下载前的提示：继续下载或取消
 */
public class DialogWifiHint extends BaseDialog implements View.OnClickListener {

	private final View confirmButton;
	private WifiHintListener delegate;

	public DialogWifiHint(Activity activity) {
		super(activity, LDContextHelper.getStyle("DialogPanel"));
		setContentView(LDContextHelper.getLayout("pg_dialog_wifihint"));
		confirmButton = bindClick("btn_confirm", this);
		bindClick("btn_cancel", this);
	}

	public void setDelegate(WifiHintListener delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		// Because of this early return, even cancel gets no callback when setDelegate was never
		// called.
		if (delegate == null) {
			return;
		}
		if (v == confirmButton) {
			delegate.onConfirm();
		} else {
			delegate.onCancel();
		}
	}
}
