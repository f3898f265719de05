/*
 * Contract for a page's error layer, with reason-based and network variants.
 */
package co.jaldera.game.unity.plugin.ui.callback;

/**
 * 错误提示层：显示、隐藏，点击后重试当前页面
 */
public interface ErrorDisplay {
	public void retryCurrent();

	public void showError(String reason);

	public void hideError();

	public void showNetworkError();
}
