/*
 * Password-recovery screen with two tabs over a ViewPager whose pages come from
 * FindPwdPagerAdapter on the child fragment manager. Tab clicks only move the pager, and
 * onPageSelected then updates which tab is selected, so the tab state follows the pager for both
 * taps and swipes. Position 0 is the phone tab and every other position is the protect tab.
 */
package com.yz.game.sdk.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.adapter.FindPwdPagerAdapter;
import com.yz.game.sdk.ui.base.BaseFragment;

public class FragFindPwd extends BaseFragment implements ViewPager.OnPageChangeListener,
		View.OnClickListener {
	public static FragFindPwd alloc() {

		return new FragFindPwd();
	}

	private ViewPager navigationPager;

	private View phoneTab;
	private View protectTab;

	/**
	 * Must run before initViewPager, which marks phoneTab selected and would otherwise hit a null
	 * field.
	 */
	private void initNavigation(View rootView) {
		View navigationGroup = rootView.findViewById(LDContextHelper.getId("group_navigation"));

		phoneTab = navigationGroup.findViewById(LDContextHelper.getId("item_left"));
		phoneTab.setOnClickListener(this);

		TextView leftLabel = (TextView) navigationGroup.findViewById(LDContextHelper.getId("txt_left"));
		leftLabel.setText(LDContextHelper.getString("label_find_by_phone_navigation"));

		protectTab = navigationGroup.findViewById(LDContextHelper.getId("item_right"));
		protectTab.setOnClickListener(this);

		TextView rightLabel = (TextView) navigationGroup.findViewById(LDContextHelper.getId("txt_right"));
		rightLabel.setText(LDContextHelper.getString("label_find_by_account_navigation"));

	}

	private void initViewPager(View rootView) {
		FindPwdPagerAdapter contentPagerAdapter = new FindPwdPagerAdapter(getChildFragmentManager());

		navigationPager = (ViewPager) rootView
				.findViewById(LDContextHelper.getId("vp_navigation"));
		navigationPager.setAdapter(contentPagerAdapter);
		navigationPager.setOnPageChangeListener(this);
		
		// Set directly because ViewPager does not call onPageSelected for the initial page 0.
		phoneTab.setSelected(true);

	}

	private void initViews(View rootView) {
		initNavigation(rootView);
		initViewPager(rootView);
	}

	private void onPhoneTabClicked() {

		this.navigationPager.setCurrentItem(0);
	}

	private void onProtectTabClicked() {
		this.navigationPager.setCurrentItem(1);
	}

	/**
	 * Keeps exactly one tab selected; any position other than 0 selects protectTab.
	 */
	private void selectNavigationItem(int position) {
		if (position == 0) {
			phoneTab.setSelected(true);
			protectTab.setSelected(false);
		} else {
			phoneTab.setSelected(false);
			protectTab.setSelected(true);
		}
	}

	@Override
	protected void onAfterViewCreated(View rootView, Bundle savedInstanceState) {
		super.onAfterViewCreated(rootView, savedInstanceState);

		initViews(rootView);
	}

	@Override
	public void onClick(View v) {

		// A tap on the tab that is already selected is ignored, so the pager is not asked to move
		// to the page it already shows.
		if (v == phoneTab) {

			if (!phoneTab.isSelected()) {
				onPhoneTabClicked();
			}
		} else if (v == protectTab) {
			if (!protectTab.isSelected()) {
				onProtectTabClicked();
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		return inflater.inflate(LDContextHelper.getLayout("sdk_frag_navigation"),container, false);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		selectNavigationItem(position);
	}

}
