/*
 * Runnable that builds the security screen's pager once the profile is loaded. It picks the
 * adapter from the mobile-binding state, attaches the pager found in the saved root view,
 * registers the FragSecurity instance as the page-change listener, marks its left tab as selected
 * and hides the loading group.
 */
package com.yz.game.sdk.ui;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.adapter.SecurityBoundAdapter;
import com.yz.game.sdk.adapter.SecurityUnboundAdapter;
import com.yz.game.sdk.model.UserProfile;

final class ViewPagerSetupTask implements Runnable {

    private SecurityUserInfoCallback listener;

    ViewPagerSetupTask(SecurityUserInfoCallback listener, UserProfile userInfo, View view) {
        this.listener = listener;
        this.userInfo = userInfo;
        this.view = view;
    }

    private final UserProfile userInfo;
    private final View view;

    @Override
    public final void run() { // Refresh UI.
        FragmentPagerAdapter adapter;
        // A bound mobile gets SecurityBoundAdapter, and any other profile gets
        // SecurityUnboundAdapter. Both are created with the fragment's child fragment manager.
        if (userInfo.isBindMobile()) {
            adapter = new SecurityBoundAdapter(listener.security.getChildFragmentManager());
        } else {
            adapter = new SecurityUnboundAdapter(listener.security.getChildFragmentManager());
        }
        // The pager is stored on the fragment so that other fragment code can reach it after this
        // task has run.
        listener.security.viewPager = (ViewPager) view.findViewById(LDContextHelper.getId("vp_navigation"));
        listener.security.viewPager.setAdapter(adapter);
        listener.security.viewPager.setOnPageChangeListener(listener.security);
        // The left tab is selected to match the pager's starting position, because no page change
        // has happened yet to update the tabs.
        listener.security.leftItem.setSelected(true);
        // The loading group is dismissed last, after the pager has its content.
        listener.security.dismissLoadingGroup();
    }

}
