/*
 * Connection-error dialog with retry and cancel buttons. Each tap dismisses it. onRetry runs only
 * for the retry button and only if setDelegate stored a non-null callback, so without a delegate
 * retry simply closes the dialog.
 */
package co.jaldera.game.unity.plugin.ui.dialog;

import android.app.Activity;
import android.view.View;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.game.unity.plugin.ui.base.BaseDialog;

/**
 * 连接失败的对话框：重试时关闭并回调 onRetry，取消时只关闭
 */
public class DialogRetry extends BaseDialog implements View.OnClickListener {

	private final View retryButton;
	private RetryCallback delegate;

	public DialogRetry(Activity activity) {
		super(activity, LDContextHelper.getStyle("DialogPanel"));
		setContentView(LDContextHelper.getLayout("pg_dialog_error"));
		retryButton = bindClick("btn_retry", this);
		bindClick("btn_cancel", this);
	}

	public void setDelegate(RetryCallback delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v == retryButton && delegate != null) {
			delegate.onRetry();
		}
	}
}
