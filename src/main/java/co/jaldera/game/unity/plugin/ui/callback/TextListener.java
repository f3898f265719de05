/*
 * Contract for a host that displays a page title.
 */
package co.jaldera.game.unity.plugin.ui.callback;

/**
 * 显示页面标题
 */
public interface TextListener {
	public void showTitle(String title);
}
