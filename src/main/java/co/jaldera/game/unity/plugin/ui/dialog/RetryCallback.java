/*
 * Callback that the retry dialog invokes after dismissing itself, when retry is tapped.
 */
package co.jaldera.game.unity.plugin.ui.dialog;

/**
 * 重试对话框的回调
 */
public interface RetryCallback {
	void onRetry();
}
