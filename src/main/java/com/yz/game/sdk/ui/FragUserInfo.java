/*
 * Account centre screen. It builds a grid of menu items, then loads the user profile through
 * UserInfoRequest with the fragment as delegate. Each delegate callback posts a task to the UI
 * thread. When loading succeeds, UserInfoLoadedTask fills the header and dismisses the loading
 * view; on failure, tapping the error group retries the load. Grid taps are matched by item name
 * against localized strings to open the password, recharge history, security or account history
 * screens.
 */
package com.yz.game.sdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.foundation.utils.image.LDImageLoader;
import co.jaldera.uikit.ui.LDActivity;

import com.yz.game.sdk.action.UserInfoDelegate;
import com.yz.game.sdk.action.UserInfoRequest;
import com.yz.game.sdk.adapter.UserInfoAdapter;
import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.data.UserInfoHelper;
import com.yz.game.sdk.model.UserProfile;
import com.yz.game.sdk.ui.base.BaseFragment;

import java.util.List;

public class FragUserInfo extends BaseFragment implements AdapterView.OnItemClickListener, UserInfoDelegate {
    public static FragUserInfo alloc() {
        return new FragUserInfo();
    }


    private UserInfoAdapter gridAdapter;

    /**
     * The loading group is shown before the request starts; UserInfoLoadedTask dismisses it when
     * the profile arrives.
     */
    private void doLoadUserInfo() {
        showLoadingGroup(getString(LDContextHelper.getString("event_loading_data")));

        // Credentials come from the current session each time, so a retry picks up whatever
        // session is current.
        execute(UserInfoRequest.create(SessionManager.getInstance().getSession().getAccountId(), SessionManager.getInstance().getSession().getAccountToken()).withDelegate(this));
    }

    private void setupGridView(View rootView) {
        UserInfoHelper.getInstance();
        // The grid content comes from the static item builder, independent of the profile load.
        List userInfos = UserInfoHelper.buildUserInfoItems();
        
        gridAdapter = new UserInfoAdapter(getActivity(), userInfos);

        GridView gridView = (GridView) rootView.findViewById(LDContextHelper.getId("container_userInfo"));
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(this);
    }

    /**
     * Needs the fragment's view to exist, because it searches from getView(). UserInfoLoadedTask
     * calls it on the UI thread.
     */
    final void setupUserInfoGroup(UserProfile userInfo) {
        View groupView = getView().findViewById(LDContextHelper.getId("group_user"));

        ImageView imgAvatar = (ImageView) groupView.findViewById(LDContextHelper.getId("img_head"));
        LDImageLoader.shareLoader().displayImage(userInfo.getAvatarUrl(), imgAvatar);

        TextView textName = (TextView) groupView.findViewById(LDContextHelper.getId("txt_userName"));
        textName.setText(userInfo.getNickname());

        TextView textUserId = (TextView) groupView.findViewById(LDContextHelper.getId("txt_userId"));
        // The user id is set through ViewTextUtils, while the nickname is set directly.
        ViewTextUtils.setText(textUserId, userInfo.getUuid());
    }

    @Override
    protected void onAfterViewCreated(View view, Bundle savedInstanceState) {
        super.onAfterViewCreated(view, savedInstanceState);
        setupGridView(view);
        doLoadUserInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LDContextHelper.getLayout("sdk_frag_userinfo"), container, false);
    }

    @Override
    public void onErrorGroupClicked() {
        // The error group is cleared before reloading, so the loading group is what the user sees
        // during the retry.
        super.onErrorGroupClicked();
        dismissErrorGroup();
        doLoadUserInfo();
    }

    @Override
    public void onFailLoadUserInfo() {
        // Delegate callbacks are not assumed to run on the UI thread, so each one posts its work
        // through uiPost.
        uiPost(new UserInfoFailTask(FragUserInfo.this));
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Taps that arrive before the grid is set up are ignored.
        if (gridAdapter == null) {
            return;
        }
        String name = gridAdapter.getUserInfo(position).getName();

        // Matching is by display name, ignoring case, against string resources. A name that
        // matches none of the four items does nothing.
        if (name.equalsIgnoreCase(getString(LDContextHelper.getString("item_modifyPwd")))) {
            ((LDActivity) getActivity()).switchToFragment(
                    FragModifyPwd.alloc(),
                    true,
                    LDContextHelper.getAnim("sdk_slide_in_bottom"),
                    LDContextHelper.getAnim("sdk_slide_out_top"));
        } else if (name.equalsIgnoreCase(getString(LDContextHelper.getString("item_history")))) {
            // Goto recharge history.
            ((LDActivity) getActivity()).switchToFragment(
                    FragRechargeHistory.alloc(),
                    true,
                    LDContextHelper.getAnim("sdk_slide_in_bottom"),
                    LDContextHelper.getAnim("sdk_slide_out_top"));
        } else if (name.equalsIgnoreCase(getString(LDContextHelper.getString("item_protect")))) {
            // Show protect frag.
            FragmentNavigator.showSecurity((LDActivity) getActivity());
        }
        else if (name.equalsIgnoreCase(getString(LDContextHelper.getString("item_accounts")))) {
            // Show account history.
        	 ((LDActivity) getActivity()).switchToFragment(
        			 FragAccountHistory.alloc(),
                     true,
                     LDContextHelper.getAnim("sdk_slide_in_bottom"),
                     LDContextHelper.getAnim("sdk_slide_out_top"));
           
        }
    }

    @Override
    public void onStartLoadUserInfo() {
        uiPost(new UserInfoStartTask(FragUserInfo.this));
    }

    @Override
    public void onSuccessLoadUserInfo(UserProfile userInfo) {
        uiPost(new UserInfoLoadedTask(FragUserInfo.this, userInfo));
    }

    @Override
    public void release() {
        super.release();
    }
}
