/*
 * On each tap, has the fragment create the image file first and only then open the camera.
 */
package co.jaldera.game.unity.plugin.ui;

import android.view.View;

/**
 * 相机按钮：准备好照片文件后打开相机
 */
final class CameraClickListener implements View.OnClickListener {

	private final FragHeadSelect fragment;

	CameraClickListener(FragHeadSelect fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.createImageFile();
		fragment.openCamera();
	}
}
