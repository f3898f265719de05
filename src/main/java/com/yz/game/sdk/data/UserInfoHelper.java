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
		item.setName(LDContextHelper.getContext().getString(LDContextHelper.getString("item_modifyPwd")));
		// The icon field holds a drawable resource id, which UserInfoAdapter reads back as the
		// row icon.
		item.setIcon(LDContextHelper.getDrawable("sdk_icon_modify"));
		userInfoItems.add(item);
		
		// A fresh UserInfoItem per row; reusing the previous one would turn all four entries into
		// the same object.
		item = new UserInfoItem();
		item.setName(LDContextHelper.getContext().getString(LDContextHelper.getString("item_protect")));
		item.setIcon(LDContextHelper.getDrawable("sdk_icon_protect"));
		userInfoItems.add(item);

		item = new UserInfoItem();
		item.setName(LDContextHelper.getContext().getString(LDContextHelper.getString("item_history")));
		item.setIcon(LDContextHelper.getDrawable("sdk_icon_history"));
		userInfoItems.add(item);

		item = new UserInfoItem();
		item.setName(LDContextHelper.getContext().getString(LDContextHelper.getString("item_accounts")));
		item.setIcon(LDContextHelper.getDrawable("sdk_icon_accounts"));
		userInfoItems.add(item);
		return userInfoItems;
	}
}
