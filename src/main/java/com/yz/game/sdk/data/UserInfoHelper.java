package com.yz.game.sdk.data;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.model.RewardItem;

import java.util.LinkedList;
import java.util.List;

public final class UserInfoHelper {

	private UserInfoHelper() {

	}

	// 辅助器的唯一实例
	private static UserInfoHelper instance;

	/**
	 * 获取UserInfoHelper的唯一实例.
	 * 
	 * @return UserInfoHelper的唯一实例.
	 */
	public static UserInfoHelper getInstance() {
		if (instance == null)
			instance = new UserInfoHelper();
		return instance;
	}

	/**
	 * Builds four rows in a fixed order: modify password, protection, history, accounts.
	 * UserInfoAdapter shows them in this list order.
	 */
	public static List buildUserInfoItems() {
		List rewardItems = new LinkedList();
		RewardItem item = new RewardItem();
		int stringModify = LDContextHelper.getString("item_modifyPwd");
		String strModify = LDContextHelper.getContext().getString(stringModify);
		item.setName(strModify);
		int drawableModify = LDContextHelper.getDrawable("sdk_icon_modify");
		// The count field holds a drawable resource id, which UserInfoAdapter reads back as the
		// row icon.
		item.setCount(drawableModify);
		rewardItems.add(item);
		
		// A fresh RewardItem per row; reusing the previous one would turn all four entries into
		// the same object.
		item = new RewardItem();
		int stringProtect = LDContextHelper.getString("item_protect");
		String strProtect = LDContextHelper.getContext().getString(stringProtect);
		item.setName(strProtect);
		int drawablwProtect = LDContextHelper.getDrawable("sdk_icon_protect");
		item.setCount(drawablwProtect);
		rewardItems.add(item);

		item = new RewardItem();
		int stringHistory = LDContextHelper.getString("item_history");
		String strHistory = LDContextHelper.getContext().getString(stringHistory);
		item.setName(strHistory);
		int drawableHistory = LDContextHelper.getDrawable("sdk_icon_history");
		item.setCount(drawableHistory);
		rewardItems.add(item);

		item = new RewardItem();
		int stringAccounts = LDContextHelper.getString("item_accounts");
		String strAccounts = LDContextHelper.getContext().getString(stringAccounts);
		item.setName(strAccounts);
		int drawableAccounts = LDContextHelper.getDrawable("sdk_icon_accounts");
		item.setCount(drawableAccounts);
		rewardItems.add(item);
		return rewardItems;
	}
}
