/*
 * Contract for a loading layer, shown with or without a message.
 */
package co.jaldera.game.unity.plugin.ui.callback;

/**
 * 加载提示层
 */
public interface LoadingGroup {
	public void dismissLoadingGroup();

	public boolean isLoadingGroupVisable();

	public void showLoadingGroup();

	public void showLoadingGroup(String message);
}
