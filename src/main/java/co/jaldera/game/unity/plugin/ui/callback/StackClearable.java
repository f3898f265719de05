/*
 * Contract for a host that can empty its fragment stack.
 */
package co.jaldera.game.unity.plugin.ui.callback;

/**
 * 清空 Fragment 栈
 */
public interface StackClearable {
	public void clearFragments();
}
