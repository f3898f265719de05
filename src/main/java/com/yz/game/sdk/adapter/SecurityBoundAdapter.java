/*
 * Supplies two security pages to a ViewPager for an account with a bound phone: position 0 builds
 * the unbind fragment and any other position builds the protection fragment. Each getItem call
 * makes a new fragment.
 */
package com.yz.game.sdk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.yz.game.sdk.ui.FragUnbindPhone;
import com.yz.game.sdk.ui.FragSetProtect;

/**
 * The security pages of an account with a bound phone: unbind it, then the protection question.
 */
public final class SecurityBoundAdapter extends FragmentPagerAdapter {

	public SecurityBoundAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return position == 0 ? FragUnbindPhone.alloc() : FragSetProtect.alloc();
	}

	@Override
	public int getCount() {
		return 2;
	}
}
