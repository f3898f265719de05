/*
 * Keeps one application-wide Context and resolves resource ids by name within the app's own
 * package. Every lookup dereferences the stored Context, so init must run before any getter.
 */
package co.jaldera.foundation.utils.extend;

import android.content.Context;

/**
 * <p>Title: LDContextHelper.java</p>
 * 保存应用的 Context，并按名字查找资源 id（找不到时为 0）
 */
public final class LDContextHelper {

	private static Context context;

	private LDContextHelper() {
	}

	public static void init(Context application) {
		// Storing the application Context rather than the one passed in keeps this static field
		// from holding an Activity alive.
		context = application.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}

	private static int getIdentifier(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getId(String name) {
		return getIdentifier(name, "id");
	}

	public static int getString(String name) {
		return getIdentifier(name, "string");
	}

	public static int getLayout(String name) {
		return getIdentifier(name, "layout");
	}

	public static int getAnim(String name) {
		return getIdentifier(name, "anim");
	}

	public static int getDrawable(String name) {
		return getIdentifier(name, "drawable");
	}

	public static int getColor(String name) {
		return getIdentifier(name, "color");
	}

	public static int getStyle(String name) {
		return getIdentifier(name, "style");
	}
}
