/*
 * Second step of phone binding: takes the phone number from its arguments, requests an SMS code
 * for it as soon as the view exists, then submits the typed code with the current user's account
 * and token through BindPhoneRequest. Bind results come back to this fragment as a
 * BindPhoneListener, and SMS-sending results go to a BindPhoneMessageCallback that holds this
 * fragment. A 60-second RefetchCountdownTimer drives the refetch button: setButtonStatus shows the
 * remaining seconds and, at zero, enableRefetchButtonInUIThread cancels the timer and restores the
 * button. refetchTimer is the state these methods share, and each path cancels and clears it
 * before replacing or dropping it.
 */
package com.yz.game.sdk.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.foundation.utils.extend.LDToastHelper;
import co.jaldera.uikit.ui.LDActivity;

import com.yz.game.sdk.api.BindPhoneListener;
import com.yz.game.sdk.api.BindPhoneRequest;
import com.yz.game.sdk.api.SendBindPhoneMessageRequest;
import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.ui.base.BaseFragment;
import com.yz.game.sdk.ui.callback.PhoneNumberProvider;

public class FragBindPhoneConfirm extends BaseFragment implements
		View.OnClickListener, BindPhoneListener,PhoneNumberProvider {

	public static FragBindPhoneConfirm alloc(String phone) {

		Bundle args = new Bundle();
		args.putString(PHONE_ARG, phone);

		FragBindPhoneConfirm fragment = new FragBindPhoneConfirm();
		fragment.setArguments(args);
		return fragment;
	}

	private static final String PHONE_ARG = "phone";

	private EditText verifyCodeInput;

	private View confirmButton;

	/**
	 * Its text doubles as the countdown display; enableRefetchButtonInUIThread restores it with a
	 * resend label and enables it.
	 */
	Button refetchButton;

	/**
	 * The countdown lasts 60 s, and RefetchCountdownTimer is created with a 1000 ms tick.
	 */
	private static final long COUNTDOWN_MILLIS = 60000;

	private CountDownTimer refetchTimer;

	/**
	 * The old timer is cancelled and its reference is dropped before a new countdown is
	 * created.
	 */
	final void disableButtonForAWhile() {
		uiPost(new Runnable() {

			@Override
			public void run() {
				if(refetchTimer!=null) {
					refetchTimer.cancel();
					refetchTimer = null;
				}
				startRefetchCountdown();
			}
			
		});

	}

	/**
	 * Cancels nothing itself, so callers clear the previous timer first, as disableButtonForAWhile
	 * does; the timer is stored before start so onDestroyView and enableRefetchButtonInUIThread
	 * can cancel it.
	 */
	final void startRefetchCountdown() {
		
		refetchTimer = new RefetchCountdownTimer(this,COUNTDOWN_MILLIS, 1000);
		refetchTimer.start();
	}

	private void doBindPhone(String phone, String code) {

		// Account and token are read from the session at call time; results return to this
		// fragment's BindPhoneListener methods.
		execute(BindPhoneRequest.create(SessionManager.getInstance().getCurrentUser().getAccount(),
				SessionManager.getInstance().getCurrentUser().getToken(),phone,code).setListener(this));

	}

	private void doSendBindPhoneMessage() {
		// The phone comes from the arguments, not an input field, so a resend always targets the
		// number chosen on the previous screen.
		execute(SendBindPhoneMessageRequest
				.create(SessionManager.getInstance().getCurrentUser()
						.getAccount(), SessionManager.getInstance().getCurrentUser()
						.getToken(), this.getPhoneNumber())
				.setListener(new BindPhoneMessageCallback(this)));
	}

	final void enableRefetchButtonInUIThread() {
		uiPost(new Runnable() {
			
			@Override
			public void run() {
				if(refetchTimer!=null) {
					refetchTimer.cancel();
					refetchTimer = null;
					// this here is the anonymous Runnable, so after cancelling and clearing the
					// timer the same run() executes again and takes the else branch; either way
					// the call ends with the resend label set and the button enabled.
					this.run();
				}else {
					refetchButton.setText("重新发送短信");
					refetchButton.setEnabled(true);
				}
			}
		});
	}

	private String getCurrentVerifyCode() {
		return verifyCodeInput.getText().toString();
	}

	private void initViews(View rootView) {
		this.verifyCodeInput = (EditText) rootView
				.findViewById(LDContextHelper.getId("et_validCode"));

		verifyCodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				onConfirmButtonClicked();
				return false;
			}
		});
		confirmButton = rootView.findViewById(LDContextHelper.getId("btn_confirm"));
		confirmButton.setOnClickListener(this);

		refetchButton = (Button) rootView.findViewById(LDContextHelper.getId("btn_refetch"));
		refetchButton.setOnClickListener(this);
	}

	final void setButtonStatus(final long millis) {
		uiPost(new Runnable() {

			@Override
			public void run() {
				if(millis>0) {
					// Seconds are truncated: 59500 ms gives 59.5, shown as 59, and 999 ms still
					// shows (0) because only millis <= 0 switches to the enabled state.
					String info = "点击重新发送("+((int)(millis/1000f))+")";
					refetchButton.setText(info);
				}else {
					enableRefetchButtonInUIThread();
				}
			}
			
		});
		
	}

	@Override
	protected void onAfterViewCreated(View rootView, Bundle savedInstanceState) {
		super.onAfterViewCreated(rootView, savedInstanceState);

		initViews(rootView);
		// The code request is sent right after the views are bound, so opening this screen always
		// triggers one SMS request.
		doSendBindPhoneMessage();
	}

	@Override
	protected void onBeforeViewCreated(View rootView, Bundle savedInstanceState) {
		super.onBeforeViewCreated(rootView, savedInstanceState);

		
	}

	@Override
	public void onClick(View v) {

		if (v == confirmButton) {
			onConfirmButtonClicked();
		} else if (v == refetchButton) {
			onRefetchButtonClicked();
		}
	}

	public void onConfirmButtonClicked() {

		String validCode = getCurrentVerifyCode();
		// Only emptiness is checked; any non-empty code is sent with the phone from the arguments.
		if (TextUtils.isEmpty(validCode)) {
			onValidCodeLabelEmpty();
		} else {
			doBindPhone(getPhoneNumber(), validCode);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(LDContextHelper.getLayout("sdk_frag_verifycode_confirm"),
				container, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		// The timer is cancelled and the reference is cleared when the view goes away.
		if(refetchTimer!=null) {
			refetchTimer.cancel();
			refetchTimer=null;
		}
	}

	@Override
	public void onFailBindPhone(final String msg) {
		uiPost(new Runnable() {
			@Override
			public void run() {

				// A failed bind cancels any running countdown and re-enables refetching so the
				// user can request a new code.
				enableRefetchButtonInUIThread();
				showToast("绑定失败："+msg);
			}
		});
	}

	public void onRefetchButtonClicked() {
		doSendBindPhoneMessage();
	}

	@Override
	public void onStartBindPhone() {
		uiPost(new Runnable() {
			@Override
			public void run() {
				showToast("开始绑定");
			}
		});
	}

	@Override
	public void onSuccessBindPhone() {
		uiPost(new Runnable() {
			@Override
			public void run() {
				((LDActivity)getActivity()).switchToHome();
				showToast("绑定成功");
			}
		});
	}

	public void onValidCodeLabelEmpty() {
		LDToastHelper.show(LDContextHelper.getString("hint_input_valid_code"));
	}

	@Override
	public String getPhoneNumber() {
		// Reads the number stored by alloc under PHONE_ARG.
		return getArguments().getString(PHONE_ARG);
	}
}
