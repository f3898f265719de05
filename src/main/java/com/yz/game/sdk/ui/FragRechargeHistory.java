/*
 * Shows the signed-in user's profile header above a paged list of their recharge records. Both
 * requests take the uuid from the current SessionManager session, the profile request also takes
 * its token, and both are started with execute. Their results come back through the
 * PayHistoryCallback and UserInfoDelegate methods. Apart from pay-history failure, each callback
 * hands its work to a task object that holds this fragment and posts it with uiPost. Scrolling to
 * the bottom asks for the next page, whose number is derived from the last request kept in
 * history.
 */
package com.yz.game.sdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.foundation.utils.image.LDImageLoader;
import co.jaldera.uikit.ui.LDActivity;
import co.jaldera.uikit.view.LDScrollView;
import co.jaldera.uikit.view.NoScrollListView;

import com.yz.game.sdk.action.PayHistoryCallback;
import com.yz.game.sdk.action.PayHistoryRequest;
import com.yz.game.sdk.action.UserInfoDelegate;
import com.yz.game.sdk.action.UserInfoRequest;
import com.yz.game.sdk.adapter.PayHistoryAdapter;
import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.model.UserProfile;
import com.yz.game.sdk.ui.base.BaseFragment;

import java.util.List;

public class FragRechargeHistory extends BaseFragment implements PayHistoryCallback, UserInfoDelegate,
		LDScrollView.Delegate {

	public static FragRechargeHistory alloc() {
		return new FragRechargeHistory();
	}

	private NoScrollListView historyList;
	private LDScrollView scrollView;
	private PayHistoryAdapter adapter;
	/** The last page asked for. */
	private PayHistoryRequest history;
	/**
	 * Decides what a tap on the error group does: true goes back with animation, false retries the
	 * profile request.
	 */
	boolean goBackOnError = false;
	
	///////////////////////////////
	// Methods
	///////////////////////////////

	final void doLoadPayHistory() {
		String uuid = SessionManager.getInstance().getSession().getUuid();
		// The first call asks for page 1; each later call asks for the page after the last one
		// requested. For example, after page 2 it asks for 3. history is replaced before execute,
		// so onScrollToBottom always checks the newest request.
		history = PayHistoryRequest.create(uuid, history == null ? 1 : history.getPage() + 1);
		execute(history.setCallback(this));
	}

	/** At the bottom of the list the next page is loaded, once the last one came and another follows. */
	@Override
	public void onScrollToBottom(LDScrollView view) {
		if (history != null && history.hasMore()) {
			doLoadPayHistory();
		}
	}
	
	private void doLoadUserInfo() {
		String uuid = SessionManager.getInstance().getSession().getUuid();
		String token = SessionManager.getInstance().getSession().getToken();
		execute(UserInfoRequest.create(uuid, token).setCallback(this));
	}
	
	private void initViews(View root) {
		scrollView = (LDScrollView) root.findViewById(LDContextHelper.getId("sl_history"));
		historyList = (NoScrollListView) root.findViewById(LDContextHelper.getId("container_history"));
		scrollView.setDelegate(this);
	}
	
	/**
	 * The first batch of rows creates the adapter and binds it to the list. Later batches are
	 * appended to the same adapter, and requestLayout makes the list measure again for the added
	 * rows.
	 */
	final void setupListView(List rows) {
		if (null == adapter) {
			adapter = new PayHistoryAdapter((LDActivity) getActivity(), rows);
			historyList.setAdapter(adapter);
		} else {
			adapter.addRecords(rows);
			historyList.requestLayout();
		}
	}
	
	final void setupUserInfoGroup(UserProfile userInfo) {
		// Looks views up through getView(), so it depends on the fragment's view still existing
		// when the task calls it.
		View group = getView().findViewById(LDContextHelper.getId("group_user"));
		
		TextView userNameText = (TextView) group.findViewById(LDContextHelper.getId("txt_userName"));
		userNameText.setText(userInfo.getNickname());
		
		TextView userIdText = (TextView) group.findViewById(LDContextHelper.getId("txt_userId"));
		ViewTextUtils.setUserIdText(userIdText, userInfo.getUuid());
		
		// 加载头像
		ImageView userImg = (ImageView) group.findViewById(LDContextHelper.getId("img_head"));
		LDImageLoader.shareLoader().displayImage(userInfo.getAvatarUrl(), userImg);
	}
	
    @Override
    protected void onAfterViewCreated(View root, Bundle savedInstanceState) {
        super.onAfterViewCreated(root, savedInstanceState);

    	initViews(root);
    	// Only the profile is requested here; no history page is requested in this method.
    	doLoadUserInfo();
    	setTitlebarText(getString(LDContextHelper.getString("title_history")));
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LDContextHelper.getLayout("sdk_frag_rechargehistory"), container, false);
	}	
	
	@Override
    public void onErrorGroupClicked() {
        super.onErrorGroupClicked();
        // The error group is hidden first. Whichever branch follows, the retry only reloads the
        // profile, not a history page that failed.
        dismissErrorGroup();
        if(goBackOnError){
            goBackWithAnimation();
        } else {
            doLoadUserInfo();
        }
    }

	@Override
	public void onFailLoadPayHistory() {
		// Unlike the other callbacks here, this one shows the error group directly rather than
		// through a posted task.
		showErrorGroup();
	}

	@Override
	public void onFailLoadUserInfo() {
		uiPost(new UserInfoFailTask(this));
	}

	@Override
	public void onStartLoadPayHistory() {
		uiPost(new PayHistoryStartTask(this));
	}

	@Override
	public void onStartLoadUserInfo() {
		uiPost(new UserInfoStartTask(this));
	}

	@Override
	public void onSuccessLoadPayHistory(List rows) {
		uiPost(new PayHistorySuccessTask(this, rows));
	}

	@Override
	public void onSuccessLoadUserInfo(UserProfile userInfo) {
		uiPost(new RechargeHistoryLoadedTask(this, userInfo));
	}

	@Override
	public void release() {
		
		super.release();
		
		// Detaching the delegate stops scroll-to-bottom events from reaching this fragment and
		// starting page loads after release.
		scrollView.setDelegate(null);
		// A view made again starts with its own adapter, from the first page.
		adapter = null;
		history = null;
	}

}
