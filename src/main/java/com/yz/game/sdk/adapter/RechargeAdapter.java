/*
 * Backs the list of recharge denominations. Each row shows a RechargeItem's count and its amount
 * followed by the character 元. Row views are inflated once and reused through a holder stored in
 * the view's tag. The count is read from the item list on every call, so it follows the list as it
 * changes.
 */
package com.yz.game.sdk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.uikit.adapter.base.LDBaseAdapter;
import co.jaldera.uikit.ui.LDActivity;

import com.yz.game.sdk.model.RechargeItem;
import com.yz.game.sdk.ui.callback.PayTypeProvider;

import java.util.List;

/**
 * 充值界面中的充值面额选择项所使用的适配器，该适配器持有一个LDActivity实例作为上下文。
 *
 */
public final class RechargeAdapter extends LDBaseAdapter {
	private final LDActivity activity;
	private final List items;// 充值面额列表项数据源
	private PayTypeProvider callback;

	/**
	 * 使用指定的界面和数据源初始化适配器实例。
	 * @param activity
	 * 		界面
	 * @param callback
	 * 		支付方式提供者回调实例
	 * @param items
	 * 		列表数据项
	 */
	public RechargeAdapter(LDActivity activity, PayTypeProvider callback, List items) {
		this.activity = activity;
		// The caller's list is kept by reference, so later changes to it show up in getCount and
		// getView.
		this.items = items;
	}

	/**
	 * 获取指定条目对应的充值面额实例。
	 * @param position
	 *            指定的条目索引
	 * @return 指定的充值面额实例
	 */
	public final RechargeItem getRechargeItem(int position) {
		// The cast assumes every element is a RechargeItem.
		return (RechargeItem) items.get(position);
	}

	@Override
	public final int getCount() {
        return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return getRechargeItem(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// 加载视图并创建其持有者实例
		if (convertView == null) {
			convertView = View.inflate(activity, LDContextHelper.getLayout("sdk_item_recharge"), null);
			RechargeViewHolder holder = new RechargeViewHolder();
			holder.countText = (TextView) convertView.findViewById(LDContextHelper.getId("txt_count"));
			holder.amountText = (TextView) convertView.findViewById(LDContextHelper.getId("txt_amount"));
			convertView.setTag(holder);
		}

        // 赋值给UI的各项子控件
        RechargeItem info = getRechargeItem(position);
		RechargeViewHolder holder = (RechargeViewHolder) convertView.getTag();
        // String.valueOf makes a numeric count display as digits rather than be taken by setText
        // as a string resource id.
        holder.countText.setText(String.valueOf(info.getCount()));// 数量
        // Concatenation yields a plain String. For example, an amount of 6 shows as "6元".
        holder.amountText.setText(info.getAmount()+"元");// 真实面额
		return convertView;
	}
}
