/*
 * Any editor action on that field calls onSubmitButtonClicked; returning false leaves it
 * unconsumed, so the TextView's default handling still runs.
 */
package com.yz.game.sdk.ui;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action on the last password field submits, as the button does.
 */
final class ModifyPwdEditorListener implements TextView.OnEditorActionListener {
	private FragModifyPwd fragment;

	ModifyPwdEditorListener(FragModifyPwd fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		fragment.onSubmitButtonClicked();
		return false;
	}
}
