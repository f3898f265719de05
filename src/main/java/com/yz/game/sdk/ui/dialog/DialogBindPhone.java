/*
 * Collects a phone number and an SMS code and sends them with the SDK's uuid and ssid. A verify
 * tap checks the number, greys and disables the button and sends a SendCodeRequest; its
 * BindPhoneCallback posts results back, and an accepted request starts a one-second Timer
 * countdown. A bind tap sends the phone saved by the last verify tap together with the typed code
 * in a NetworkRequestAction, so editing the phone field afterwards does not change what is bound.
 * Closing either just dismisses or reopens DialogLogin, depending on the shared static flag.
 */
package com.yz.game.sdk.ui.dialog;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.action.NetworkRequestAction;
import com.yz.game.sdk.action.SendCodeRequest;
import com.yz.game.sdk.service.YZPlatformSDK;
import com.yz.game.sdk.ui.base.BaseAsyncDialog;

import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DialogBindPhone extends BaseAsyncDialog implements View.OnClickListener{
	static final int COUNTDOWN_SECONDS=60;
	/**
	 * Static, so it is shared by every instance. It decides where the close button leads, is set
	 * through setShowingFromGame before showing, and is reset when the dialog closes.
	 */
	private static boolean showingFromGame = false;

	Activity activity = null;
	/**
	 * uuid and codeEditText are package-private so CountdownStarter and CodeSentRunnable can reach
	 * them through BindPhoneCallback.
	 */
	String uuid;
	private String ssid;
	private EditText phoneEditText = null;
	TextView verifyCodeButton = null;
	EditText codeEditText = null;
	private View bindButton = null;
	private View closeButton = null;
	String phone = null;

	public DialogBindPhone(Activity context) {
		super(context,android.R.style.Theme_Panel);
		// The layout is set before initViews, since every findViewById there depends on it.
		setContentView(LDContextHelper.getLayout("yz_dialog_bind_phone"));
		activity = context;
		// uuid and ssid are read once, at construction, and reused by every request this dialog
		// sends.
		uuid = YZPlatformSDK.alloc().getUUID();
		ssid = YZPlatformSDK.alloc().getSSID();
		
		initViews();
	}
	
	private void initViews() {
		verifyCodeButton = (TextView)findViewById(LDContextHelper.getId("phone_btn_verifyCode"));
		verifyCodeButton.setOnClickListener(this);

		bindButton = findViewById(LDContextHelper.getId("phone_btn_bind"));
		bindButton.setOnClickListener(this);

		closeButton = findViewById(LDContextHelper.getId("phone_img_close"));
		closeButton.setOnClickListener(this);

		phoneEditText = (EditText)findViewById(LDContextHelper.getId("phone_et_phone"));

		codeEditText = (EditText)findViewById(LDContextHelper.getId("phone_et_verifyCode"));
		codeEditText.setOnEditorActionListener(new BindPhoneEditorActionListener(this));
	}
	
	/**
	 * 判断手机号的正则
	 */
	public static boolean isMobile(String str){   
		Pattern p = null;   
		Matcher m = null;   
		// Worked example: "13900000000" matches (a 1, then 3 from the 3–9 range, then nine digits,
		// 11 in all); "12900000000" fails on the second digit, and a 10-digit number fails the
		// length.
		p = Pattern.compile("^[1][3-9][0-9]{9}$"); // 验证手机号   
		m = p.matcher(str);   
		return m.matches();   
	} 
	
	public static void setShowingFromGame(boolean fromGame) {
		DialogBindPhone.showingFromGame = fromGame;
	}
	
	final void onBindPhoneClicked() {
		String codeString  = codeEditText.getText().toString();

		// Empty input gets a toast, and anything over 6 characters is refused, so "1234567" never
		// reaches the network while "12" still does.
		if(""==codeString||codeString==null||
				codeString.length()==0){
			showToast("验证码不能为空！");
		}else if(codeString.length()>6){
			showToast("请输入正确的验证码！");
		}else{
			execute(NetworkRequestAction.create(uuid,ssid,phone,codeString).setCallback(new BindRequestCallback(this)));
		}
	}

	private void onCloseButtonClicked() {
		System.out.println("isgame"+DialogBindPhone.showingFromGame);
		// In from-game mode the flag is cleared before closing, so the next showing takes the
		// login path unless setShowingFromGame is called again.
		if(DialogBindPhone.showingFromGame){
			DialogBindPhone.showingFromGame=false;
			this.dismiss();
		}else{
			new DialogLogin(activity).show();
			this.dismiss();
		}
	}

	private void onVerigyCodeClicked() {
		phone=phoneEditText.getText().toString();
		if(""==phone||phone==null||
				phone.length()==0){
			showToast("手机号码不能为空！");
		}else{
			if(!isMobile(phone)){
				showToast("请输入正确的电话号码");
			}else{
				// The button is greyed and made unclickable before the request goes out, so
				// repeated taps cannot send a second request; the label starts at 60 to match
				// COUNTDOWN_SECONDS.
				verifyCodeButton.setBackgroundResource(LDContextHelper.getDrawable("yz_button_verify_code_gray"));
				verifyCodeButton.setText("重新获取(60)");
				verifyCodeButton.setClickable(false);
				execute(SendCodeRequest.create(uuid, ssid, phone).setCallback(new BindPhoneCallback(this)));
			}
		}

	}

	final void setCountdown(int seconds) {
		// Each call creates its own Timer and hands it to the task together with the seconds; the
		// first tick comes after 1000 ms, then one every 1000 ms.
		Timer timer = new Timer();
		timer.schedule(new CountdownTask(this,seconds,timer), 1000, 1000);
	}


	@Override
	public void onClick(View view) {
		if(view==verifyCodeButton){
			onVerigyCodeClicked();
		}else if(view == bindButton){
			onBindPhoneClicked();
		}else if(view==closeButton){
			onCloseButtonClicked();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){  
		// The back key is consumed, so this dialog can only be left through its own buttons.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
