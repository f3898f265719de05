/*
 * One type plays both roles: the callback, and the exit action handed to that callback.
 */
package com.yz.game.plugin.open.delegate;

/**
 * <p>Title: GameExitDelegate.java</p>
 * 退出游戏的回调：needConfirm 为 true 时先请玩家确认，exitDelegate 执行真正的退出
 */
public interface GameExitDelegate {

	void onExitSuccess(boolean needConfirm, GameExitDelegate exitDelegate);
}
