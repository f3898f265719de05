/*
 * Update prompt. Its content text joins a labelled string resource with the model's text, and the
 * confirm button opens a DialogDownload for the model's update info.
 */
package co.jaldera.game.unity.plugin.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.game.unity.plugin.model.UpdateModel;
import co.jaldera.game.unity.plugin.ui.base.BaseDialog;

/**
 * 新版本的提示：显示更新内容，更新时打开下载对话框
 */
public class DialogUpdate extends BaseDialog implements View.OnClickListener {

	private final Activity activity;
	private final UpdateModel model;
	private final View updateButton;
	private DownloadDelegate downloadDelegate;

	public DialogUpdate(Activity activity, UpdateModel model) {
		super(activity, LDContextHelper.getStyle("DialogPanel"));
		this.activity = activity;
		this.model = model;
		setContentView(LDContextHelper.getLayout("pg_dialog_update"));
		TextView content = (TextView) findViewById(LDContextHelper.getId("txt_content"));
		// getString here takes the resource id returned by the name lookup. The model text is
		// appended directly after the label, with no separator added.
		content.setText(getString(LDContextHelper.getString("label_update_content")) + model.getText());
		updateButton = bindClick("btn_confirm", this);
		bindClick("btn_cancel", this);
	}

	/** 下载对话框的回调 */
	public void setDownloadDialogDelegate(DownloadDelegate delegate) {
		this.downloadDelegate = delegate;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v == updateButton) {
			// Dismisses before opening the download dialog. The delegate passed on is whatever
			// setDownloadDialogDelegate stored, or null if it was never called, so set it before
			// the user can tap.
			new DialogDownload(activity, model.toUpdateInfo()).setDelegate(downloadDelegate).show();
		}
	}
}
