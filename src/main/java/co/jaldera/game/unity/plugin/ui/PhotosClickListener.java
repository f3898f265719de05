/*
 * On each tap, asks the fragment to open the photo album; the tapped view is not used.
 */
package co.jaldera.game.unity.plugin.ui;

import android.view.View;

/**
 * 相册按钮：打开相册
 */
final class PhotosClickListener implements View.OnClickListener {

	private final FragHeadSelect fragment;

	PhotosClickListener(FragHeadSelect fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.openPhotos();
	}
}
