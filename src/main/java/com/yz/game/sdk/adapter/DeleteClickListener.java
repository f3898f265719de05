/*
 * Handles a tap on a delete button. It takes the row position from the button's integer tag,
 * removes that account from the adapter's list, redraws the rows, then passes the account to the
 * delete listener.
 */
package com.yz.game.sdk.adapter;

import android.view.View;

import com.yz.game.sdk.account.Account;

final class DeleteClickListener implements android.view.View.OnClickListener {
	private AccountHistoryAdapter adapter;

	DeleteClickListener(AccountHistoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
        Object tag = v.getTag();
		if(tag==null||!(tag instanceof Integer)) return;
		final int position = (Integer) tag;
		final Account account = adapter.getAccount(position);
		adapter.accounts.remove(account);// 先从数据集中移除
		adapter.notifyDataSetChanged();// 刷新界面布局
		adapter.deleteListener.onDeleteButtonClicked(account);// 通知删除事件监听器
	}
}
