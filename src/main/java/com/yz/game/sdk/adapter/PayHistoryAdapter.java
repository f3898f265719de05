/*
 * Backs the list of recharge records, filling each row with a record's creation time, amount and
 * message. The row count is cached in count. Only the constructor and addRecords refresh it from
 * the list, so getCount follows additions made through addRecords but not changes made to the list
 * elsewhere. Row views are inflated once and reused through a holder stored in the view's tag.
 */
package com.yz.game.sdk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.uikit.adapter.base.LDBaseAdapter;
import co.jaldera.uikit.ui.LDActivity;

import com.yz.game.sdk.model.TradeRecord;

import java.util.List;

/**
 * <b>功能描述：</b><br/>
 * 充值记录所使用的适配器，适配器持有一个{@link LDActivity}实例引用作为构建列表条目的上下文。
 *
 */
public final class PayHistoryAdapter extends LDBaseAdapter {
	private final LDActivity activity;
	private final List records;// 充值记录的数据集

	/**
	 * Cached list size. For example, 10 initial records followed by addRecords of 5 sets it to 15.
	 */
	private int count;// 充值记录个数

	/**
	 * 使用指定的数据集和所在界面初始化适配器实例。
	 * @param activity
	 * 		当前的界面
	 * @param records
	 * 		充值记录的数据集
	 */
	public PayHistoryAdapter(LDActivity activity, List records) {
		this.activity = activity;
		this.records = records;
		this.count = records.size();
	}

	/**
	 * 获取指定条目对应的充值记录实例。
	 * @param position
	 *            指定的条目索引
	 * @return 指定的充值记录实例
	 */
	private TradeRecord getRecord(int position) {
		return (TradeRecord) records.get(position);
	}
	
	/**
	 * 追加充值记录。
	 * @param additionalRecords
	 * 		额外的充值信息数据列表
	 */
	public final void addRecords(final List additionalRecords) {
		// This appends to the very list passed to the constructor, so the caller's list grows as
		// well. Without the recount below, getCount would keep reporting the old size.
		records.addAll(additionalRecords);
		count = records.size();// 重新计算列表项的个数
	}

	@Override
	public final int getCount() {
		return count;
	}

	@Override
	public final Object getItem(int position) {
		return getRecord(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// 加载列表条目界面并创建对应实例
		if (convertView == null) {
			convertView = View.inflate(activity, LDContextHelper.getLayout("sdk_item_payhistory"), null);
			PayHistoryViewHolder holder = new PayHistoryViewHolder();
			holder.dateText = (TextView) convertView.findViewById(LDContextHelper.getId("txt_date"));
			holder.amountText = (TextView) convertView.findViewById(LDContextHelper.getId("txt_amount"));
			holder.resultText = (TextView) convertView.findViewById(LDContextHelper.getId("txt_result"));
			// Storing the holder in the tag lets recycled rows skip the findViewById lookups.
			// getView reads it back below.
			convertView.setTag(holder);
		}

		// 赋值给UI上的各组成部分
		final TradeRecord record = getRecord(position);
		PayHistoryViewHolder holder = (PayHistoryViewHolder) convertView.getTag();
		holder.dateText.setText(record.getCreateTime());
		holder.amountText.setText(record.getAmount());
		holder.resultText.setText(record.getMessage());
		return convertView;
	}
}
