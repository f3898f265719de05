/*
 * Account-and-password login dialog. The constructor fills the fields from the latest stored
 * account when it is visible, showing the saved phone instead of the account name when the
 * VisitorLogin preferences hold a phone for that same uuid. show() reloads uuid from those
 * preferences for stat reports and registers an AccountBroadcastReceiver, and dismiss()
 * unregisters it. A valid submit reports a stat event and sends an AccountLoginRequest handled by
 * DialogLoginCallback; a login-success broadcast is answered by posting LoginSuccessRunnable. The
 * close, register, protocol and forgot-password controls lead to other dialogs or SDK flows.
 */
package com.yz.game.sdk.ui.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.account.Account;
import com.yz.game.sdk.account.AccountManager;
import com.yz.game.sdk.action.AccountLoginRequest;
import com.yz.game.sdk.net.StatTask;
import com.yz.game.sdk.receiver.AccountBroadcastReceiver;
import com.yz.game.sdk.receiver.LoginSuccessListener;
import com.yz.game.sdk.service.YZPlatformSDK;
import com.yz.game.sdk.ui.base.BaseAsyncDialog;

public class DialogLogin extends BaseAsyncDialog implements View.OnClickListener,LoginSuccessListener {
	private final Activity activity;
	private View closeButton;
	private EditText accountIdEdit;
	private EditText accountPwdEdit;
	private View forgetButton;
	private View loginButton;
	private View protocolButton;
	private View registerButton;
	private AccountBroadcastReceiver accountReceiver;
	/**
	 * Stays "" until show() reads it from the preferences, so stat reports made before showing
	 * carry an empty uuid.
	 */
	private String uuid = "";
	SharedPreferences prefs;

	public DialogLogin(Activity context) {
		super(context,android.R.style.Theme_Panel);
		activity = context;
		setContentView(getContentViewId());
		initViews();
		// Requires a latest account whose getVisible() is true; otherwise both fields start empty.
		if(hasHistoryAccount())setupHistoryAccount();
	}

	private void doLogin(String uuid, String pwd) {
		execute(AccountLoginRequest.create(uuid, pwd).setCallback(new DialogLoginCallback(this)));
	}

	private String getAccountId() {
		return accountIdEdit.getText().toString();
	}

	private String getAccountPwd() {
		return accountPwdEdit.getText().toString();
	}

	private int getContentViewId() {
		return LDContextHelper.getLayout("yz_dialog_login");
	}

	private boolean hasHistoryAccount(){
		return AccountManager.getInstance().getLatestAccount() != null && AccountManager.getInstance().getLatestAccount().getVisible();
	}

	private void initViews() {
		// The preferences are opened here, before setupHistoryAccount reads them, so the
		// constructor must call initViews first.
		prefs = activity.getSharedPreferences("VisitorLogin", Activity.MODE_PRIVATE);

		loginButton = findViewById(LDContextHelper.getId("login_btn_login"));
		loginButton.setOnClickListener(this);

		closeButton =  findViewById(LDContextHelper.getId("phone_img_close"));
		closeButton.setOnClickListener(this);

		forgetButton = findViewById(LDContextHelper.getId("login_txt_forget"));
		forgetButton.setOnClickListener(this);

		protocolButton = findViewById(LDContextHelper.getId("login_txt_protocol"));
		protocolButton.setOnClickListener(this);

		registerButton = findViewById(LDContextHelper.getId("login_txt_register"));
		registerButton.setOnClickListener(this);

		accountIdEdit = (EditText)findViewById(LDContextHelper.getId("login_et_uuid"));

		accountPwdEdit = (EditText)findViewById(LDContextHelper.getId("login_et_pwd"));
		accountPwdEdit.setOnEditorActionListener(new LoginEditorActionListener(this));
	}

	private void onClose(){
		new DialogLogin_new(activity).show();
		dismiss();
	}

	private void onForgetButtonClicked() {
		YZPlatformSDK.alloc().findPwd(activity);
	}

	final void onLoginButtonClicked() {
		String id = getAccountId();
		String pwd = getAccountPwd();
		
		// Checks run in order: empty id, empty password, then a password under 6 characters;
		// "abc12" gets the too-short toast while "abc123" passes. The id has no format check.
		if(TextUtils.isEmpty(id)){
			showToast(LDContextHelper.getString("hint_input_account_id"));
		}else if(TextUtils.isEmpty(pwd)){
			showToast(LDContextHelper.getString("hint_input_account_pwd"));
		}else if(pwd.length()<6){
			showToast(LDContextHelper.getString("event_start_password_too_short"));
		}else{
			// Stat code "8" is reported only after validation passes, using the uuid read at show
			// time.
			StatTask.allocTask(uuid, "8").build(new StatCallback());
			
			doLogin(id, pwd);
		}
	}

	private void onProtocolButtonClicked() {
		new DialogProtocol(activity).show();
	}

	private void onRegisterButtonClicked() {
		new DialogRegister(activity).show();
		dismiss();
	}

	private void registReceivers() {
		// The null guard keeps a repeated show() from registering a second receiver.
		if(accountReceiver==null){
			accountReceiver = new AccountBroadcastReceiver();
			accountReceiver.setListener(this);
			accountReceiver.register(activity);
		}
	}

	private void setupHistoryAccount(){
		Account acc = AccountManager.getInstance().getLatestAccount();
		if(acc!=null){
			String ID = acc.getName();
			String uuid = prefs.getString("uuid", "");
			String phone = prefs.getString("phone", "");
			// Example: account name "u1", stored uuid "u1" and stored phone "13900000000" put the
			// phone in the id field; an empty phone or a different uuid keeps the name. The local
			// uuid here shadows the field.
			if(!(phone.length()==0)&&ID.equals(uuid)){
				ID = phone;
			}
			accountIdEdit.setText(ID);
			accountPwdEdit.setText(acc.getPassword());
		}
	}

	private void unregistReceivers(){
		if(accountReceiver!=null){
			accountReceiver.unregister(activity);
			// Cleared after unregistering, so a second dismiss is harmless and a later show can
			// register again.
			accountReceiver = null;
		}
	}

	@Override
	public void dismiss() {
		unregistReceivers();
		super.dismiss();
	}

	/**
	 * Public entry for DialogLogin_new's auto-login; it runs the same validation as a button tap.
	 */
	public void login(){
		onLoginButtonClicked();
	}

	@Override
	public void onClick(View view) {
		if(view==loginButton){
			onLoginButtonClicked();
		}else if(view==forgetButton){
			onForgetButtonClicked();
		}else if(view==protocolButton){
			onProtocolButtonClicked();
		}else if(view==registerButton){
			// Stat code "5" is reported before switching to the registration dialog.
			StatTask.allocTask(uuid, "5").build(new StatCallback());

			onRegisterButtonClicked();
		}else if(view==closeButton){
			onClose();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){  
		if(keyCode == KeyEvent.KEYCODE_BACK){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onReceivedLoginSuccessEvent() {
		uiPost(new LoginSuccessRunnable(this));
	}

	@Override
	public void show() {
		super.show();
		// Read after super.show(), so a uuid written by VisitorLoginCallback since construction is
		// picked up.
		uuid = prefs.getString("uuid", "");
		registReceivers();
	}
}
