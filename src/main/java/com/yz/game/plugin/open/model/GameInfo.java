/*
 * Holds values a game supplies; the adapter passes the name and callback URL to init.
 */
package com.yz.game.plugin.open.model;

/**
 * <p>Title: GameInfo.java</p>
 * 游戏的基本信息，交给平台SDK初始化时使用
 */
public interface GameInfo {

	String getAppName();

	String getCallbackURL();

	String getChannelID();
}
