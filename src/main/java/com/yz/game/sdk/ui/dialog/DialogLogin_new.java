/*
 * Entry chooser between quick visitor play and the account login dialog, which can skip itself
 * when shown. If no one is logged in, show() starts a visitor login at once when the VisitorLogin
 * preferences hold "yazhai" = "yk"; otherwise, when any latest account exists, it opens
 * DialogLogin, submits its prefilled fields and dismisses itself. Visitor results go to
 * VisitorLoginCallback. Cancelling the dialog tells the game's login delegate that login was
 * cancelled.
 */
package com.yz.game.sdk.ui.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.account.AccountManager;
import com.yz.game.sdk.action.VisitorLoginRequest;
import com.yz.game.sdk.net.StatTask;
import com.yz.game.sdk.pay.GlobalObjectHolder;
import com.yz.game.sdk.service.YZPlatformSDK;
import com.yz.game.sdk.ui.base.BaseAsyncDialog;

public class DialogLogin_new extends BaseAsyncDialog implements View.OnClickListener{
	private final Activity activity;
	private View quickPlayButton;
	private View userButton;
	SharedPreferences prefs;
	private String uuid = "";


	public DialogLogin_new(Activity context) {
		super(context,android.R.style.Theme_Panel);
		activity = context;
		prefs = activity.getSharedPreferences("VisitorLogin", Activity.MODE_PRIVATE);
		setContentView(LDContextHelper.getLayout("yz_dialog_new_login"));
		initViews();
	}

	private void doVisitorsLogin() {
		execute(VisitorLoginRequest.create().setCallback(new VisitorLoginCallback(this)));
	}

	private boolean hasHistoryAccount(){
		return AccountManager.getInstance().getLatestAccount() != null && AccountManager.getInstance().getLatestAccount().getVisible();
	}

	private void initViews() {
		quickPlayButton = findViewById(LDContextHelper.getId("yz_quickplay"));
		quickPlayButton.setOnClickListener(this);

		userButton = findViewById(LDContextHelper.getId("yz_user"));
		userButton.setOnClickListener(this);
	}

	private void quickplayButtonClicked() {
		doVisitorsLogin();
	}

	private void yz_userButtonClicked() {
		// The login dialog is shown before this one is dismissed, so one SDK dialog stays on
		// screen throughout.
		new DialogLogin(activity).show();
		dismiss();
	}

	@Override
	public void onClick(View view) {
		if(view==quickPlayButton){
			// Stat codes "1" and "4" are reported before acting, with the uuid read at show time.
			StatTask.allocTask(uuid, "1").build(new StatCallback());

			quickplayButtonClicked();
		}else if(view==userButton){
			StatTask.allocTask(uuid, "4").build(new StatCallback());

			yz_userButtonClicked();
		}
	}

	/** The back key closes the selector: the game hears that the login was cancelled. */
	@Override
	public void cancel() {
		super.cancel();
		GlobalObjectHolder.getLoginEventDelegate().onLoginCanceled();
	}

	@Override
	public void show() {
		super.show();
		uuid = prefs.getString("uuid", "");

		if(!YZPlatformSDK.alloc().isLogin()){
			// The "yk" flag written by VisitorLoginCallback wins over any saved account.
			if(prefs.getString("yazhai", "").equals("yk")){
				doVisitorsLogin();
			} else if(hasHistoryAccount()||AccountManager.getInstance().getLatestAccount() != null){
				DialogLogin login =new DialogLogin(activity);
				login.show();
				// The fields were filled in DialogLogin's constructor.
				login.login();
				dismiss();
			}
		}
	}

}
