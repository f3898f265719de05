/*
 * Fixed set of account, head-upload, login and payment outcomes.
 */
package co.jaldera.game.unity.plugin.model;

/**
 * <p>Title: CallbackEvent.java</p>
 * 发给 Unity 的事件，名字即 Unity 对象上被调用的方法名
 */
public enum CallbackEvent {
	ChangeAccount, NewHeadUpload, LoginSuccess, PayFail, PaySuccess
}
