/*
 * Shows a grid of preset recharge amounts for one payment type and sends the tapped amount on to
 * that type's payment step. The type is kept in the fragment's arguments by alloc and read back
 * through getType. When the argument is absent or of another class, getType falls back to
 * PayType.Unknown. Once the view exists, initViews builds one RechargeItem per preset amount and
 * binds them to the grid. onItemClick then chooses the next screen or payment call by the type.
 */
package com.yz.game.sdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.uikit.ui.LDActivity;

import com.yz.game.sdk.adapter.RechargeAdapter;
import com.yz.game.sdk.net.StatsReporter;
import com.yz.game.sdk.model.PayType;
import com.yz.game.sdk.model.RechargeItem;
import com.yz.game.sdk.pay.PaymentRequest;
import com.yz.game.sdk.ui.base.BaseActivity;
import com.yz.game.sdk.ui.base.BaseFragment;
import com.yz.game.sdk.ui.callback.PayTypeProvider;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class FragRechageAmountList extends BaseFragment implements OnItemClickListener, PayTypeProvider {

	/**
	 * Despite its value "title", this key stores the PayType itself, not a title string. getType
	 * reads it back.
	 */
	private static final String TYPE_KEY = "title";
	
	public static FragRechageAmountList alloc(PayType type) {
		Bundle args = new Bundle();
		// Keeping the type in the arguments Bundle means Android restores it when it recreates the
		// fragment, so getType can still find it.
		args.putSerializable(TYPE_KEY, type);
		
		FragRechageAmountList result = new FragRechageAmountList();
		result.setArguments(args);
		return result;
	}
	
	private RechargeAdapter adapter;
	
	private void initViews(View root) {
		setTitlebarText(getType().getTitle());
		StatsReporter.report();

		PayType type = getType();
		List<RechargeItem> list = new LinkedList<RechargeItem>();
		// Each preset amount is stored as the item's amount, and count is set from it. For
		// example, an amount of 50 gives amount 50 and count 50.
		for (float amount : type.getAmounts()) {
			RechargeItem pi = new RechargeItem();
			pi.setAmount(amount);
			pi.setCount(pi.getAmount());
			list.add(pi);
		}
		adapter = new RechargeAdapter((LDActivity) getActivity(), this, list);
	
		GridView listView = (GridView) root.findViewById(LDContextHelper.getId("container_amount"));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	
	
	@Override
	public PayType getType() {
		Serializable arg = getArguments().getSerializable(TYPE_KEY);
		PayType type = null;
		// The instanceof test alone already rejects null, so a missing value and a value of any
		// other class both end up as PayType.Unknown.
		if (arg != null && arg instanceof PayType) {
			type = (PayType) arg;
		} else {
			type = PayType.Unknown;
		}
		return type;
	}
	
    @Override
	protected void onAfterViewCreated(View root, Bundle savedInstanceState) {
		super.onAfterViewCreated(root, savedInstanceState);
		
		initViews(root);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LDContextHelper.getLayout("sdk_frag_rechargeamountlist"), container, false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// adapter stays null until initViews has run, so a click that arrives before the grid is
		// bound does nothing.
		if (adapter != null) {
			RechargeItem pi = adapter.getRechargeItem(position);
			PayType type = getType();
			// Four types get their own branch. Every other type, PayType.Unknown included, falls
			// through to the phone-card screen, which receives the type along with the amount.
			if (type == PayType.GameCard) { // 游戏点卡
				FragmentNavigator.showGameCardRecharge((LDActivity) getActivity(), pi.getAmount());
			} else if (type == PayType.CreditCard) { // 信用卡
				FragmentNavigator.showCreditCardRecharge((LDActivity) getActivity(), pi.getAmount(), true, true);
			} else if (type == PayType.AliPay) {
				// AliPay is the only branch that starts a payment directly; the others open
				// another fragment.
				PaymentRequest.payWithAlipay((BaseActivity)getActivity(), pi.getAmount());
			} else if (type == PayType.FastPay) { // 快捷卡
				FragmentNavigator.showBindCardList((LDActivity)getActivity(), pi.getAmount());
			} else {
				FragmentNavigator.showPhoneCardRecharge((LDActivity) getActivity(), type, pi.getAmount());
			}
		}
	}
}
