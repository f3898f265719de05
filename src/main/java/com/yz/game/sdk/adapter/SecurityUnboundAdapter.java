/*
 * Supplies two security pages to a ViewPager for an account without a bound phone: position 0
 * builds the bind fragment and any other position builds the protection fragment. Each getItem
 * call makes a new fragment.
 */
package com.yz.game.sdk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.yz.game.sdk.ui.FragBindPhone;
import com.yz.game.sdk.ui.FragSetProtect;

/**
 * The security pages of an account with no bound phone: bind one, then the protection question.
 */
public final class SecurityUnboundAdapter extends FragmentPagerAdapter {

	public SecurityUnboundAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return position == 0 ? FragBindPhone.alloc() : FragSetProtect.alloc();
	}

	@Override
	public int getCount() {
		return 2;
	}
}
