/*
 * Hosts a two-page pager for account security under a navigation bar. The left item, labelled for
 * phone binding, maps to page 0; the right item, labelled for the protection question, maps to
 * page 1. Clicking an item that is not already selected moves the pager. onPageSelected then marks
 * the matching item as selected, and it does the same when the user swipes. initViewPager itself
 * only starts a UserInfoRequest with the session uuid and token, passing this fragment and the
 * root view to SecurityUserInfoCallback.
 */
package com.yz.game.sdk.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.action.UserInfoRequest;
import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.ui.base.BaseFragment;

public class FragSecurity extends BaseFragment implements OnPageChangeListener, OnClickListener {

	public static FragSecurity alloc() {
		return new FragSecurity();
	}

	///////////////////////////////
	// Methods
	///////////////////////////////
	private void initNavigation(View root) {
		View group = root.findViewById(LDContextHelper.getId("group_navigation"));
		leftItem = group.findViewById(LDContextHelper.getId("item_left"));
		leftItem.setOnClickListener(this);
		TextView leftText = (TextView) group.findViewById(LDContextHelper.getId("txt_left"));
		leftText.setText(LDContextHelper.getString("label_bind_phone_navigation"));

		rightItem = group.findViewById(LDContextHelper.getId("item_right"));
		rightItem.setOnClickListener(this);
		TextView rightText = (TextView) group.findViewById(LDContextHelper.getId("txt_right"));
		rightText.setText(LDContextHelper.getString("label_set_protect_navigation"));
	}
	
	private void initViewPager(final View root) {
		String uuid = SessionManager.getInstance().getSession().getUuid();
		String token = SessionManager.getInstance().getSession().getToken();
		execute(UserInfoRequest.create(uuid, token).setCallback(new SecurityUserInfoCallback(this, root)));
	}
	
	private void initViews(View root) {
		initNavigation(root);
		initViewPager(root);
	}
	
	private void onBindPhoneItemClicked() {
		viewPager.setCurrentItem(0);
	}
	
	private void onSetProtectItemClicked() {
		viewPager.setCurrentItem(1);
	}
	
	/**
	 * Index 0 selects the left item. Any other index, not only 1, selects the right one.
	 */
	private void selectNavigationItem(int index) {
		if (index == 0) {
			leftItem.setSelected(true);
			rightItem.setSelected(false);
		} else {
			leftItem.setSelected(false);
			rightItem.setSelected(true);
		}
	}
	
	@Override
	protected void onAfterViewCreated(View root, Bundle savedInstanceState) {
		super.onAfterViewCreated(root, savedInstanceState);

		initViews(root);
		setTitlebarText(getString(LDContextHelper.getString("title_security")));
	}


	@Override
	public void onClick(View v) {
		// A tap on the item that is already selected is ignored, so the pager is not asked to move
		// to the page it already shows.
		if (v == leftItem && !leftItem.isSelected()) {
			onBindPhoneItemClicked();
		} else if (v == rightItem && !rightItem.isSelected()) {
			onSetProtectItemClicked();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LDContextHelper.getLayout("sdk_frag_navigation"), container, false);
	}

	///////////////////////////////
	// ViewPager
	///////////////////////////////
	@Override
	public void onPageScrollStateChanged(int state) { }
	/**
	 * Only the final page selection is used; scroll progress and scroll state are ignored.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

	@Override
	public void onPageSelected(int position) {
		selectNavigationItem(position);
	}
	
	/////////////////////////////
	// Variables
	/////////////////////////////
	// 顶部Bar
	View leftItem;
	/**
	 * Both navigation items are set in initNavigation. Each call of selectNavigationItem leaves
	 * exactly one of them selected.
	 */
	private View rightItem;
	
	// Main Group
	ViewPager viewPager;
	
}
