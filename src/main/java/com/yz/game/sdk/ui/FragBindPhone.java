/*
 * First step of phone binding: reads a phone number from the input and, once it passes the checks,
 * moves to FragBindPhoneConfirm with that number. Both the submit button and any editor action on
 * the input lead to onSubmitButtonClicked, which shows a toast for an empty or wrong-length entry.
 * The SendBindPhoneMessageListener callbacks only show toasts.
 */
package com.yz.game.sdk.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.uikit.ui.LDActivity;

import com.yz.game.sdk.api.SendBindPhoneMessageListener;
import com.yz.game.sdk.ui.base.BaseFragment;

public class FragBindPhone extends BaseFragment implements View.OnClickListener,SendBindPhoneMessageListener {

	public static FragBindPhone alloc() {

		return new FragBindPhone();
	}

	private EditText phoneInput;
	private View submitButton;

	/**
	 * The number is handed over in FragBindPhoneConfirm's arguments; that screen sends the SMS
	 * code itself when its view is created.
	 */
	private void doBindPhone(String phone) {
		((LDActivity) getActivity()).switchToFragment(
				FragBindPhoneConfirm.alloc(phone),
				false,
				LDContextHelper.getAnim("sdk_slide_in_bottom"),
				LDContextHelper.getAnim("sdk_slide_out_top"));
	}

	private String getCurrentPhone() {
		return phoneInput.getText().toString();
	}

	private void initViews(View rootView) {
		submitButton = rootView.findViewById(LDContextHelper.getId("btn_submit"));
		submitButton.setOnClickListener(this);

		phoneInput = (EditText) rootView.findViewById(LDContextHelper.getId("et_phone"));
		// Any editor action, such as the keyboard's done key, submits; returning false leaves the
		// event unconsumed so the default handling still runs.
		phoneInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				onSubmitButtonClicked();
				return false;
			}
		});

	}

	/**
	 * Only the length is checked: "abcdefghijk" has 11 characters and passes, while a 10-digit
	 * entry gets the incorrect-number toast. getText().toString() never yields null, so the empty
	 * check covers a blank field.
	 */
	final void onSubmitButtonClicked() {
		String phone = getCurrentPhone();
		if (TextUtils.isEmpty(phone)) {
			onPhoneNumberEmpty();
		} else {
			if (phone.length() != 11) {
				onPhoneNumberIncorret();
			} else {
				doBindPhone(phone);
			}
		}
	}

	@Override
	protected void onAfterViewCreated(View rootView, Bundle savedInstanceState) {
		super.onAfterViewCreated(rootView, savedInstanceState);
		initViews(rootView);
	}

	@Override
	public void onClick(View v) {

		if (v == submitButton) {
			onSubmitButtonClicked();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(LDContextHelper.getLayout("sdk_frag_bindphone"), container, false);
	}

	@Override
	public void onFailSendBindPhoneMessage(String msg) {
		showToast(msg);
	}

	public void onPhoneNumberEmpty() {
		showToast(LDContextHelper.getString("hint_input_bind_phone"));
	}

	public void onPhoneNumberIncorret() {
		showToast(LDContextHelper.getString("event_phone_incorret"));
	}

	@Override
	public void onStartSendBindPhoneMessage() {
		showToast("开始发送短信");
	}

	@Override
	public void onSuccessSendBindPhoneMessage() {
		showToast("发送短信成功");
	}
}
