/*
 * Change-password form for the signed-in user: it shows the current account id, validates the old,
 * new and confirmed passwords, and sends a modify-password request for that account. The fragment
 * is its own ModifyPasswordCallback, and each callback only posts a runnable through uiPost. Both
 * initViews and doModifyPassword read SessionManager's current user, so the screen assumes a user
 * is signed in before it is shown.
 */
package com.yz.game.sdk.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.foundation.utils.extend.LDToastHelper;

import com.yz.game.sdk.action.ModifyPasswordCallback;
import com.yz.game.sdk.action.ModifyPasswordRequest;
import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.ui.base.BaseFragment;

public class FragModifyPwd extends BaseFragment implements OnClickListener, ModifyPasswordCallback{

	private View submitButton;
	
	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	
	public static FragModifyPwd alloc(){
		return new FragModifyPwd();
	}
	
	/**
	 * The account id is read from the session when the request is sent, not from the displayed
	 * text, so the request targets whoever is current when submit is pressed.
	 */
	private void doModifyPassword(String old,String newPassword){
		execute(ModifyPasswordRequest.create(SessionManager.getInstance().getCurrentUser().getAccountId(), 
				old, 
				newPassword).setCallback(this));
	}
	
	private String getConfirmPassword(){
		return confirmPwdEdit.getText().toString();
	}
	
	private String getNewPassword(){
		return newPwdEdit.getText().toString();
	}
	
	private String getOldPassword(){
		return oldPwdEdit.getText().toString();
	}
	
	private void initViews(View contentView){
		ViewTextUtils.setAccountText((TextView) contentView.findViewById(LDContextHelper.getId("txt_account")),
				SessionManager.getInstance().getCurrentUser().getAccountId());
		
		submitButton = contentView.findViewById(LDContextHelper.getId("btn_submit"));
		submitButton.setOnClickListener(this);
		
		oldPwdEdit = (EditText) contentView.findViewById(LDContextHelper.getId("et_oldPwd"));
		newPwdEdit = (EditText) contentView.findViewById(LDContextHelper.getId("et_newPwd"));
		confirmPwdEdit = (EditText) contentView.findViewById(LDContextHelper.getId("et_confirmPwd"));
		confirmPwdEdit.setOnEditorActionListener(new ModifyPwdEditorListener(this));
	}
	
	/**
	 * Checks stop at the first failure, in this order: old empty, new empty, confirmation empty,
	 * new different from confirmation (an exact, case-sensitive String.equals), then length. Both
	 * old and new must be at least 6 characters, so old "abc123" with new "abc12" fails on length
	 * even when the confirmation matches. Package-private so other classes in this package can
	 * submit the same way.
	 */
	final void onSubmitButtonClicked(){
		String old = getOldPassword();
		String newPassword = getNewPassword();
		String confirmPassword = getConfirmPassword();
		
		if(TextUtils.isEmpty(old)){
			showToast(LDContextHelper.getString("hint_input_old_pwd"));
		}else if(TextUtils.isEmpty(newPassword)){
			LDToastHelper.show(LDContextHelper.getString("hint_input_new_pwd"));
		}else if(TextUtils.isEmpty(confirmPassword)){
			LDToastHelper.show(LDContextHelper.getString("hint_input_new_pwd_again"));
		}else if(!newPassword.equals(confirmPassword)){
			LDToastHelper.show(LDContextHelper.getString("event_new_password_not_same"));
		}else if(old.length()<6||newPassword.length()<6){
			showToast(LDContextHelper.getString("event_start_password_too_short"));
		}else{
			doModifyPassword(old, newPassword);
		}
	}
	
	@Override
	protected void onAfterViewCreated(View content, Bundle savedInstanceState) {
		super.onAfterViewCreated(content, savedInstanceState);
		initViews(content);
		setTitlebarText(getString(LDContextHelper.getString("title_modifypwd")));
	}
	
	@Override
	public void onClick(View v) {
		if(v == submitButton){
			onSubmitButtonClicked();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(LDContextHelper.getLayout("sdk_frag_modifypwd"), container, false);
	}
	
	@Override
	public void onFailModifyPassword(String msg) {
		uiPost(new ModifyPwdFailRunnable(this, msg));
	}
	
	@Override
	public void onStartModifyPassword() {
		uiPost(new ModifyPwdStartRunnable(this));
	}
	
	/**
	 * The server message is not passed on; the success runnable gets only this fragment.
	 */
	@Override
	public void onSuccessModifyPassword(String msg) {
		uiPost(new ModifyPwdSuccessRunnable(this));
	}
	
}
