/*
 * Lists bound bank cards. Count, item and id come straight from the given list, with the position
 * used as the id. Each row shows the card's bank icon and a formatted line with the bank name and
 * last digits. The layout, view ids and format string are looked up by name through
 * LDContextHelper.
 */
package com.yz.game.sdk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.uikit.adapter.base.LDBaseAdapter;
import co.jaldera.uikit.ui.LDActivity;

import com.yz.game.sdk.model.BankCard;

import java.util.List;

/**
 * 快捷支付中已绑定银行卡列表所使用的适配器：每项显示银行的图标、名称和卡号尾号。
 */
public final class BindCardAdapter extends LDBaseAdapter {
	private final LDActivity activity;
	private final List<BankCard> cards;

	/**
	 * The list is stored as passed, so changes the caller makes to it change what the adapter
	 * reports.
	 */
	public BindCardAdapter(LDActivity activity, List<BankCard> cards) {
		this.activity = activity;
		this.cards = cards;
	}

	public final BankCard getCard(int position) {
		return cards.get(position);
	}

	@Override
	public final int getCount() {
		return cards.size();
	}

	@Override
	public final Object getItem(int position) {
		return getCard(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is and only a fresh one is inflated; both kinds get every
		// field set below.
		if (convertView == null) {
			convertView = View.inflate(activity, LDContextHelper.getLayout("sdk_item_fastpay"), null);
		}
		// The bank code is passed straight to setImageResource, so it must be a drawable resource
		// id.
		BankCard card = getCard(position);
		((ImageView) convertView.findViewById(LDContextHelper.getId("img_icon"))).setImageResource(card.getBankCode());
		((TextView) convertView.findViewById(LDContextHelper.getId("txt_description"))).setText(activity.getString(
				LDContextHelper.getString("format_fastpay_info"), card.getBankName(), card.getLastNo()));
		return convertView;
	}
}
