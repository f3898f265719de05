/*
 * Dialog that only shows the named loading layout in the DialogPanel style. It has no buttons or
 * callbacks, so whoever shows it must dismiss it.
 */
package co.jaldera.game.unity.plugin.ui.dialog;

import android.app.Activity;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.game.unity.plugin.ui.base.BaseDialog;

/**
 * 加载中的对话框
 */
public class DialogLoading extends BaseDialog {

	public DialogLoading(Activity activity) {
		super(activity, LDContextHelper.getStyle("DialogPanel"));
		setContentView(LDContextHelper.getLayout("pg_dialog_loading"));
	}
}
