/*
 * Lets the player pick one of three operator card rows; each click dismisses the dialog and maps
 * the tapped row to a PayType for the delegate.
 */
package com.yz.game.sdk.ui.dialog;

import android.app.Dialog;
import android.view.View;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.uikit.ui.LDActivity;

import com.yz.game.sdk.model.PayType;

/**
 * A picker of the three operators' phone cards. The chosen type is passed to the delegate.
 */
public class DialogPhoneCard extends Dialog implements View.OnClickListener {
	private PhoneCardPickListener delegate;
	private final View mobileItem;
	private final View unicomItem;

	public DialogPhoneCard(LDActivity activity) {
		super(activity, LDContextHelper.getStyle("DialogPanel"));
		setContentView(LDContextHelper.getLayout("sdk_dialog_phonecardtype"));
		mobileItem = findViewById(LDContextHelper.getId("layout_chinamobile"));
		mobileItem.setOnClickListener(this);
		unicomItem = findViewById(LDContextHelper.getId("layout_cinanuion"));
		unicomItem.setOnClickListener(this);
		findViewById(LDContextHelper.getId("layout_chinatelecom")).setOnClickListener(this);
	}

	/**
	 * Returns this so the call can be chained after the constructor and before show.
	 */
	public DialogPhoneCard setDelegate(PhoneCardPickListener delegate) {
		this.delegate = delegate;
		return this;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (delegate != null) {
			// Any view that is neither the mobile row nor the unicom row counts as telecom; with
			// no delegate set, the pick is dropped after the dialog is dismissed.
			delegate.onPickPhoneCard(v == mobileItem ? PayType.ChinaMobile : v == unicomItem ? PayType.ChinaUnicom
					: PayType.ChinaTelecom);
		}
	}
}
