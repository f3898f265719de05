/*
 * Lists game card types for a selector and shows each type's display name in a row inflated from a
 * layout found by name. Count, item and id come straight from the given list, with the position
 * used as the id.
 */
package com.yz.game.sdk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.uikit.adapter.base.LDBaseAdapter;
import co.jaldera.uikit.ui.LDActivity;

import com.yz.game.sdk.model.GameCardType;

import java.util.List;

/**
 * 游戏点卡类型选择框所使用的适配器：每项显示点卡类型的名称。
 */
public final class GameCardAdapter extends LDBaseAdapter {
	private final LDActivity activity;
	private final List<GameCardType> types;

	public GameCardAdapter(LDActivity activity, List<GameCardType> types) {
		this.activity = activity;
		this.types = types;
	}

	public final GameCardType getType(int position) {
		return types.get(position);
	}

	@Override
	public final int getCount() {
		return types.size();
	}

	@Override
	public final Object getItem(int position) {
		return getType(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows skip inflation. The name is set every time, so a reused row never keeps an
		// old type's text.
		if (convertView == null) {
			convertView = View.inflate(activity, LDContextHelper.getLayout("sdk_item_gamecardtype"), null);
		}
		TextView nameText = (TextView) convertView.findViewById(LDContextHelper.getId("txt_name"));
		nameText.setText(getType(position).getDisplayName());
		return convertView;
	}
}
