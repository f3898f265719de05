/*
 * Holds request parameter names and the "&" separator as private static strings, so they are
 * visible only inside this class.
 */
package com.yz.game.sdk.pay.alipay;

final class ParamKeys {
	private static String IMEI = "imei";

	private static String IMSI = "imsi";

	private static String KEY = "key";

	private static String USER_AGENT = "user_agent";

	private static String VERSION = "version";

	private static String DEVICE = "device";
	private static String SID = "sid";

	private static String PARTNER = "partner";

	private static String CHARSET = "charset";

	private static String SIGN_TYPE = "sign_type";

	private static String SIGN = "sign";

	private static String URL = "URL";

	private static String PARAM_SEPARATOR = "&";

	private static String ALIPAY_NAME = "AlixPay";

	/**
	 * ACTION, UPDATE, DATA and PLATFORM spell the same keys that
	 * AlipayInstallChecker.requestUpdateInfo writes as literals.
	 */
	private static String ACTION = "action";

	private static String UPDATE = "update";

	private static String DATA = "data";

	private static String PLATFORM = "platform";
}
