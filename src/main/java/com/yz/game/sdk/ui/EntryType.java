/*
 * Five screens and Unknown; declaration order fixes their ordinal() values, 0 to 5.
 */
package com.yz.game.sdk.ui;

/**
 * The screen ActGameSdkEntry opens with; it travels in the starting intent.
 */
public enum EntryType {
	Login, Pay, Protect, UserInfo, FindPwd, Unknown
}
