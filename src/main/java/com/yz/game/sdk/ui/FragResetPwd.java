/*
 * Lets the user set a new password for the account whose uuid is passed to alloc. The uuid is kept
 * in the fragment arguments; getUUID reads it both for the account label and for the request. A
 * tap on submit checks the two fields in a fixed order and shows a toast for the first check that
 * fails. Only when all checks pass does it send a ResetPasswordRequest. The request's start,
 * success and failure callbacks each post a task that holds this fragment through uiPost.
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

import com.yz.game.sdk.action.ResetPasswordCallback;
import com.yz.game.sdk.action.ResetPasswordRequest;
import com.yz.game.sdk.ui.base.BaseFragment;
import com.yz.game.sdk.ui.callback.UuidProvider;

public class FragResetPwd extends BaseFragment implements OnClickListener, UuidProvider, ResetPasswordCallback {

	private static final String UUID_KEY = "uuid";
	
	///////////////////////////////
	// Methods
	///////////////////////////////
	
	public static FragResetPwd alloc(String uuid) {
		Bundle args = new Bundle();
		// Storing the uuid in the arguments lets getUUID read it again after the system recreates
		// the fragment.
		args.putString(UUID_KEY, uuid);
		
		FragResetPwd rpf = new FragResetPwd(); 
		rpf.setArguments(args);
		return rpf;
	}
	
	private void doResetPassword(String newPassword) {
		// The password goes out exactly as typed; the uuid is whatever alloc stored, or null if
		// nothing is stored under the key.
		execute(ResetPasswordRequest.create(getUUID(), newPassword).setCallback(this));
	}
	
	private String getConfirmPassword() {
		// Field text is taken without trimming, so input made only of spaces is not treated as
		// empty by the checks below.
		return confirmPasswordInput.getText().toString();
	}
	
	private String getNewPassword() {
		return newPasswordInput.getText().toString();
	}
	
	private void initViews(View root) {
		// UUID
		TextView accountText = (TextView) root.findViewById(LDContextHelper.getId("txt_account"));
		ViewTextUtils.setAccountText(accountText, getUUID());
		
		this.submitButton = root.findViewById(LDContextHelper.getId("btn_submit"));
		submitButton.setOnClickListener(this);
		newPasswordInput = (EditText) root.findViewById(LDContextHelper.getId("et_newPwd"));
		confirmPasswordInput = (EditText) root.findViewById(LDContextHelper.getId("et_confirmPwd"));
	}
	
	private void onSubmitButtonClicked() {
		// 校对密码和确认密码是否都不为空
		final String newPassword = getNewPassword();
		final String confirmPassword = getConfirmPassword();
		
		// The checks stop at the first failure, so with both fields empty only the new-password
		// hint appears. The equality test is exact and case-sensitive, so "Abc" and "abc" give the
		// mismatch toast.
		if (TextUtils.isEmpty(newPassword)) {
			onNewPasswordEmpty();
		} else if (TextUtils.isEmpty(confirmPassword)) {
			onNewPasswordConfirmEmpty();
		} else if (!newPassword.equals(confirmPassword)) {
			onPasswordIncorrect();
		} else {
			doResetPassword(newPassword);
		}
	}
	
	@Override
	public String getUUID() {
		return getArguments().getString(UUID_KEY);
	}
	
	@Override
	protected void onAfterViewCreated(View root, Bundle savedInstanceState) {
		super.onAfterViewCreated(root, savedInstanceState);
		
		initViews(root);
	}
	
	@Override
	public void onClick(View view) {
		// Only the submit button leads anywhere. Any other view that reaches this listener is
		// ignored.
		if (view == submitButton) {
			onSubmitButtonClicked();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LDContextHelper.getLayout("sdk_frag_resetpwd"), container, false);
	}
	
	@Override
	public void onFailResetPassword(String msg) {
		// The server's message is handed unchanged to the failure task.
		uiPost(new ResetPasswordFailTask(this, msg));
	}
	
	public void onNewPasswordConfirmEmpty() {
		LDToastHelper.show(LDContextHelper.getString("hint_input_new_pwd_again"));
	}
	
	public void onNewPasswordEmpty() {
		LDToastHelper.show(LDContextHelper.getString("hint_input_new_pwd"));
	}
	
	public void onPasswordIncorrect() {
		LDToastHelper.show(LDContextHelper.getString("event_new_password_not_same"));
	}
	
	//////////////////////////////
	// ResetPasswordCallback
	//////////////////////////////
	
	
	@Override
	public void onStartResetPassword() {
		uiPost(new ResetPasswordStartTask(this));
	}

	@Override
	public void onSuccessResetPassword() {
		uiPost(new ResetPasswordSuccessTask(this));
	}

	
	//////////////////////////////
	// Variables
	//////////////////////////////
	
	// UI元件
	private View submitButton;
	/**
	 * These views are assigned in initViews, which runs from onAfterViewCreated. The getters and
	 * onClick use them without null checks, so they rely on that order.
	 */
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	
}
