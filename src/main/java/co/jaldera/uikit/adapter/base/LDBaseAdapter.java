/*
 * Abstract base that adds nothing to BaseAdapter; subclasses supply all of its methods.
 */
package co.jaldera.uikit.adapter.base;

import android.widget.BaseAdapter;

/**
 * <p>Title: LDBaseAdapter.java</p>
 * 列表适配器的基类
 */
public abstract class LDBaseAdapter extends BaseAdapter {

	public LDBaseAdapter() {
	}
}
