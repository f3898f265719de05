/*
 * Login screen: it validates an account id and password, sends an account-login request, and also
 * offers registration and a switch to password recovery. When the view is created, it prefills the
 * most recently stored account. If the SDK reports no login yet, it then runs the same path as
 * pressing the login button. Progress comes back through the LoginCallback methods, and each of
 * these only posts a runnable holding this fragment via uiPost, so no view work happens inside the
 * callback itself.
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

import com.yz.game.sdk.account.Account;
import com.yz.game.sdk.account.AccountManager;
import com.yz.game.sdk.action.AccountLoginRequest;
import com.yz.game.sdk.action.LoginCallback;
import com.yz.game.sdk.action.RegisterRequest;
import com.yz.game.sdk.service.YZPlatformSDK;
import com.yz.game.sdk.ui.base.BaseFragment;

public class FragLogin extends BaseFragment implements OnClickListener, LoginCallback{
	private View loginButton;
	private View registButton;
	private View forgetButton;
	private EditText accountIdEdit;
	private EditText passwordEdit;

	public static FragLogin alloc(){
		return new FragLogin();
	}
	
	/**
	 * The fragment is its own LoginCallback, so start, success and failure arrive in the three
	 * on*Login methods at the end of the class.
	 */
	private void doLogin(String accountId, String pwd){
		execute(AccountLoginRequest.login(accountId, pwd).setCallback(this));
	}
	
	/** Fills the form with an account, as the fast registration gives it. */
	final void setAccount(String id, String pwd){
		accountIdEdit.setText(id);
		passwordEdit.setText(pwd);
	}
	
	private String getAccountId(){
		return accountIdEdit.getText().toString();
	}

	final String getAccountPwd(){
		return passwordEdit.getText().toString();
	}
	
	private void initViews(View content){
		accountIdEdit = (EditText) content.findViewById(LDContextHelper.getId("et_id"));
		passwordEdit = (EditText) content.findViewById(LDContextHelper.getId("et_pwd"));
		passwordEdit.setOnEditorActionListener(new LoginPwdEditorListener(this));
		
		loginButton = content.findViewById(LDContextHelper.getId("btn_login"));
		loginButton.setOnClickListener(this);
		
		registButton = content.findViewById(LDContextHelper.getId("btn_regist"));
		registButton.setOnClickListener(this);
		
		forgetButton = content.findViewById(LDContextHelper.getId("txt_forget"));
		forgetButton.setOnClickListener(this);
	}
	
	private void onForgetButtonClicked(){
		((LDActivity)getActivity()).switchToFragment(FragFindPwd.alloc(), true, 
				LDContextHelper.getAnim("sdk_slide_in_bottom"), LDContextHelper.getAnim("sdk_slide_out_top"));
	}
	
	/**
	 * Checks run in order and stop at the first failure: empty id, then empty password, then
	 * length. A password of "abc12" (5 characters) gets the too-short toast, while "abc123" is
	 * sent. Package-private so other classes in this package can start the same validated login.
	 */
	final void onLoginButtonClicked(){
		String accountId = getAccountId();
		String pwd = getAccountPwd();
		if(TextUtils.isEmpty(accountId)){
			showToast(LDContextHelper.getString("hint_input_account_id"));
		}else if(TextUtils.isEmpty(pwd)){
			showToast(LDContextHelper.getString("hint_input_account_pwd"));
		}else if(pwd.length()<6){
			showToast(LDContextHelper.getString("event_start_password_too_short"));
		}else{
			doLogin(accountId, pwd);
		}
	}
	
	/**
	 * No fields are read for registration; the request's result goes to a RegisterCallback that
	 * holds this fragment.
	 */
	private void onRegistButtonClicked(){
		execute(RegisterRequest.create().setCallback(new RegisterCallback(this)));
	}
	
	@Override
	protected void onAfterViewCreated(View content, Bundle savedInstanceState) {
		super.onAfterViewCreated(content, savedInstanceState);
		initViews(content);
		// Prefill the latest account and log in automatically if not logged in yet
		Account latestAccount = AccountManager.getInstance().getLatestAccount();
		// Auto-login reuses onLoginButtonClicked, so a stored account must pass the same
		// validation; a saved password under 6 characters shows the too-short toast instead of
		// logging in. initViews must run first so that the fields exist.
		if(latestAccount!=null){
			accountIdEdit.setText(latestAccount.getName());
			passwordEdit.setText(latestAccount.getPassword());
			if(!YZPlatformSDK.alloc().isLogin()){
				onLoginButtonClicked();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v==loginButton){
			onLoginButtonClicked();
		}else if(v==registButton){
			onRegistButtonClicked();
		}else if(v==forgetButton){
			onForgetButtonClicked();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(LDContextHelper.getLayout("sdk_frag_login"), container, false);
	}
	
	@Override
	public void onFailLogin(String msg) {
		uiPost(new LoginFailRunnable(this, msg));
	}
	
	@Override
	public void onStartLogin() {
		uiPost(new LoginStartRunnable(this));
	}

	@Override
	public void onSuccessLogin(String uuid, String ssid) {
		uiPost(new LoginRunnable(this, uuid, ssid));
	}
	
}
