/*
 * Collects an account identifier as the first step of password recovery and, when it is non-empty,
 * sends a security-question request for it. The next button and the field's editor listener both
 * lead to onNextButtonClicked, and getUUID exposes the same field text, so whatever is typed is
 * exactly what the request carries.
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

import com.yz.game.sdk.action.SecurityQuestionRequest;
import com.yz.game.sdk.ui.base.BaseFragment;
import com.yz.game.sdk.ui.callback.UuidProvider;

public class FragFindPwdAccount extends BaseFragment implements OnClickListener, UuidProvider{

	private EditText accountIdEdit;
	private View nextButton;
	
	public static FragFindPwdAccount alloc(){
		return new FragFindPwdAccount();
	}
	
	private void initViews(View content){
		accountIdEdit = (EditText) content.findViewById(LDContextHelper.getId("et_id"));
		accountIdEdit.setOnEditorActionListener(new AccountIdEditorListener(this));
		
		nextButton = content.findViewById(LDContextHelper.getId("btn_next"));
		nextButton.setOnClickListener(this);	
	}
	
	/**
	 * Package-private and final so other classes in this package can trigger the same check as the
	 * button. Only emptiness is tested, so a single space counts as input and is sent as-is.
	 */
	final void onNextButtonClicked(){
		String uuid = getUUID();
		if(TextUtils.isEmpty(uuid)){
			onAccountIdEmpty();
		}else{
			execute(SecurityQuestionRequest.create(uuid).setCallback(new SecurityQuestionCallback(this)));
		}
	}
	
	@Override
	public String getUUID(){
		return accountIdEdit.getText().toString();
	}
	
	public void onAccountIdEmpty(){
		showToast(LDContextHelper.getString("hint_input_account_to_find"));
	}
	
	@Override
	protected void onAfterViewCreated(View content, Bundle savedInstanceState) {
		super.onAfterViewCreated(content, savedInstanceState);
		initViews(content);
	}
	
	@Override
	public void onClick(View v) {
		if(v==nextButton){
			onNextButtonClicked();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(LDContextHelper.getLayout("sdk_frag_findpwd_account"), container, false);
	}
	
}
