/*
 * Hosts a fragment stack plus two overlay views, a loading group and an error group, which
 * fragments drive through the callback interfaces this activity implements. onAfterOnCreate looks
 * up both overlays by resource name, so every show, dismiss and visibility method depends on it
 * having run first. goBack pops a fragment only while more than one is stacked, hiding both
 * overlays first; otherwise it finishes the activity. A tap on the error group is passed to the
 * top fragment when that fragment implements ErrorGroupCallback.
 */
package com.yz.game.sdk.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.uikit.ui.LDActivity;

import com.yz.game.sdk.ui.callback.BackToGameCallback;
import com.yz.game.sdk.ui.callback.ClearStackCallback;
import com.yz.game.sdk.ui.callback.ErrorGroupCallback;
import com.yz.game.sdk.ui.callback.LoadingGroupCallback;

public class BaseActivity extends LDActivity implements View.OnClickListener, BackToGameCallback, ClearStackCallback, ErrorGroupCallback, LoadingGroupCallback{
	private TextView errorText;
	protected View errorGroup;
	private TextView loadingText;
	private View loadingGroup;

	@Override
	public void backToGame() {
		finish();
		// Passing 0,0 turns off the exit transition, so the activity closes without an animation.
		overridePendingTransition(0,0);
	}

	@Override
	public void clearFragmentStack() {
		fragmentStack.clear();
	}

	@Override
	public void dismissErrorGroup() {
		errorGroup.setVisibility(View.GONE);
	}

	@Override
	public void dismissLoadingGroup() {
		loadingGroup.setVisibility(View.GONE);
	}

	/**
	 * 重载goBack：返回时直接隐藏loadingGroup和errorGroup；
	 * 栈中只剩一个fragment时返回游戏
	 */
	@Override
	public void goBack(int animIn, int animOut){
		// For example, size 3 hides both overlays and pops to 2, while size 1 (or 0) takes the
		// else branch and finishes the activity rather than leaving it empty.
		if(fragmentStack.size()>1){
			dismissErrorGroup();
			dismissLoadingGroup();
			super.goBack(animIn, animOut);
		} else {
			backToGame();
		}
	}

	@Override
	public boolean isLoadingGroupVisable() {
		return loadingGroup.getVisibility() == View.VISIBLE;
	}

	@Override
	protected void onAfterOnCreate(Bundle savedInstanceState) {
		super.onAfterOnCreate(savedInstanceState);

		loadingGroup = findViewById(LDContextHelper.getId("group_loading"));
		// loadingText is searched inside loadingGroup, while errorText below is searched across
		// the whole activity layout.
		loadingText = (TextView)loadingGroup.findViewById(LDContextHelper.getId("txt_loading"));

		errorGroup = findViewById(LDContextHelper.getId("group_error"));
		errorGroup.setOnClickListener(this);
		errorText = (TextView)findViewById(LDContextHelper.getId("txt_error"));
	}

	@Override
	public void onClick(View v) {
		if(v == errorGroup){
			onErrorGroupClicked();
		}
	}

	@Override
	public void onErrorGroupClicked() {
		// The empty check runs before peek so an empty stack never reaches it; a top fragment that
		// does not implement ErrorGroupCallback gets no notice of the tap.
		if(!fragmentStack.isEmpty() && fragmentStack.peek() instanceof ErrorGroupCallback){
			((ErrorGroupCallback)fragmentStack.peek()).onErrorGroupClicked();
		}
	}

	@Override
	public void showErrorGroup() {
		// The default message comes from the string resource named "event_network_error"; the
		// loading variant below uses "event_loading_data".
		showErrorGroup(getString(LDContextHelper.getString("event_network_error")));
	}

	@Override
	public void showErrorGroup(String message) {
		errorText.setText(message);
		errorGroup.setVisibility(View.VISIBLE);
	}

	@Override
	public void showLoadingGroup() {
		showLoadingGroup(getString(LDContextHelper.getString("event_loading_data")));
	}

	@Override
	public void showLoadingGroup(String message) {
		loadingText.setText(message);
		loadingText.setVisibility(View.VISIBLE);
		loadingGroup.setVisibility(View.VISIBLE);
	}
}
