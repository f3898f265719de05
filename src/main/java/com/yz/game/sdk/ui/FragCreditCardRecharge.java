/*
 * Credit-card payment form that FragBindCardList embeds with the recharge amount in its arguments.
 * On the pay button it reads the card number, expiry date, CVV2, phone and owner name, stops at
 * the first empty field with a toast naming it, and otherwise hands all five values and the amount
 * to PaymentRequest.payWithCreditCard on the hosting BaseActivity. No field is checked beyond
 * being non-empty.
 */
package com.yz.game.sdk.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.pay.PaymentRequest;
import com.yz.game.sdk.ui.base.BaseActivity;
import com.yz.game.sdk.ui.base.BaseFragment;
import com.yz.game.sdk.ui.provider.RechargeAmountProvider;

public class FragCreditCardRecharge extends BaseFragment implements
		View.OnClickListener, RechargeAmountProvider {
	private static final String AMOUNT_ARG = "amount";

	/**
	 * Uses the same argument key and default as FragBindCardList, so the amount passes through
	 * unchanged when that screen embeds this form.
	 */
	public static FragCreditCardRecharge alloc(float amount) {
		Bundle args = new Bundle();
		args.putFloat(AMOUNT_ARG, amount);
		FragCreditCardRecharge fragment = new FragCreditCardRecharge();
		fragment.setArguments(args);
		return fragment;
	}

	private EditText cardNoInput;
	private EditText dateInput;
	private EditText cvv2Input;
	private EditText phoneInput;
	private View payButton;

	private EditText ownerInput;

	/**
	 * The host activity must be a BaseActivity, since getActivity() is cast before the payment
	 * call.
	 */
	private void doPay(String no, String date, String cvv2, String phone,
			String owner) {
		PaymentRequest.payWithCreditCard((BaseActivity) getActivity(),
				getRechargeAmount(), no, date, cvv2, phone, owner);
	}

	private String getCurrentCVV2() {
		return cvv2Input.getText().toString();
	}

	private String getCurrentDate() {
		return dateInput.getText().toString();
	}

	private String getCurrentNo() {
		return cardNoInput.getText().toString();
	}

	private String getCurrentOwner() {
		return ownerInput.getText().toString();
	}

	private String getCurrentPhone() {
		return phoneInput.getText().toString();
	}

	/**
	 * Only the pay button gets a listener; the five inputs are read on demand when it is clicked.
	 */
	private void initViews(View rootView) {
		this.payButton = rootView.findViewById(LDContextHelper.getId("btn_pay"));
		payButton.setOnClickListener(this);

		this.cardNoInput = (EditText) rootView.findViewById(LDContextHelper.getId("et_no"));

		this.dateInput = (EditText) rootView.findViewById(LDContextHelper.getId("et_date"));

		this.cvv2Input = (EditText) rootView.findViewById(LDContextHelper.getId("et_cvv2"));
		this.phoneInput = (EditText) rootView.findViewById(LDContextHelper.getId("et_phone"));

		this.ownerInput = (EditText) rootView.findViewById(LDContextHelper.getId("et_owner"));
	}

	@Override
	public float getRechargeAmount() {
		// Returns 0 when the amount key is missing.
		return getArguments().getFloat(AMOUNT_ARG, 0f);
	}

	@Override
	protected void onAfterViewCreated(View rootView, Bundle savedInstanceState) {
		super.onAfterViewCreated(rootView, savedInstanceState);
		initViews(rootView);
	}

	public void onCVV2Empty() {
		this.showToast(LDContextHelper.getString("event_credit_cvv2_empty"));
	}

	public void onCardNoEmtpty() {
		this.showToast(LDContextHelper.getString("event_credit_no_empty"));
	}

	@Override
	public void onClick(View v) {
		if (v == payButton) {
			onSumbmitButtonClicked();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(
				LDContextHelper.getLayout("sdk_frag_creditcardrecharge"), container, false);
	}

	public void onOwnerEmpty() {
		showToast(LDContextHelper.getString("event_credit_owner_empty"));
	}

	public void onPhoneNumberEmtpy() {
		this.showToast(LDContextHelper.getString("event_credit_phone_empty"));
	}

	/**
	 * All five values are read up front, then checked in field order, so with both card number and
	 * CVV2 empty only the card-number toast appears and the user fixes fields one at a time.
	 */
	public void onSumbmitButtonClicked() {
		String no = getCurrentNo();
		String date = getCurrentDate();
		String cvv2 = getCurrentCVV2();
		String phone = getCurrentPhone();
		String owner = getCurrentOwner();
		if (TextUtils.isEmpty(no)) {
			onCardNoEmtpty();
		} else if (TextUtils.isEmpty(date)) {
			onValidDateEmpty();
		} else if (TextUtils.isEmpty(cvv2)) {
			onCVV2Empty();
		} else if (TextUtils.isEmpty(phone)) {
			onPhoneNumberEmtpy();
		} else if (TextUtils.isEmpty(owner)) {
			onOwnerEmpty();
		} else {
			doPay(no, date, cvv2, phone, owner);
		}
	}

	public void onValidDateEmpty() {
		this.showToast(LDContextHelper.getString("event_credit_date_empty"));
	}
}
