/*
 * Base for plugin dialogs that adds a main-looper Handler, toast and string helpers, and
 * bindClick. bindClick finds a view by its resource name and attaches a click listener; the
 * Handler is created with the dialog, so uiPost works from its construction on.
 */
package co.jaldera.game.unity.plugin.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.foundation.utils.extend.LDToastHelper;

/**
 * <p>Title: BaseDialog.java</p>
 * 插件对话框的基类：主线程投递、提示和字符串
 */
public class BaseDialog extends Dialog {

	private final Handler handler = new Handler(Looper.getMainLooper());

	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}

	/** 在主线程执行，任何线程都可以调用 */
	public final void uiPost(Runnable runnable) {
		handler.post(runnable);
	}

	public final void showToast(int resId) {
		LDToastHelper.show(resId);
	}

	public final String getString(int resId) {
		return getContext().getString(resId);
	}

	/** 按名字找到布局中的按钮并设置点击监听 */
	protected final View bindClick(String idName, View.OnClickListener listener) {
		// Call only after setContentView with a layout that holds this id: findViewById returns
		// null otherwise, and the next line then throws a NullPointerException.
		View view = findViewById(LDContextHelper.getId(idName));
		view.setOnClickListener(listener);
		return view;
	}
}
