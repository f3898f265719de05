/*
 * Drives registration as a chain of requests, each started with execute from the previous one's
 * callback: RegisterRequest, SwitchRequest and SendCodeRequest from the code button,
 * NetworkRequestAction with the typed code from the register button, then, on a second layout,
 * ModifyPasswordRequest and AccountLoginRequest. The fields uuid, password, ssid and phone carry
 * the account from step to step. Any failure shows a toast and keeps the current step.
 */
package com.yz.game.sdk.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.action.AccountLoginRequest;
import com.yz.game.sdk.action.LoginCallback;
import com.yz.game.sdk.action.ModifyPasswordCallback;
import com.yz.game.sdk.action.ModifyPasswordRequest;
import com.yz.game.sdk.action.NetworkRequestAction;
import com.yz.game.sdk.action.RegisterListener;
import com.yz.game.sdk.action.RegisterRequest;
import com.yz.game.sdk.action.RequestCallback;
import com.yz.game.sdk.action.SendCodeListener;
import com.yz.game.sdk.action.SendCodeRequest;
import com.yz.game.sdk.action.SwitchCallback;
import com.yz.game.sdk.action.SwitchRequest;
import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.ui.base.BaseAsyncDialog;

import java.util.Timer;

/**
 * Registers an account with a phone. First step: a code is sent to the phone (the server makes the
 * account and its session for that) and the code binds the phone to it. Second step: the player's
 * own password replaces the one the server gave, and the account logs in.
 */
