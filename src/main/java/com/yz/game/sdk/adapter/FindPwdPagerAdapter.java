/*
 * Supplies two find-password pages to a ViewPager: position 0 builds the phone fragment and any
 * other position builds the account fragment. FragmentPagerAdapter only calls getItem when the
 * manager does not already hold that page's fragment.
 */
package com.yz.game.sdk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.yz.game.sdk.ui.FragFindPwdPhone;
import com.yz.game.sdk.ui.FragFindPwdAccount;

/**
 * The pages of finding a password: by the bound phone, then by the protection question.
 */
public final class FindPwdPagerAdapter extends FragmentPagerAdapter {

	public FindPwdPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return position == 0 ? FragFindPwdPhone.alloc() : FragFindPwdAccount.alloc();
	}

	@Override
	public int getCount() {
		return 2;
	}
}
