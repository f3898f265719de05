/*
 * Shows the account's bound phone number and leads on to the unbind confirmation screen. When the
 * view is created, it requests the bound phone with BoundPhoneRequest, using the session uuid and
 * token. The result goes to a BoundPhoneCallback that holds this fragment. A tap on unbind opens
 * FragUnbindPhoneConfirm only when boundPhone is non-empty. Otherwise it sends the request again
 * and shows a wait toast.
 */
package com.yz.game.sdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.uikit.ui.LDActivity;

import com.yz.game.sdk.action.BoundPhoneRequest;
import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.ui.base.BaseFragment;

public class FragUnbindPhone extends BaseFragment implements OnClickListener {

	public static FragUnbindPhone alloc() {
		return new FragUnbindPhone();
	}

	///////////////////////////////
	// Methods	
	///////////////////////////////
	
	private void getPhone(){
		String uuid = SessionManager.getInstance().getSession().getUuid();
		String token = SessionManager.getInstance().getSession().getToken();
		
		execute(BoundPhoneRequest.create(uuid, token).setCallback(new BoundPhoneCallback(this)));
	}
	
	private void initViews(View root) {
		this.unbindButton = root.findViewById(LDContextHelper.getId("btn_unbind"));
		unbindButton.setOnClickListener(this);
		
		this.phoneText = (TextView) root.findViewById(LDContextHelper.getId("txt_phone"));
		
		getPhone();
	}
	
	private void onUnbindButtonClicked() {
		// The confirm screen receives boundPhone as its argument, so this check keeps it from
		// opening with an empty number. Each tap while the number is still empty sends another
		// request.
		if(boundPhone.length() == 0){
			getPhone();
			showToast("正在获取绑定手机号，请稍后");
		}else{
			((LDActivity) getActivity()).switchToFragment(FragUnbindPhoneConfirm.alloc(boundPhone), false, LDContextHelper.getAnim("sdk_slide_in_bottom"), LDContextHelper.getAnim("sdk_slide_out_top"));
		}
	}
	
    @Override
	protected void onAfterViewCreated(View root, Bundle savedInstanceState) {
		super.onAfterViewCreated(root, savedInstanceState);

		initViews(root);
	}
	

	@Override
	public void onClick(View view) {
		if (view == unbindButton) {
			onUnbindButtonClicked();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LDContextHelper.getLayout("sdk_frag_unbind_phone"), container, false);
	}
	
	///////////////////////////////
	// Variables
	///////////////////////////////
	// UI
	private View unbindButton;
	TextView phoneText;
	/**
	 * Starts as an empty string rather than null, so the length check in onUnbindButtonClicked can
	 * run before any result arrives. It is package-visible, like phoneText.
	 */
	String boundPhone = "";
}
