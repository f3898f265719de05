/*
 * Quick payment with a bound card: alloc stores the amount and the chosen BankCard in the
 * arguments, and the view shows the amount. Once the view is created it sends a
 * SendPayMessageRequest for the account, the card's last number and the amount. The user types the
 * code, and confirm calls PaymentRequest.payWithFastPay with the amount, the card's last number
 * and the code. The refetch button is disabled while a code request is sent, and
 * disableButtonForAWhile re-enables it after 60 s through a java.util.Timer whose task posts back
 * with uiPost, because Timer tasks run on the timer's own thread.
 */
package com.yz.game.sdk.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.foundation.utils.extend.LDToastHelper;

import com.yz.game.sdk.api.SendPayMessageRequest;
import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.model.BankCard;
import com.yz.game.sdk.pay.PaymentRequest;
import com.yz.game.sdk.ui.base.BaseActivity;
import com.yz.game.sdk.ui.base.BaseFragment;
import com.yz.game.sdk.ui.provider.BindCardInfoProvider;
import com.yz.game.sdk.ui.provider.RechargeAmountProvider;

import java.util.Timer;
import java.util.TimerTask;

public class FragFastPay extends BaseFragment implements View.OnClickListener,
		BindCardInfoProvider, RechargeAmountProvider {

	private static final String AMOUNT_ARG = "amount";

	private static final String BIND_CARD_INFO_ARG = "bind_card_info";

	/**
	 * putSerializable compiles only because BankCard is Serializable; getBindCardInfo reads the
	 * card back and checks its type.
	 */
	public static FragFastPay alloc(float amount, BankCard bindCardInfo) {

		Bundle args = new Bundle();
		args.putFloat(AMOUNT_ARG, amount);
		args.putSerializable(BIND_CARD_INFO_ARG, bindCardInfo);

		FragFastPay fragment = new FragFastPay();
		fragment.setArguments(args);
		return fragment;
	}

	private EditText verifyCodeInput;

	private View confirmButton;

	View refetchButton;
	private static final long COUNTDOWN_MILLIS = 60000;

	private Timer refetchTimer;

	/**
	 * Touches refetchButton directly, so it must run on the UI thread. A pending timer is
	 * cancelled first so at most one re-enable from this method is waiting; the new Timer fires
	 * once, 60000 ms later.
	 */
	final void disableButtonForAWhile() {

		refetchButton.setEnabled(false);
		if (refetchTimer != null) {
			refetchTimer.cancel();
			refetchTimer = null;
		}
		refetchTimer = new Timer();

		refetchTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				enableRefetchButtonInUIThread();
			}
		}, COUNTDOWN_MILLIS);
	}

	private void disableRefetchButtonInUIThread() {
		uiPost(new Runnable() {

			@Override
			public void run() {
				refetchButton.setEnabled(false);
			}
		});
	}

	/**
	 * Only the card's last number is sent, together with the typed code and the amount from the
	 * arguments.
	 */
	private void doPay(String validCode, BankCard cardInfo) {
		PaymentRequest.payWithFastPay((BaseActivity) getActivity(),
				getRechargeAmount(), cardInfo.getLastNo(), validCode);
	}

	private void doSendPayMessage() {

		// Without a card nothing is sent and the button keeps its state; otherwise the button is
		// disabled before the request so it cannot fire again until something re-enables it.
		if (getBindCardInfo() != null) {
			String account = SessionManager.getInstance().getCurrentUser().getAccount();
			float amount = this.getRechargeAmount();
			String cardNo = getBindCardInfo().getLastNo();

			disableRefetchButtonInUIThread();
			execute(SendPayMessageRequest.create(
					account, cardNo, amount)
					.setListener(new PayMessageCallback(this)));
		}
	}

	final void enableRefetchButtonInUIThread() {
		uiPost(new Runnable() {

			@Override
			public void run() {
				refetchButton.setEnabled(true);
			}
		});
	}

	private String getCurrentVerifyCode() {
		return verifyCodeInput.getText().toString();
	}

	private void initViews(View rootView) {

		{
			float amount = this.getRechargeAmount();
			TextView amountLabel = (TextView) rootView
					.findViewById(LDContextHelper.getId("txt_amount"));
			ViewTextUtils.setAmount(amountLabel, amount);
		}

		this.verifyCodeInput = (EditText) rootView
				.findViewById(LDContextHelper.getId("et_validCode"));

		this.confirmButton = rootView.findViewById(LDContextHelper.getId("btn_confirm"));
		confirmButton.setOnClickListener(this);

		refetchButton = rootView.findViewById(LDContextHelper.getId("btn_refetch"));
		refetchButton.setOnClickListener(this);
	}

	@Override
	public BankCard getBindCardInfo() {

		// instanceof is false for null as well, so a missing key and a value of another type both
		// yield null.
		Object obj = getArguments().getSerializable(BIND_CARD_INFO_ARG);

		if (obj != null && obj instanceof BankCard) {
			return (BankCard) obj;
		} else {
			return null;
		}

	}

	@Override
	public float getRechargeAmount() {
		return getArguments().getFloat(AMOUNT_ARG, 0f);
	}

	@Override
	protected void onAfterViewCreated(View rootView, Bundle savedInstanceState) {
		super.onAfterViewCreated(rootView, savedInstanceState);
		initViews(rootView);
		// The code request comes after initViews, so refetchButton exists when doSendPayMessage
		// disables it.
		doSendPayMessage();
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
		if (TextUtils.isEmpty(validCode)) {
			onValidCodeLabelEmpty();
		} else {
			BankCard cardInfo = getBindCardInfo();
			// A missing card shows a generic error toast instead of paying.
			if (cardInfo == null) {
				LDToastHelper.show(LDContextHelper.getString("event_unknown_error"));
			} else {
				doPay(validCode, cardInfo);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(LDContextHelper.getLayout("sdk_frag_fastpay"), container,
				false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public void onRefetchButtonClicked() {
		doSendPayMessage();
	}

	public void onValidCodeLabelEmpty() {
		LDToastHelper.show(LDContextHelper.getString("hint_input_valid_code"));
	}

	@Override
	public void release() {
		super.release();
	}

}
