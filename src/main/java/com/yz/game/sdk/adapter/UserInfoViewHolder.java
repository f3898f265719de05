/*
 * Keeps the icon and content view of one user centre tile.
 */
package com.yz.game.sdk.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a tile of the user centre.
 */
final class UserInfoViewHolder {
	ImageView icon;
	TextView content;
}
