/*
 * Fragment that lists saved accounts and offers an edit mode, toggled by a button that switches
 * between edit and complete labels. Once the view exists it finds its controls and starts loading
 * the history through an action passed to execute. Deleting an account hides it in AccountManager,
 * and if the adapter then holds none, the error group shows a no-history message; tapping that
 * group goes back.
 */
package com.yz.game.sdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.account.Account;
import com.yz.game.sdk.account.AccountManager;
import com.yz.game.sdk.action.AccountHistoryAction;
import com.yz.game.sdk.adapter.AccountHistoryAdapter;
import com.yz.game.sdk.adapter.OnAccountDeleteListener;
import com.yz.game.sdk.ui.base.BaseFragment;

public class FragAccountHistory extends BaseFragment implements View.OnClickListener,
		OnAccountDeleteListener {

	public static FragAccountHistory alloc() {
		return new FragAccountHistory();
	}

	@Override
	protected void onAfterViewCreated(View view, Bundle savedInstanceState) {
		super.onAfterViewCreated(view, savedInstanceState);
		initViews(view);
		doLoadHistoryAccounts();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(
				LDContextHelper.getLayout("sdk_frag_account_history"),
				container, false);
	}

	/**
	 * 加载数据
	 */
	private void doLoadHistoryAccounts() {
		// The query is handed this fragment as its target for the loaded history.
		execute(AccountHistoryAction.getInstance().load(new AccountHistoryQuery(this)));

	}

	/* Controls */
	ListView historyList;
	AccountHistoryAdapter historyAdapter;
	private Button editButton;

	private void initViews(View root) {
		this.historyList = (ListView) root.findViewById(LDContextHelper
				.getId("container_history"));
		this.editButton = (Button) root.findViewById(LDContextHelper
				.getId("btn_edit"));
		this.editButton.setOnClickListener(this);

	}

	/** 是否是编辑模式 */
	private boolean editMode = false;

	/** 点击“编辑”按钮 */
	public void onEditButtonClicked() {
		// Edit mode only toggles once an adapter exists; before that the button changes nothing,
		// not even its label.
		if (historyAdapter != null) {
			toogleEditMode();
			updateEditButtonState();
			// The new mode is passed on as the adapter's deletable flag.
			historyAdapter.setDeletable(editMode);
		}
	}

	/**
	 * 切换“完成/编辑”模式
	 */
	private void toogleEditMode() {
		// 取反
		editMode = !editMode;

	}

	/** 编辑按钮状态 */
	private void updateEditButtonState() {
		if (editMode) {
			this.editButton.setText(LDContextHelper.getString("button_complete"));
		} else {
			this.editButton.setText(LDContextHelper.getString("button_edit"));
		}
	}

	@Override
	public void onErrorGroupClicked() {
		super.onErrorGroupClicked();
		this.goBackWithAnimation();
	}

	@Override
	public void release() {
		super.release();
		// Clearing the delete listener stops the adapter from calling back into this fragment
		// after release.
		if (this.historyAdapter != null)
			this.historyAdapter.setDeleteListener(null);
	}

	public void onClick(View v) {
		if (v == this.editButton) {
			this.onEditButtonClicked();
		}
	}

	public void onDeleteButtonClicked(Account account) {
		// The account is hidden by name with visibility false rather than removed outright.
		AccountManager.getInstance().toggleVisible(
				account.getName(), false);
		// A count of zero after hiding replaces the list with the error group and the no-history
		// message.
		if (this.historyAdapter.getCount() == 0) {
			this.showErrorGroup(getString(LDContextHelper
					.getString("event_no_account_history")));
		}
	}

}
