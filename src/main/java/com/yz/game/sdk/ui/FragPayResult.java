/*
 * Shows a loading state and asks for the result of one order, whose id alloc places in the
 * arguments. When the callback reports the payment as still being handled, a PayResultPollRunnable
 * is scheduled 6*1000 = 6000 ms later. On success, the current user's info is requested with that
 * user's account id and session key. The fail and start callbacks only post runnables.
 */
package com.yz.game.sdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.action.PayResultCallback;
import com.yz.game.sdk.action.PayResultRequest;
import com.yz.game.sdk.action.UserInfoRequest;
import com.yz.game.sdk.model.AccountFactory;
import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.ui.base.BaseFragment;

public class FragPayResult extends BaseFragment implements PayResultCallback{
	private static final String ARG_ORDER_ID = "order_id";

	public static FragPayResult alloc(String orderId){
		Bundle args = new Bundle();
		args.putString(ARG_ORDER_ID,orderId);
		FragPayResult f = new  FragPayResult();
		f.setArguments(args);
		return f;
	}
	
	private void initViews(View contentView){
	}
	
	/**
	 * Only valid on an instance built by alloc; on a fragment with no arguments, getArguments()
	 * returns null.
	 */
	public String getOrderId(){
		return getArguments().getString(ARG_ORDER_ID);
	}
	
	@Override
	protected void onAfterViewCreated(View content, Bundle savedInstanceState){
		super.onAfterViewCreated(content, savedInstanceState);
		showLoadingGroup(getString(LDContextHelper.getString("label_pay_result_handling")));
		execute(PayResultRequest.create(getOrderId()).setCallback(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(LDContextHelper.getLayout("sdk_frag_payresult"), container, false);
	}
	
	@Override
	public void onFailLoadPayResult(String msg) {
		uiPost(new PayResultFailRunnable(this, msg));
	}
	
	@Override
	public void onHandlingPayResult() {
		uiPostDelayed(new PayResultPollRunnable(this), 6*1000);
	}
	
	@Override
	public void onStartLoadPayResult() {
		uiPost(new PayResultStartRunnable(this));
	}
	
	/**
	 * Needs a signed-in user in SessionManager; the follow-up request reports to a
	 * UserInfoCallback that holds this fragment.
	 */
	@Override
	public void onSuccessLoadPayResult() {
		AccountFactory user = SessionManager.getInstance().getCurrentUser();
		execute(UserInfoRequest.create(user.getAccountId(),
				user.getSessionKey()).setCallback(new UserInfoCallback(this)));
	}
	
}
