/*
 * First step of phone-based password recovery: it reads a phone number, checks it, and slides in
 * the verify-code screen for that number. The next button and the field's editor listener both
 * lead to onNextButtonClicked, and getPhoneNumber exposes the same raw text to other classes
 * through PhoneNumberProvider.
 */
package com.yz.game.sdk.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.uikit.ui.LDActivity;

import com.yz.game.sdk.ui.base.BaseFragment;
import com.yz.game.sdk.ui.callback.PhoneNumberProvider;

public class FragFindPwdPhone extends BaseFragment implements OnClickListener, PhoneNumberProvider{

	private EditText phoneEdit;
	
	private View nextButton;
	
	public static FragFindPwdPhone alloc(){
		return new FragFindPwdPhone();
	}
	
	private void initViews(View contentView){
		phoneEdit = (EditText) contentView.findViewById(LDContextHelper.getId("et_phone"));
		phoneEdit.setOnEditorActionListener(new PhoneEditorListener(this));
		
		nextButton = contentView.findViewById(LDContextHelper.getId("btn_next"));
		nextButton.setOnClickListener(this);
	}
	
	/**
	 * Empty input gets the bound-phone hint. Otherwise the length must be exactly 11 characters,
	 * so "1380013800" (10 characters) gets the incorrect-phone toast. The characters are not
	 * checked to be digits. The hosting activity must be an LDActivity, or the cast fails.
	 */
	final void onNextButtonClicked(){
		String phone = getPhoneNumber();
		if(TextUtils.isEmpty(phone)){
			showToast(LDContextHelper.getString("hint_input_binded_phone"));
		}else{
			if(phone.length()!=11){
				showToast(LDContextHelper.getString("event_phone_incorret"));
				return;
			}
			((LDActivity)getActivity()).switchToFragment(FragVerifyCodeConfirm.alloc(phone), false,
					LDContextHelper.getAnim("sdk_slide_in_bottom"),
					LDContextHelper.getAnim("sdk_slide_out_top"));
		}
	}
	
	@Override 
	public String getPhoneNumber() {
		return phoneEdit.getText().toString();
	}
	
	@Override
	protected void onAfterViewCreated(View content, Bundle savedInstanceState) {
		super.onAfterViewCreated(content, savedInstanceState);
		initViews(content);
	}
	
	@Override
	public void onClick(View v) {
		if(v == nextButton){
			onNextButtonClicked();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(LDContextHelper.getLayout("sdk_frag_findpwd_phone"), container, false);
	}
	
}
