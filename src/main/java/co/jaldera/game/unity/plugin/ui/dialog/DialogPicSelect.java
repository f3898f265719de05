/*
 * Dialog offering album, camera or cancel, and every tap dismisses it first. Album and camera each
 * start ActTransparent with their matching type constant; cancel starts nothing. Buttons are told
 * apart by reference equality with the views bindClick returned. The activity is kept because
 * ActTransparent is launched from it after the dialog is gone.
 */
package co.jaldera.game.unity.plugin.ui.dialog;

import android.app.Activity;
import android.view.View;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.game.unity.plugin.ui.ActTransparent;
import co.jaldera.game.unity.plugin.ui.base.BaseDialog;

/**
 * 选择头像来源：相册或相机
 */
public class DialogPicSelect extends BaseDialog implements View.OnClickListener {

	private final Activity activity;
	private final View albumButton;
	private final View cameraButton;

	public DialogPicSelect(Activity activity) {
		super(activity, LDContextHelper.getStyle("DialogPanel"));
		this.activity = activity;
		setContentView(LDContextHelper.getLayout("pg_dialog_picselect"));
		albumButton = bindClick("btn_album", this);
		cameraButton = bindClick("btn_camera", this);
		bindClick("btn_cancel", this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v == albumButton) {
			ActTransparent.start(activity, ActTransparent.TYPE_PHOTO);
		} else if (v == cameraButton) {
			ActTransparent.start(activity, ActTransparent.TYPE_CAMERA);
		}
	}
}
