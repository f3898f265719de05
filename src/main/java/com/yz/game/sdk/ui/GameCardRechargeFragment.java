/*
 * Card-payment form: the user picks a card type, enters card number and password, and submits with
 * the amount passed in through the fragment arguments. The type is chosen in a dialog that calls
 * back onCardTypeSelected, which stores it and updates the label; an amount of 500 or more locks
 * the type to GameCardType.JunWang and disables the picker. Pressing pay checks number, then
 * password, then type, shows a toast for the first one missing, and only then calls
 * PaymentRequest.payWithChannel.
 */
package com.yz.game.sdk.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.foundation.utils.extend.LDToastHelper;
import co.jaldera.uikit.ui.LDActivity;
import co.jaldera.uikit.ui.LDFragment;

import com.yz.game.sdk.model.GameCardType;
import com.yz.game.sdk.pay.PaymentRequest;
import com.yz.game.sdk.ui.base.BaseActivity;
import com.yz.game.sdk.ui.callback.CardTypeCallback;
import com.yz.game.sdk.ui.dialog.DialogGameCard;
import com.yz.game.sdk.ui.dialog.GameCardDelegate;

/**
 * 游戏点卡充值Fragment
 */
public final class GameCardRechargeFragment extends LDFragment implements
		View.OnClickListener, CardTypeCallback, GameCardDelegate {

	/**
	 * Argument key shared by newInstance and getRechargeAmount.
	 */
	private static final String AMOUNT_KEY = "amount";

	/** 新建Fragment实例，传入用户输入的充值金额 */
	public static GameCardRechargeFragment newInstance(float amount) {
		// Fragment arguments are kept when the system recreates the fragment, so the amount is
		// still there afterwards.
		Bundle args = new Bundle();
		args.putFloat(GameCardRechargeFragment.AMOUNT_KEY, amount);
		GameCardRechargeFragment f = new GameCardRechargeFragment();
		f.setArguments(args);
		return f;
	}

	/* Controls */
	private View selectionView;
	private View payButton;
	private TextView selectionText;
	private TextView cardNumberView;
	private TextView passwordView;

	/* Field */
	private GameCardType cardType = GameCardType.Unknown;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(
				LDContextHelper.getLayout("sdk_frag_gamecardrecharge"),
				container, false);
	}

	@Override
	protected void onAfterViewCreated(View view, Bundle savedInstanceState) {
		super.onAfterViewCreated(view, savedInstanceState);
		this.selectionView = view.findViewById(LDContextHelper
				.getId("group_selection"));
		this.selectionView.setOnClickListener(this);
		this.payButton = view.findViewById(LDContextHelper.getId("btn_pay"));
		this.payButton.setOnClickListener(this);
		this.selectionText = (TextView) view.findViewById(LDContextHelper
				.getId("txt_selection"));
		this.cardNumberView = (TextView) view.findViewById(LDContextHelper
				.getId("et_no"));
		this.passwordView = (TextView) view.findViewById(LDContextHelper
				.getId("et_pwd"));
		// 充值金额不低于500元者，无权选择点卡类型，直接绑定成骏网一卡通
		if (this.getRechargeAmount() >= 500f) {
			this.selectionText.setText(GameCardType.JunWang.getDisplayName());
			this.selectionText.setTextColor(this.getResources().getColor(
					LDContextHelper.getColor("F")));
			// A disabled picker no longer receives clicks, so the type dialog cannot open.
			this.selectionView.setEnabled(false);
			// Setting the type here lets a large payment pass the type check without a selection;
			// for example 500.0 locks the type, while 499.99 leaves it Unknown until picked.
			this.cardType = GameCardType.JunWang;
		}
	}

	private void initViews(View view) {
		this.selectionView = view.findViewById(LDContextHelper
				.getId("group_selection"));
		this.selectionView.setOnClickListener(this);
		this.payButton = view.findViewById(LDContextHelper.getId("btn_pay"));
		this.payButton.setOnClickListener(this);
		this.selectionText = (TextView) view.findViewById(LDContextHelper
				.getId("txt_selection"));
		this.cardNumberView = (TextView) view.findViewById(LDContextHelper
				.getId("et_no"));
		this.passwordView = (TextView) view.findViewById(LDContextHelper
				.getId("et_pwd"));
	}

	/** 充值金额不低于500元时锁定为骏网一卡通 */
	private void lockJunWangForLargeAmount() {
		// Uses the same inclusive 500f threshold as onAfterViewCreated.
		if (this.getRechargeAmount() >= 500f) {
			this.selectionText.setText(GameCardType.JunWang.getDisplayName());
			this.selectionText.setTextColor(this.getResources().getColor(
					LDContextHelper.getColor("F")));
			this.selectionView.setEnabled(false);
			this.cardType = GameCardType.JunWang;
		}
	}

	public final void onClick(View v) {
		if (v == this.selectionView) {
			// The host activity must be an LDActivity for this cast; the dialog reports the choice
			// through onCardTypeSelected on this fragment.
			DialogGameCard dialog = new DialogGameCard((LDActivity) this.getActivity());
			dialog.setDelegate(this);
			dialog.show();
		} else if (v == this.payButton) {
			// 得到卡号密码
			String no = this.cardNumberView.getText().toString();
			String pwd = this.passwordView.getText().toString();
			// 无值判断
			if (TextUtils.isEmpty(no)) {
				LDToastHelper.show(LDContextHelper
						.getString("event_no_empty"));
			} else if (TextUtils.isEmpty(pwd)) {
				LDToastHelper.show(LDContextHelper
						.getString("event_pwd_empty"));
			} else if (this.cardType == GameCardType.Unknown) {
				LDToastHelper.show(LDContextHelper
						.getString("event_card_type_not_select"));
			} else {
				// The host activity must be a BaseActivity; the stored type and the argument
				// amount go along with the entered number and password.
				PaymentRequest.payWithChannel((BaseActivity) this.getActivity(),
						this.cardType, this.getRechargeAmount(), no, pwd);
			}
		}
	}

	private void showCardTypeDialog() {
		DialogGameCard dialog = new DialogGameCard((LDActivity) this.getActivity());
		dialog.setDelegate(this);
		dialog.show();
	}

	private void submit() {
		String no = this.cardNumberView.getText().toString();
		String pwd = this.passwordView.getText().toString();
		// Same checks in the same order as the pay click: number, then password, then card type.
		if (TextUtils.isEmpty(no)) {
			LDToastHelper.show(LDContextHelper
					.getString("event_no_empty"));
		} else if (TextUtils.isEmpty(pwd)) {
			LDToastHelper.show(LDContextHelper
					.getString("event_pwd_empty"));
		} else if (this.cardType == GameCardType.Unknown) {
			LDToastHelper.show(LDContextHelper
					.getString("event_card_type_not_select"));
		} else {
			PaymentRequest.payWithChannel((BaseActivity) this.getActivity(),
					this.cardType, this.getRechargeAmount(), no, pwd);
		}
	}

	private void pay(String no, String pwd, GameCardType type) {
		PaymentRequest.payWithChannel((BaseActivity) this.getActivity(),
				type, this.getRechargeAmount(), no, pwd);
	}

	private String getCardNumber() {
		return this.cardNumberView.getText().toString();
	}

	private String getPassword() {
		return this.passwordView.getText().toString();
	}

	private static void showNumberEmptyHint() {
		LDToastHelper.show(LDContextHelper.getString("event_no_empty"));
	}

	private static void showPasswordEmptyHint() {
		LDToastHelper.show(LDContextHelper.getString("event_pwd_empty"));
	}

	private static void showCardTypeNotSelectedHint() {
		LDToastHelper.show(LDContextHelper.getString("event_card_type_not_select"));
	}

	/**
	 * Returns 0 when the amount key is absent; getArguments() is null when no arguments were set,
	 * so the fragment has to be made through newInstance.
	 */
	public final float getRechargeAmount() {
		return this.getArguments().getFloat(GameCardRechargeFragment.AMOUNT_KEY,
				0f);
	}

	/**
	 * Unknown brings back the hint text in color E, and any real type shows its display name in
	 * color F, the same color the large-amount lock uses.
	 */
	public final void onCardTypeSelected(GameCardType newCardType) {
		this.cardType = newCardType;
		if (this.cardType == GameCardType.Unknown) {
			this.selectionText.setText(LDContextHelper.getString("hint_select_gamecardtype"));
			this.selectionText.setTextColor(this.getResources().getColor(
					LDContextHelper.getColor("E")));
		} else {
			this.selectionText.setText(this.cardType.getDisplayName());
			this.selectionText.setTextColor(this.getResources().getColor(
					LDContextHelper.getColor("F")));
		}
	}

	/** 根据当前点卡类型刷新选择文字 */
	private void updateSelectionText() {
		if (this.cardType == GameCardType.Unknown) {
			this.selectionText.setText(LDContextHelper.getString("hint_select_gamecardtype"));
			this.selectionText.setTextColor(this.getResources().getColor(
					LDContextHelper.getColor("E")));
		} else {
			this.selectionText.setText(this.cardType.getDisplayName());
			this.selectionText.setTextColor(this.getResources().getColor(
					LDContextHelper.getColor("F")));
		}
	}
}
