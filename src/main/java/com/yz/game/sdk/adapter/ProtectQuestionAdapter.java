/*
 * Backs the list of security questions, one text row per ProtectQuestion. getQuestion lets callers
 * map a tapped position back to its question. Row views are inflated once and reused through a
 * holder kept in the view's tag. The count is read from the list on every call, so it follows the
 * list as it changes.
 */
package com.yz.game.sdk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.uikit.adapter.base.LDBaseAdapter;

import com.yz.game.sdk.model.ProtectQuestion;
import com.yz.game.sdk.ui.base.BaseActivity;

import java.util.List;

/**
 * <b>功能描述：</b><br/> 密保问题列表界面所使用的适配器。该适配器持有一个BaseActivity实例作为上下文。
 */
public final class ProtectQuestionAdapter extends LDBaseAdapter {
	private final BaseActivity activity;
	/**
	 * The adapter keeps the caller's list reference and reads it on each call rather than copying
	 * it.
	 */
	private final List questions;// 问题列表数据集

	/**
	 * 使用指定的数据集和所在界面初始化适配器实例。
	 * @param activity
	 * 		所在的界面
	 * @param questions
	 * 		问题数据集
	 */
	public ProtectQuestionAdapter(BaseActivity activity, List questions) {
		this.activity = activity;
		this.questions = questions;
	}

	/**
	 * 获取指定条目对应的问题实例。
	 * @param position
	 *            指定的条目索引
	 * @return 指定的问题实例
	 */
	public final ProtectQuestion getQuestion(int position) {
		return (ProtectQuestion) questions.get(position);
	}

	@Override
	public final int getCount() {
		return questions.size();
	}

	@Override
	public final Object getItem(int position) {
		return getQuestion(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// 加载条目界面并创建其持有者实例
		if (convertView == null) {
			convertView = View.inflate(activity, LDContextHelper.getLayout("sdk_item_protect_question"), null);
			ProtectQuestionViewHolder holder = new ProtectQuestionViewHolder();
			holder.nameText = (TextView) convertView.findViewById(LDContextHelper.getId("txt_name"));
			// Saving the holder lets recycled rows skip the lookup. The cast below depends on
			// every row view carrying this tag.
			convertView.setTag(holder);
		}

		// 赋值给UI的各项子组件
		final ProtectQuestion q = getQuestion(position);
		ProtectQuestionViewHolder holder = (ProtectQuestionViewHolder) convertView.getTag();
		holder.nameText.setText(q.getText());
		return convertView;
	}
}
