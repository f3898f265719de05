package com.yz.game.sdk.data;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.model.UserInfoItem;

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
		List userInfoItems = new LinkedList();
		UserInfoItem item = new UserInfoItem();
		int stringModify = LDContextHelper.getString("item_modifyPwd");
		String strModify = LDContextHelper.getContext().getString(stringModify);
		item.setName(strModify);
		int drawableModify = LDContextHelper.getDrawable("sdk_icon_modify");
		// The icon field holds a drawable resource id, which UserInfoAdapter reads back as the
		// row icon.
		item.setIcon(drawableModify);
		userInfoItems.add(item);
		
		// A fresh UserInfoItem per row; reusing the previous one would turn all four entries into
		// the same object.
		item = new UserInfoItem();
		int stringProtect = LDContextHelper.getString("item_protect");
		String strProtect = LDContextHelper.getContext().getString(stringProtect);
		item.setName(strProtect);
		int drawablwProtect = LDContextHelper.getDrawable("sdk_icon_protect");
		item.setIcon(drawablwProtect);
		userInfoItems.add(item);

		item = new UserInfoItem();
		int stringHistory = LDContextHelper.getString("item_history");
		String strHistory = LDContextHelper.getContext().getString(stringHistory);
		item.setName(strHistory);
		int drawableHistory = LDContextHelper.getDrawable("sdk_icon_history");
		item.setIcon(drawableHistory);
		userInfoItems.add(item);

		item = new UserInfoItem();
		int stringAccounts = LDContextHelper.getString("item_accounts");
		String strAccounts = LDContextHelper.getContext().getString(stringAccounts);
		item.setName(strAccounts);
		int drawableAccounts = LDContextHelper.getDrawable("sdk_icon_accounts");
		item.setIcon(drawableAccounts);
		userInfoItems.add(item);
		return userInfoItems;
	}
}
