package com.yz.game.sdk.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.uikit.adapter.base.LDBaseAdapter;

import com.yz.game.sdk.model.UserInfoItem;

import java.util.List;

/**
 * Adapter for rows of text plus icon built from UserInfoItem, such as the list from
 * UserInfoHelper.buildUserInfoItems.
 */
public final class UserInfoAdapter extends LDBaseAdapter {

	private final Activity activity;
	private final List items;

	public UserInfoAdapter(Activity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	public final UserInfoItem getUserInfo(int position) {
		// The cast assumes every element is a UserInfoItem.
		return (UserInfoItem) items.get(position);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return getUserInfo(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// 加载条目界面并创建其持有者实例
		if (convertView == null) {
			convertView = View.inflate(activity, LDContextHelper.getLayout("sdk_item_userinfo"), null);
			UserInfoViewHolder viewHolder = new UserInfoViewHolder();
			viewHolder.icon = (ImageView) convertView.findViewById(LDContextHelper.getId("img_icon"));
			viewHolder.content = (TextView) convertView.findViewById(LDContextHelper.getId("txt_content"));
			// The holder is kept as the view tag so recycled rows skip the lookups.
			convertView.setTag(viewHolder);
		}

		// 赋值给UI界面的各项子控件
		UserInfoViewHolder viewHolder = (UserInfoViewHolder) convertView.getTag();

		UserInfoItem item = getUserInfo(position);
		viewHolder.content.setText(item.getName());
		// getIcon() is used as a drawable resource id; UserInfoHelper stores the icon id in that
		// field.
		viewHolder.icon.setImageResource(item.getIcon());
		return convertView;
	}

}
