package com.yz.game.sdk.adapter;

import com.yz.game.sdk.account.Account;

/**
 * <b>功能描述：</b><br/>
 * 账户删除事件监听器, 该监听器对于账户删除事件，由{@link AccountHistoryAdapter}通知。
 */
public interface OnAccountDeleteListener {
	/**
	 * 当账户条目的删除按钮被点击时回调该方法。
	 * @param account
	 * 		对应条目的账户
	 */
	void onDeleteButtonClicked(Account account);
	
	/** 空事件监听器 */
	OnAccountDeleteListener DEFAULT = new NoOpDeleteListener();
}
