/*
 * ScrollView that reports reaching the bottom to an optional delegate, checked on every scroll
 * change.
 */
package co.jaldera.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * <p>Title: LDScrollView.java</p>
 * 滚动到底部时通知代理的 ScrollView，用于分页加载
 */
public class LDScrollView extends ScrollView {

	/** 滚动到底部的代理 */
	public interface Delegate {
		void onScrollToBottom(LDScrollView scrollView);
	}

	private Delegate delegate;

	public LDScrollView(Context context) {
		super(context);
	}

	public LDScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LDScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDelegate(Delegate delegate) {
		this.delegate = delegate;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		View child = getChildAt(0);
		// Fires only on downward scrolls that bring the first child's bottom into view. With a
		// child bottom of 1000 and a height of 400, t = 600 calls the delegate, but t = 599 or an
		// upward scroll does not.
		if (delegate != null && child != null && t > oldt && t + getHeight() >= child.getBottom()) {
			delegate.onScrollToBottom(this);
		}
	}
}
