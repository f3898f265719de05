/*
 * Two-button prompt that always dismisses first; confirm then opens the security page through
 * FragmentNavigator, and any other click goes to the BackToGameDelegate.
 */
package com.yz.game.sdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.uikit.ui.LDActivity;

import com.yz.game.sdk.ui.FragmentNavigator;

/**
 * Asks a player whose account has neither a bound phone nor a protection question to protect it:
 * confirming opens the security page, cancelling is left to the delegate.
 */
public class DialogSetProtect extends Dialog implements View.OnClickListener {
	private final Activity activity;
	private final View confirmButton;
	/**
	 * Never null: it starts as DEFAULT, and setDelegate swaps a null argument for DEFAULT, so
	 * onClick calls it without a check.
	 */
	private BackToGameDelegate delegate = BackToGameDelegate.DEFAULT;

	public DialogSetProtect(Activity activity) {
		super(activity, LDContextHelper.getStyle("DialogPanel"));
		this.activity = activity;
		setContentView(LDContextHelper.getLayout("sdk_dialog_set_protect"));
		confirmButton = findViewById(LDContextHelper.getId("btn_confirm"));
		confirmButton.setOnClickListener(this);
		findViewById(LDContextHelper.getId("btn_cancel")).setOnClickListener(this);
	}

	public DialogSetProtect setDelegate(BackToGameDelegate delegate) {
		this.delegate = delegate == null ? BackToGameDelegate.DEFAULT : delegate;
		return this;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v == confirmButton) {
			// The activity passed in must be an LDActivity, or this cast throws ClassCastException
			// on confirm.
			FragmentNavigator.showSecurity((LDActivity) activity);
		} else {
			delegate.backToGame();
		}
	}
}
