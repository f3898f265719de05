/*
 * Phone-card recharge form: the user chooses a card type, enters the card number and password, and
 * pays the amount fixed in the arguments. The type either arrives preselected through alloc or is
 * picked from DialogPhoneCard, which reports back through onPickPhoneCard. That method records
 * selectedType, posts a ShowTextTask that shows the type's display name, and may redirect to the
 * pay-type screen. doPay passes getType and getRechargeAmount, along with the hosting activity, to
 * PaymentRequest.payWithCard, and that activity must be a BaseActivity.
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
import co.jaldera.uikit.ui.LDActivity;

import com.yz.game.sdk.model.PayType;
import com.yz.game.sdk.pay.PaymentRequest;
import com.yz.game.sdk.ui.base.BaseActivity;
import com.yz.game.sdk.ui.base.BaseFragment;
import com.yz.game.sdk.ui.provider.RechargeAmountProvider;
import com.yz.game.sdk.ui.callback.PayTypeProvider;
import com.yz.game.sdk.ui.dialog.DialogPhoneCard;
import com.yz.game.sdk.ui.dialog.PhoneCardPickListener;

import java.util.Arrays;

public class FragPhoneCardRecharge extends BaseFragment implements RechargeAmountProvider,OnClickListener, PayTypeProvider, PhoneCardPickListener{
	
	private static final String ARG_TYPE = "type";
	private static final String ARG_AMOUNT = "amount";
	
	/**
	 * A null type is allowed, as FragPayList passes one; the form then stays on PayType.Unknown
	 * until the user picks a card.
	 */
	public static FragPhoneCardRecharge alloc(PayType type, float amount){
		Bundle args = new Bundle();
		args.putSerializable(ARG_TYPE, type);
		args.putFloat(ARG_AMOUNT,amount);
		FragPhoneCardRecharge f = new FragPhoneCardRecharge();
		f.setArguments(args);
		return f;
	}
	
	/**
	 * Starts as Unknown, so paying before any pick sends PayType.Unknown.
	 */
	private PayType selectedType = PayType.Unknown;
	
	private EditText cardNoEdit;
	private EditText cardPwdEdit;
	private View payButton;
	private View selectionGroup;
	TextView selectionText;
	
	private void doPay(String no, String pwd){
		PaymentRequest.payWithCard((BaseActivity)getActivity(), this.getType(), getRechargeAmount(), no, pwd);
	}

	private String getCurrentNo(){
		return cardNoEdit.getText().toString();
	}
	
	private String getCurrentPwd(){
		return cardPwdEdit.getText().toString();
	}
	
	@Override
	public float getRechargeAmount(){
		// alloc always stores an amount; the 0.0 default only covers a Bundle without that key.
		return getArguments().getFloat(ARG_AMOUNT, 0.0f);
	}
	
	@Override
	public PayType getType() {
		return this.selectedType!=null ? (selectedType) : (PayType.Unknown);
	}
	
	private void initViews(View contentView){
		cardNoEdit = (EditText) contentView.findViewById(LDContextHelper.getId("et_no"));
		cardPwdEdit = (EditText) contentView.findViewById(LDContextHelper.getId("et_pwd"));
		payButton = contentView.findViewById(LDContextHelper.getId("btn_pay"));
		payButton.setOnClickListener(this);
		selectionGroup = contentView.findViewById(LDContextHelper.getId("group_selection"));
		selectionGroup.setOnClickListener(this);
		selectionText = (TextView)contentView.findViewById(LDContextHelper.getId("txt_selection"));
		// Checked for null first because onPickPhoneCard dereferences the type to get its display
		// name.
		if (getArguments().getSerializable(ARG_TYPE) != null) { // 已选好的卡类型
			onPickPhoneCard((PayType) getArguments().getSerializable(ARG_TYPE));
		}
		
	}
	
	/**
	 * Only emptiness is checked, number before password; no length or format limits are applied
	 * here.
	 */
	private void onPayButtonClicked(){
		String no = getCurrentNo();
		String pwd = getCurrentPwd();
		if(TextUtils.isEmpty(no)){
			onCardNoEmptyOrTooLong();
		}else if(TextUtils.isEmpty(pwd)){
			onPwdEmtpryOrTooLong();
		}else {
			doPay(no, pwd);
		}
	}
	
	private void setSelectWhich(String which){
		uiPost(new ShowTextTask(FragPhoneCardRecharge.this, which));
	}
	
	private void showSelectDialog(){
		DialogPhoneCard dialog = new DialogPhoneCard((LDActivity)getActivity());
		dialog.setDelegate(this);
		dialog.show();
	}
	
	@Override
	protected void onAfterViewCreated(View content, Bundle savedInstanceState) {
		super.onAfterViewCreated(content, savedInstanceState);
		initViews(content);
	}
	
	public void onCardNoEmptyOrTooLong() {
		LDToastHelper.show(
				LDContextHelper.getString("event_no_empty"));
	}
	
	@Override
	public void onClick(View v) {
		if(v == payButton){
			onPayButtonClicked();
		}else if(v == selectionGroup){
			showSelectDialog();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(LDContextHelper.getLayout("sdk_frag_phonecardrecharge"),
				container, false);
	}
	
	@Override
	public void onPickPhoneCard(PayType payType) {
		// selectedType is set before the text task is posted, so a payment started right after
		// picking uses the new type even if the label has not updated yet.
		this.selectedType = payType;
		setSelectWhich(payType.getDisplayName());
		// 充值金额不是这种卡的面额时，先选面额
		if (!Arrays.asList(payType.getAmounts()).contains(getRechargeAmount())) {
			// Navigation goes through the hosting activity cast to LDActivity, so this step needs
			// that host type.
			FragmentNavigator.showPayTypeFragment((LDActivity) getActivity(), payType);
		}
	}
	
	public void onPwdEmtpryOrTooLong() {
		LDToastHelper.show(
				LDContextHelper.getString("event_pwd_empty"));
	}
	
}
