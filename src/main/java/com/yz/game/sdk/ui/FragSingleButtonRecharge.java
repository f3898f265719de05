/*
 * Shows a single pay button for a payment type passed to alloc. The button text comes from the
 * type, and a tap opens that type's payment fragment through FragmentNavigator. getType reads the
 * type from the arguments and returns PayType.Unknown when it is missing or is not a PayType.
 */
package com.yz.game.sdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.uikit.ui.LDActivity;

import com.yz.game.sdk.model.PayType;
import com.yz.game.sdk.ui.base.BaseFragment;
import com.yz.game.sdk.ui.callback.PayTypeProvider;

import java.io.Serializable;

public class FragSingleButtonRecharge extends BaseFragment implements PayTypeProvider, OnClickListener {

	/**
	 * alloc stores the type under this key and getType reads it back from the same key, so the two
	 * must stay in step.
	 */
	private static final String TYPE_KEY = "type";
	
	///////////////////////////////
	// Methods
	///////////////////////////////
	public static FragSingleButtonRecharge alloc(PayType type) {
		Bundle args = new Bundle();
		args.putSerializable(TYPE_KEY, type);
		
		FragSingleButtonRecharge result = new FragSingleButtonRecharge();
		result.setArguments(args);
		return result;
	}
	
	private void doPay() {
		FragmentNavigator.showPayTypeFragment((LDActivity) getActivity(), getType());
	}
	
	private void initViews(View root) {
		this.payButton = (Button) root.findViewById(LDContextHelper.getId("btn_pay"));
		payButton.setOnClickListener(this);
		// getType never returns null, so getButtonText is always called on a PayType value.
		payButton.setText(getType().getButtonText());
	}
	
	@Override
	public PayType getType() {
		Serializable arg = getArguments().getSerializable(TYPE_KEY);
		PayType type = null;
		if (arg != null && arg instanceof PayType) {
			type = (PayType) arg;
		} else {
			type = PayType.Unknown;
		}
		return type;
	}
	
    @Override
	protected void onAfterViewCreated(View root, Bundle savedInstanceState) {
		super.onAfterViewCreated(root, savedInstanceState);

		initViews(root);
	}
	
	@Override
	public void onClick(View view) {
		// Only the pay button starts the payment flow; clicks from any other view are ignored.
		if (view == payButton) {
			doPay();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LDContextHelper.getLayout("sdk_frag_singlebuttonrecharge"), container, false);
	}

	///////////////////////////////
	// Variables
	///////////////////////////////
	private Button payButton;
}
