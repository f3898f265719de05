package com.yz.game.sdk.service.protocol;

/**
 * 绑定手机委托
 * 
 */
public interface BindMobileDelegate {

	/** 在SDK绑定手机完成后，触发此方法 */
	public void onBindSuccess();

	/** 无任何操作的绑定手机委托 */
	public static final BindMobileDelegate NO_OP = new NoOpBindMobileDelegate();
}
