/*
 * Backs the list of past login accounts. Each row shows the account name, highlighted inside a
 * formatted description, with the login time and a delete button. The adapter works on the
 * caller's list itself. DeleteClickListener removes an account from that same list, refreshes the
 * rows, then tells the OnAccountDeleteListener. setDeletable shows or hides delete buttons for all
 * rows, but the current session's account never gets one.
 */
package com.yz.game.sdk.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.uikit.adapter.base.LDBaseAdapter;

import com.yz.game.sdk.account.Account;
import com.yz.game.sdk.data.SessionManager;

import java.util.List;

/**
 * 登录历史界面所使用的适配器。
 *
 */
public final class AccountHistoryAdapter extends LDBaseAdapter {
	private final Activity activity;// 当前所在的界面
	/**
	 * The constructor keeps this reference rather than a copy, so a removal by DeleteClickListener
	 * shrinks the caller's list too.
	 */
	final List accounts;// 账户数据集
	
	private boolean deletable = false;// 账户是否可删除
	/**
	 * setDeleteListener falls back to DEFAULT when given null, so the click handler can call this
	 * without a null check.
	 */
	OnAccountDeleteListener deleteListener = OnAccountDeleteListener.DEFAULT;// 账户删除的事件监听器

	/**
	 * 使用指定的数据集和所在界面初始化适配器实例。
	 * @param activity
	 * 		当前的界面
	 * @param accounts
	 * 		账户数据集
	 */
	public AccountHistoryAdapter(Activity activity, List accounts) {
		this.activity = activity;
		this.accounts = accounts;
	}

	/**
	 * 获取指定条目对应的账户信息实例。
	 * @param position
	 *            指定的条目索引
	 * @return 指定的账户信息实例
	 */
	public final Account getAccount(int position) {
		return (Account) accounts.get(position);
	}
	
	/**
	 * 设置账户删除事件监听器。
	 * @param listener
	 * 		事件监听器
	 */
	public final void setDeleteListener(final OnAccountDeleteListener listener) {
		if(listener == null) {
			// 如果指定的事件监听器为{@code null}，则置为空事件监听器
			this.deleteListener = OnAccountDeleteListener.DEFAULT;
		} else {
			this.deleteListener = listener;
		}
	}
	
	/**
	 * 设置账户是否可删除。
	 * @param deletable
	 * 		账户可删除标识
	 */
	public final void setDeletable(final boolean deletable) {
		this.deletable = deletable;
		notifyDataSetChanged();// 切换可删除状态时，需要刷新界面
	}

	@Override
	public final int getCount() {
		return accounts.size();
	}

	@Override
	public final Object getItem(int position) {
		return getAccount(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// 加载条目界面并创建其持有者实例
		if (convertView == null) {
			convertView = View.inflate(activity, LDContextHelper.getLayout("sdk_item_account"), null);
			AccountViewHolder viewHolder = new AccountViewHolder();
			viewHolder.accountText = (TextView) convertView.findViewById(LDContextHelper.getId("txt_account"));
			viewHolder.timeText = (TextView) convertView.findViewById(LDContextHelper.getId("txt_time"));
			// One click listener is attached when a row view is first built and stays with it
			// through reuse. It finds its account from the button's tag, not from a captured
			// position.
			viewHolder.deleteButton = convertView.findViewById(LDContextHelper.getId("img_delete"));
			viewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this));
			convertView.setTag(viewHolder);
		}

		// 赋值给UI界面的各项子控件
		final Account item = getAccount(position);
		final AccountViewHolder holder = (AccountViewHolder) convertView.getTag();
		// The tag is reset on every bind because recycled rows move to new positions. A stale tag
		// would make a tap delete the account that used to sit there.
		holder.deleteButton.setTag(position);// 设置删除按钮所对应的条目索引
		TextView accountText = holder.accountText;// 账号信息
		// ------------------账号高亮开始------------------
		String account = item.getName();
		String text = LDContextHelper.getContext().getString(LDContextHelper.getString("format_account_history"), account);// 账号描述信息
		SpannableString colorFormatedString = new SpannableString(text);
		// 获取账号信息的位置
		int bIndex = text.indexOf(account);
		int eIndex = bIndex + account.length();
		// Only the first match of the name is coloured. For example, a text of "ID: abc" gives
		// bIndex 4 and eIndex 7. A missing name gives -1 and an empty one gives eIndex equal to
		// bIndex. In both cases no span is set and setText is skipped.
		if (bIndex != -1 && eIndex > bIndex) {
			// 设置前景色
			colorFormatedString.setSpan(
					new ForegroundColorSpan(LDContextHelper.getContext().getResources().getColor(LDContextHelper.getColor("F"))),
					bIndex, eIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			accountText.setText(colorFormatedString);
		}
		// ------------------账号高亮结束------------------
		holder.timeText.setText(activity.getString(LDContextHelper.getString("format_login_time"), item.getFormattedTime()));// 登录时间
		
		// 可删除状态处理
		if (!deletable || item.getName().equals(SessionManager.getInstance().getCurrent().getAccountName())) {// 不支持删除或者是当前登录账户
			holder.deleteButton.setVisibility(View.GONE);
		} else {// 支持删除
			holder.deleteButton.setVisibility(View.VISIBLE);// 若支持删除，则删除按钮可见
		}
		return convertView;
	}
}
