/*
 * Fragment base that passes title, error, loading, finish and stack-clearing calls on to its host
 * activity. Each call goes through only when the fragment is attached and the activity implements
 * the matching interface; otherwise it does nothing, and isLoadingGroupVisable returns false.
 * retryCurrent is empty here, so a subclass overrides it to handle retry taps, which BaseActivity
 * sends to the top fragment. Unlike the error methods, the loading methods are not final, so
 * subclasses may replace them.
 */
package co.jaldera.game.unity.plugin.ui.base;

import android.support.v4.app.FragmentActivity;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.game.unity.plugin.ui.callback.Finishable;
import co.jaldera.game.unity.plugin.ui.callback.ErrorDisplay;
import co.jaldera.game.unity.plugin.ui.callback.LoadingGroup;
import co.jaldera.game.unity.plugin.ui.callback.StackClearable;
import co.jaldera.game.unity.plugin.ui.callback.TextListener;
import co.jaldera.uikit.ui.LDFragment;

public class BaseFragment extends LDFragment implements Finishable, StackClearable, ErrorDisplay, LoadingGroup, TextListener {
	@Override public final void showTitle(String title) {
		FragmentActivity act = getActivity();
		if (act != null && act instanceof TextListener) {
			((TextListener) act).showTitle(title);
		}
	}
	
	/**
	 * BaseActivity calls this on the top fragment when the error overlay is tapped.
	 */
	@Override public void retryCurrent() {}

	@Override public final void showError(String reason) {
		FragmentActivity act = getActivity();
		if (act != null && act instanceof ErrorDisplay) {
			((ErrorDisplay) act).showError(reason);
		}
	}//End Method 

	@Override public final void hideError() {
		FragmentActivity act = getActivity();
		if (act != null && act instanceof ErrorDisplay) {
			((ErrorDisplay) act).hideError();
		}
	}//End Method 

	@Override public final void showNetworkError() {
		FragmentActivity act = getActivity();
		if (act != null && act instanceof ErrorDisplay) {
			((ErrorDisplay) act).showNetworkError();
		}
	}//End Method 

	@Override public final void finishWithoutAnimation() {
		FragmentActivity act = getActivity();
		if (act != null && act instanceof Finishable) {
			((Finishable) act).finishWithoutAnimation();
		}
	}//End Method 

	@Override public void dismissLoadingGroup() {
		FragmentActivity act = getActivity();
		if (act != null && act instanceof LoadingGroup) {
			((LoadingGroup) act).dismissLoadingGroup();
		}
	}//End Method 

	@Override public final void clearFragments() {
		FragmentActivity act = getActivity();
		if (act != null && act instanceof StackClearable) {
			((StackClearable) act).clearFragments();
		}
	}//End Method

	@Override public boolean isLoadingGroupVisable() {
		FragmentActivity act = getActivity();
		if (act != null && act instanceof LoadingGroup) {
			return ((LoadingGroup) act).isLoadingGroupVisable();
		}
		// False both when the fragment is detached and when the host lacks LoadingGroup.
		return false;
	}//End Method 

	@Override public void showLoadingGroup() {
		FragmentActivity act = getActivity();
		if (act != null && act instanceof LoadingGroup) {
			((LoadingGroup) act).showLoadingGroup();
		}
	}//End Method 

	@Override public void showLoadingGroup(String message) {
		FragmentActivity act = getActivity();
		if (act != null && act instanceof LoadingGroup) {
			((LoadingGroup) act).showLoadingGroup(message);
		}
	}//End Method 
	
	protected final void goBackAnimated(){
		// Both animation resource ids are looked up by name through LDContextHelper.
		goBack(LDContextHelper.getAnim("pg_slide_in_top"), LDContextHelper.getAnim("pg_slide_out_bottom"));
	}

}
