/*
 * Activity base that owns shared loading and error overlays for a stack of fragments.
 * onAfterOnCreate looks up group_loading, txt_loading, group_error and txt_error, so the layout
 * must contain them and the overlay methods work only after that step. A tap on the error group
 * calls retryCurrent, which passes it on to the top fragment of the inherited fragmentStack.
 * goBack steps back only when more than one fragment remains, and otherwise finishes with no
 * animation.
 */
package co.jaldera.game.unity.plugin.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.game.unity.plugin.ui.callback.Finishable;
import co.jaldera.game.unity.plugin.ui.callback.ErrorDisplay;
import co.jaldera.game.unity.plugin.ui.callback.LoadingGroup;
import co.jaldera.game.unity.plugin.ui.callback.StackClearable;
import co.jaldera.uikit.ui.LDActivity;

public class BaseActivity extends LDActivity implements View.OnClickListener, Finishable, StackClearable, ErrorDisplay, LoadingGroup {

	/**
	 * Retry goes only to the top fragment, and only when it implements ErrorDisplay. An empty
	 * stack does nothing.
	 */
	@Override public final void retryCurrent() {
		if (!fragmentStack.isEmpty() && fragmentStack.peek() instanceof ErrorDisplay) {
			((ErrorDisplay) fragmentStack.peek()).retryCurrent();
		}
	}//End Method 

	@Override public final void showError(String reason) {
		errorText.setText(reason);
		errorGroup.setVisibility(View.VISIBLE);
	}//End Method 

	@Override public final void hideError() {
		errorGroup.setVisibility(View.GONE);
	}//End Method 

	@Override public final void showNetworkError() {
		showError(getString(LDContextHelper.getString("event_network_error")));
	}//End Method 

	@Override public final void finishWithoutAnimation() {
		// Calling overridePendingTransition with zeros right after finish suppresses the exit
		// transition.
		BaseActivity.this.finish();
		overridePendingTransition(0, 0);
	}//End Method 

	@Override public void dismissLoadingGroup() {
		loadingGroup.setVisibility(View.GONE);
	}//End Method 


	@Override public final void clearFragments() {
		fragmentStack.clear();
	}//End Method 

	@Override public void goBack(int enterAnim, int exitAnim) {
		// With two fragments this returns to the first after hiding both overlays, and with one
		// the activity finishes.
		if(fragmentStack.size() > 1){
			hideError();
			dismissLoadingGroup();
			super.goBack(enterAnim, exitAnim);
		}else{
			finishWithoutAnimation();
		}
	}

	@Override protected void onAfterOnCreate(Bundle savedInstanceState) {
		super.onAfterOnCreate(savedInstanceState);
		loadingGroup = findViewById(LDContextHelper.getId("group_loading"));
		// loadingText is searched for only inside loadingGroup, while errorText is searched for in
		// the whole activity.
		loadingText = (TextView)loadingGroup.findViewById(LDContextHelper.getId("txt_loading"));
		errorGroup = findViewById(LDContextHelper.getId("group_error"));
		errorGroup.setOnClickListener(BaseActivity.this);
		errorText = (TextView)findViewById(LDContextHelper.getId("txt_error"));
	}

	@Override public void onClick(View v) {
		// Identity comparison, so taps on any other view sent to this listener do nothing.
		if(v == errorGroup){
			retryCurrent();
		}
	}

	@Override public boolean isLoadingGroupVisable() {
		// INVISIBLE and GONE both count as not visible.
		return loadingGroup.getVisibility() == View.VISIBLE;
	}//End Method 

	@Override public void showLoadingGroup() {
		showLoadingGroup(getString(LDContextHelper.getString("event_loading_data")));
	}//End Method 

	@Override public void showLoadingGroup(String message) {
		loadingText.setText(message);
		// The text is made visible on each show in case a subclass hid it.
		loadingText.setVisibility(View.VISIBLE);
		loadingGroup.setVisibility(View.VISIBLE);
	}//End Method 

	private View loadingGroup;
	private TextView loadingText;
	private View errorGroup;
	private TextView errorText;
}
