/*
 * Activity that sets a layout found by name and then shows a FragHeadEdit inside the
 * container_root view; start passes the image path as an extra.
 */
package co.jaldera.game.unity.plugin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.game.unity.plugin.ui.base.BaseActivity;

/**
 * 头像编辑页：承载 FragHeadEdit，图片路径由 EXTRA_IMAGE_PATH 传入
 */
public class ActHeadEdit extends BaseActivity {

	public static final String EXTRA_IMAGE_PATH = "extra_image_path";

	public static void start(Activity activity, String imagePath) {
		Intent intent = new Intent(activity, ActHeadEdit.class);
		intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
		activity.startActivity(intent);
	}

	@Override
	protected int getFragmentContainerId() {
		return LDContextHelper.getId("container_root");
	}

	@Override
	protected void onBeforeOnCreate(Bundle savedInstanceState) {
		super.onBeforeOnCreate(savedInstanceState);
		// The layout must be in place before onAfterOnCreate adds the fragment, because the
		// container id refers to a view inside this layout.
		setContentView(LDContextHelper.getLayout("pg_act_headedit"));
	}

	@Override
	protected void onAfterOnCreate(Bundle savedInstanceState) {
		super.onAfterOnCreate(savedInstanceState);
		switchToFragment(new FragHeadEdit(), false);
	}
}
