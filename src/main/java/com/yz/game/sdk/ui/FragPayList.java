/*
 * Payment-method picker: a list of six labeled items, next to a child container that shows the
 * form for the selected method. A click is not handled at once; it is posted through uiPost as a
 * PayListClickRunnable, and setItemBg and showPayMethod are package-private so they can be reached
 * from outside this class. Each method form is built either with the preferred recharge amount
 * from GlobalObjectHolder or with just a PayType, and it replaces whatever is in frag_container
 * through the child fragment manager. On resume, if the container is still empty, the Alipay label
 * is clicked in code, so the default goes through the normal click path.
 */
package com.yz.game.sdk.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.model.PayType;
import com.yz.game.sdk.pay.GlobalObjectHolder;
import com.yz.game.sdk.ui.base.BaseFragment;
import com.yz.game.sdk.ui.callback.ErrorGroupCallback;

public class FragPayList extends BaseFragment implements OnClickListener{

	private TextView alipayLabel;
	private TextView fastPayLabel;
	private TextView unionPayLabel;
	private TextView creditCardLabel;
	private TextView phoneCardLabel;
	private TextView gameCardLabel;

	private final void bindClickEvent(View... views) {
		for (View v : views) {
			v.setOnClickListener(this);
		}
	}

	/**
	 * The clicked view is compared by identity with the six label fields, so only the TextViews
	 * returned by setItemInfo match. Any other view leaves frag null, and nothing is replaced. The
	 * phone-card form gets a null type, so the card kind is chosen inside that form.
	 */
	final void showPayMethod(View v) {
		Fragment frag = null;

		if (v == alipayLabel) {
			frag = FragSingleButtonRecharge.alloc(PayType.AliPay);
		} else if (v == phoneCardLabel) {
			frag = FragPhoneCardRecharge.alloc(null,
					GlobalObjectHolder.getPreferRechargeAmount());
		} else if (v == creditCardLabel) {
			frag = FragCreditCardRecharge.alloc(GlobalObjectHolder
					.getPreferRechargeAmount());
		} else if (v == gameCardLabel) {
			frag = GameCardRechargeFragment.newInstance(GlobalObjectHolder
					.getPreferRechargeAmount());
		} else if (v == fastPayLabel) {
			frag = FragBindCardList.alloc(GlobalObjectHolder
					.getPreferRechargeAmount());
		} else if (v == unionPayLabel) {
			frag = FragUnionpay.alloc(PayType.UnionPay);
		}

		if (frag != null) {
			switchFragment(frag);
		}
	}

	private final void doClick(View v) {
		uiPost(new PayListClickRunnable(this,v));
	}

	private final int getIdByTag(String tag) {
		return LDContextHelper.getId(tag);
	}

	public static FragPayList alloc(){
		return new FragPayList();
	}
	
	private void initViews(View contentView) {
		ViewTextUtils.setAmountText(
				(TextView) contentView.findViewById(getIdByTag("txt_amount")),
				GlobalObjectHolder.getPreferRechargeAmount());
		
		alipayLabel = setItemInfo(contentView,"item_alipay_label", LDContextHelper.getString("txt_alipay"));
		fastPayLabel = setItemInfo(contentView,"item_fastpay_label", LDContextHelper.getString("txt_fastpay"));
		unionPayLabel = setItemInfo(contentView,"item_unionpay_lable", LDContextHelper.getString("txt_unionpay"));
		creditCardLabel = setItemInfo(contentView,"item_creditCardpay_label", LDContextHelper.getString("txt_creditcard"));
		phoneCardLabel = setItemInfo(contentView,"item_phonepay_label", LDContextHelper.getString("txt_phonecard"));
		gameCardLabel = setItemInfo(contentView,"item_gameCardpay_label", LDContextHelper.getString("txt_gamecard"));
		
		bindClickEvent(alipayLabel, fastPayLabel, unionPayLabel,
				creditCardLabel, phoneCardLabel,gameCardLabel);
	}

	private final void resetBg(View... views) {
		for (View v : views) {
			v.setPressed(false);
		}
	}

	/**
	 * Keeps exactly one item highlighted: the pressed state is cleared on all six labels before it
	 * is set on v. This relies on initViews having assigned every label first.
	 */
	final void setItemBg(View v) {
		resetBg(alipayLabel, fastPayLabel, unionPayLabel,
				creditCardLabel, phoneCardLabel,gameCardLabel);
		v.setPressed(true);
	}

	/**
	 * Every item layout holds its own child with the shared id txt_name, so the lookup is scoped
	 * to the item view to get that item's label. The returned TextView, not the item container, is
	 * what receives clicks and what showPayMethod compares against.
	 */
	private TextView setItemInfo(View contentView,String key, int stringId) {
		int id_item = getIdByTag(key);
		int id_name = getIdByTag("txt_name");
		View itemView = contentView.findViewById(id_item);
		TextView nameText = (TextView) itemView.findViewById(id_name);
		nameText.setText(stringId);
		return nameText;
	}

	/**
	 * 替换支付方式的选择界面，如选中支付宝等
	 */
	private void switchFragment(Fragment frag) {
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		ft.replace(LDContextHelper.getId("frag_container"), frag);
		// commit is asynchronous, so the new child is not yet returned by findFragmentById right
		// after this call.
		ft.commit();
	}
	
	@Override
	protected void onAfterViewCreated(View content, Bundle savedInstanceState) {
		super.onAfterViewCreated(content, savedInstanceState);
		initViews(content);
	}
	
	@Override
	public void onClick(View v) {
		doClick(v);
	}
	
	/** 错误提示的点击交给当前支付方式的界面，如快捷支付重新加载卡列表 */
	@Override
	public void onErrorGroupClicked() {
		super.onErrorGroupClicked();
		Fragment current = getChildFragmentManager().findFragmentById(LDContextHelper.getId("frag_container"));
		if (current instanceof ErrorGroupCallback) {
			((ErrorGroupCallback) current).onErrorGroupClicked();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(LDContextHelper.getLayout("sdk_frag_paylist_landspace"), container, false);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// 默认选中支付宝；恢复时已有选中的支付方式则保留
		if (getChildFragmentManager().findFragmentById(LDContextHelper.getId("frag_container")) == null) {
			alipayLabel.performClick();
		}
	}
	
}
