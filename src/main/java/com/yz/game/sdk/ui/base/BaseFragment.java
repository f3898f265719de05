/*
 * Gives every fragment the same callback methods as its host by forwarding each call to
 * getActivity() when that activity implements the matching interface. When the fragment is
 * detached or the host lacks the interface, the call does nothing and isLoadingGroupVisable
 * reports false. onErrorGroupClicked is empty here; BaseActivity calls it on the top fragment when
 * its error overlay is tapped, so subclasses override it to react. goBackWithAnimation supplies
 * slide animations to goBack.
 */
package com.yz.game.sdk.ui.base;

import android.support.v4.app.FragmentActivity;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.uikit.ui.LDFragment;

import com.yz.game.sdk.ui.callback.BackToGameCallback;
import com.yz.game.sdk.ui.callback.ClearStackCallback;
import com.yz.game.sdk.ui.callback.ErrorGroupCallback;
import com.yz.game.sdk.ui.callback.LoadingGroupCallback;
import com.yz.game.sdk.ui.callback.TitlebarCallback;

public class BaseFragment extends LDFragment implements BackToGameCallback, ClearStackCallback, ErrorGroupCallback, LoadingGroupCallback, TitlebarCallback{
	@Override
	public void backToGame() {
		// getActivity() is null while the fragment is detached, and the call is then dropped
		// without error; every forwarding method below follows this pattern.
		FragmentActivity a = getActivity();
		if(a!= null && a instanceof BackToGameCallback){
			((BackToGameCallback)a).backToGame();
		}
	}

	@Override
	public void clearFragmentStack() {
		FragmentActivity a = getActivity();
		if(a!= null && a instanceof ClearStackCallback){
			((ClearStackCallback)a).clearFragmentStack();
		}
	}

	@Override
	public void dismissErrorGroup() {
		FragmentActivity fa = getActivity();
		if(fa!= null && fa instanceof ErrorGroupCallback){
			((ErrorGroupCallback)fa).dismissErrorGroup();
		}
	}

	@Override
	public void dismissLoadingGroup() {
		FragmentActivity fa = getActivity();
		if(fa!= null && fa instanceof LoadingGroupCallback){
			((LoadingGroupCallback)fa).dismissLoadingGroup();
		}
	}

	public void goBackWithAnimation(){
		// Animation resources are looked up by name: slide in from the top, slide out to the
		// bottom.
		goBack(LDContextHelper.getAnim("sdk_slide_in_top"), LDContextHelper.getAnim("sdk_slide_out_bottom"));
	}

	@Override
	public boolean isLoadingGroupVisable() {
		FragmentActivity a = getActivity();
		// A detached fragment or a host without LoadingGroupCallback yields false, so callers
		// treat an unknown state as not loading.
		return a!= null && a instanceof LoadingGroupCallback ? ((LoadingGroupCallback)a).isLoadingGroupVisable() : false;
	}

	@Override
	public void onErrorGroupClicked() {
	}

	@Override
	public void setTitlebarText(String text) {
		FragmentActivity fa = getActivity();
		// BaseActivity itself does not implement TitlebarCallback, so this takes effect only under
		// a host activity that does.
		if(fa!= null && fa instanceof TitlebarCallback){
			((TitlebarCallback)fa).setTitlebarText(text);
		}
	}

	@Override
	public void showErrorGroup() {
		FragmentActivity a = getActivity();
		if(a!= null && a instanceof ErrorGroupCallback){
			((ErrorGroupCallback)a).showErrorGroup();
		}
	}

	@Override
	public void showErrorGroup(String message) {
		FragmentActivity a = getActivity();
		if(a!= null && a instanceof ErrorGroupCallback){
			((ErrorGroupCallback)a).showErrorGroup(message);
		}
	}

	@Override
	public void showLoadingGroup() {
		FragmentActivity a = getActivity();
		if(a!= null && a instanceof LoadingGroupCallback){
			((LoadingGroupCallback)a).showLoadingGroup();
		}
	}

	@Override
	public void showLoadingGroup(String message) {
		FragmentActivity a = getActivity();
		if(a!= null && a instanceof LoadingGroupCallback){
			((LoadingGroupCallback)a).showLoadingGroup(message);
		}
	}
}