public class DialogRegister extends BaseAsyncDialog implements View.OnClickListener, RegisterListener,
		SwitchCallback, SendCodeListener, RequestCallback, ModifyPasswordCallback, LoginCallback {
	private final Activity activity;
	private View closeButton;
	private TextView verifyCodeButton;
	private View registerButton;
	private EditText phoneEdit;
	private EditText codeEdit;
	private View enterButton;
	private EditText pwdEdit;
	private EditText pwdAgainEdit;

	/**
	 * Set by onSuccessRegister; password holds the server-given one until onSuccessModifyPassword
	 * replaces it with the player's.
	 */
	private String uuid;
	private String password;
	/**
	 * Null until the switch to the new account succeeds; it decides whether the code button
	 * registers an account first or only sends the code again.
	 */
	private String ssid;
	private String phone;

	public DialogRegister(Activity context) {
		super(context, android.R.style.Theme_Panel);
		activity = context;
		setContentView(LDContextHelper.getLayout("yz_dialog_register"));
		closeButton = findView("reg_img_close");
		verifyCodeButton = (TextView) findView("reg_btn_verifyCode");
		registerButton = findView("reg_btn_register");
		phoneEdit = (EditText) findView("reg_et_phone");
		codeEdit = (EditText) findView("reg_et_verifyCode");
	}

	/**
	 * Every view found this way gets this dialog as its click listener; the password fields are
	 * looked up directly because they need none.
	 */
	private View findView(String name) {
		View v = findViewById(LDContextHelper.getId(name));
		v.setOnClickListener(this);
		return v;
	}

	private void onVerifyCodeClicked() {
		phone = phoneEdit.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			showToast("手机号码不能为空！");
		} else if (!DialogBindPhone.isMobile(phone)) {
			showToast("请输入正确的电话号码");
		} else {
			// Greys out and locks the button before the request, so a second tap cannot start a
			// second registration; resetVerifyCodeButton undoes this on any failure of the code
			// step.
			verifyCodeButton.setBackgroundResource(LDContextHelper.getDrawable("yz_button_verify_code_gray"));
			verifyCodeButton.setText("重新获取(60)");
			verifyCodeButton.setClickable(false);
			// After the first successful switch, another tap only sends a new code to the account
			// already made, to the phone number read just above.
			if (ssid == null) {
				execute(RegisterRequest.create().setCallback(this));
			} else {
				execute(SendCodeRequest.create(uuid, ssid, phone).setCallback(this));
			}
		}
	}

	private void onRegisterClicked() {
		String code = codeEdit.getText().toString();
		if (TextUtils.isEmpty(code)) {
			showToast("验证码不能为空！");
		} else if (ssid == null) {
			showToast(LDContextHelper.getString("hint_input_valid_code"));
		} else {
			execute(NetworkRequestAction.create(uuid, ssid, phone, code).setCallback(this));
		}
	}

	private void onEnterClicked() {
		String pwd = pwdEdit.getText().toString();
		if (TextUtils.isEmpty(pwd)) {
			showToast(LDContextHelper.getString("hint_input_account_pwd"));
		} else if (!pwd.equals(pwdAgainEdit.getText().toString())) {
			showToast(LDContextHelper.getString("event_new_password_not_same"));
		} else if (pwd.length() < 6) {
			showToast(LDContextHelper.getString("event_start_password_too_short"));
		} else {
			// Changes the server-given password to the typed one; the field password takes the new
			// value only once the change succeeds.
			execute(ModifyPasswordRequest.create(uuid, password, pwd).setCallback(this));
		}
	}

	/** The code can be asked for again. */
	private void resetVerifyCodeButton(String msg) {
		showToast(msg);
		verifyCodeButton.setBackgroundResource(LDContextHelper.getDrawable("yz_button_verify_code"));
		verifyCodeButton.setText(LDContextHelper.getString("button_refetch"));
		verifyCodeButton.setClickable(true);
	}

	@Override
	public void onClick(View v) {
		if (v == verifyCodeButton) {
			onVerifyCodeClicked();
		} else if (v == registerButton) {
			onRegisterClicked();
		} else if (v == enterButton) {
			onEnterClicked();
		} else if (v == closeButton) {
			// Hands back to the login dialog; dismissing afterwards also cancels this dialog's
			// pending requests.
			new DialogLogin(activity).show();
			dismiss();
		}
	}

	@Override
	public void onStartRegister() {
	}

	@Override
	public void onSuccessRegister(String uuid, String password) {
		this.uuid = uuid;
		this.password = password;
		// Switches to the new account; onSwitchSuccess then takes ssid from SessionManager's
		// current session.
		execute(SwitchRequest.create(uuid, password).setCallback(this));
	}

	@Override
	public void onFailRegister(String msg) {
		resetVerifyCodeButton(msg);
	}

	@Override
	public void onSwitchSuccess(String uuid, String password) {
		ssid = SessionManager.getInstance().getSession().getSsid();
		execute(SendCodeRequest.create(uuid, ssid, phone).setCallback(this));
	}

	@Override
	public void onSwitchFail(String msg) {
		resetVerifyCodeButton(msg);
	}

	@Override
	public void onCodeAccepted() {
		Timer timer = new Timer();
		// With a delay and period of 1000 ms and a count of 60, the button counts from 59 down to
		// 1 and is reset after about a minute.
		timer.schedule(new CountdownTask(activity, verifyCodeButton, 60, timer), 1000, 1000);
	}

	@Override
	public void onCodeFailed(String error) {
		resetVerifyCodeButton(error);
	}

	@Override
	public void onCodeDelivered() {
		showToast("验证码已发送，请注意查收短信！");
	}

	@Override
	public void onStart() {
	}

	/** The phone is bound: it is kept for the login dialog, and the password is asked for. */
	@Override
	public void onSuccess(String result) {
		activity.getSharedPreferences("VisitorLogin", Context.MODE_PRIVATE).edit().putString("uuid", uuid)
				.putString("phone", phone).commit();
		// Replaces the whole layout, so closeButton is rebound to the new close view, and
		// enterButton and the password fields exist only from here on; verifyCodeButton and
		// registerButton keep the old views.
		setContentView(LDContextHelper.getLayout("yz_dialog_register_set_password"));
		closeButton = findView("pwd_img_close");
		enterButton = findView("pwd_btn_enter");
		pwdEdit = (EditText) findViewById(LDContextHelper.getId("pwd_et_one"));
		pwdAgainEdit = (EditText) findViewById(LDContextHelper.getId("pwd_et_two"));
	}

	@Override
	public void onFail(String msg) {
		showToast(msg);
	}

	@Override
	public void onStartModifyPassword() {
	}

	@Override
	public void onSuccessModifyPassword(String msg) {
		// The typed password becomes the current one only after the server accepts it, and the
		// login then uses it.
		password = pwdEdit.getText().toString();
		execute(AccountLoginRequest.create(uuid, password).setCallback(this));
	}

	@Override
	public void onFailModifyPassword(String msg) {
		showToast(msg);
	}

	@Override
	public void onStartLogin() {
	}

	/** The login told the game; the registration is done. */
	@Override
	public void onSuccessLogin(String uuid, String ssid) {
		dismiss();
	}

	@Override
	public void onFailLogin(String msg) {
		showToast(msg);
	}
}
