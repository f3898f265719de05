/*
 * Exit confirmation dialog built from the named layout. Both buttons route to onClick, which
 * always dismisses first. Only the confirm button then calls the exit delegate; the other button
 * just closes the dialog.
 */
package co.jaldera.game.unity.plugin.ui.dialog;

import android.app.Activity;
import android.view.View;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.game.unity.plugin.ui.base.BaseDialog;

import com.yz.game.plugin.open.delegate.GameExitDelegate;

/**
 * 退出游戏的确认框：确认时由 exitDelegate 退出，返回游戏时只关闭
 */
public class DialogExit extends BaseDialog implements View.OnClickListener {

	private final View confirmButton;
	private final GameExitDelegate exitDelegate;

	public DialogExit(Activity activity, GameExitDelegate exitDelegate) {
		super(activity, LDContextHelper.getStyle("DialogPanel"));
		this.exitDelegate = exitDelegate;
		setContentView(LDContextHelper.getLayout("pg_dialog_finish"));
		confirmButton = bindClick("btn_confirm", this);
		bindClick("btn_game", this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		// Compared by identity against the view that bindClick returned for the confirm id.
		if (v == confirmButton) {
			exitDelegate.onExitSuccess(false, null);
		}
	}
}
