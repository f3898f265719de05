/*
 * Prepares and sends a WeChat Pay request for one product. startPay converts the price to fen and
 * hands it, with the description and token, to a PrepayOrderTask. buildOrderJson produces the
 * signed order JSON and stores nonceStr, formatSign and timeStamp in fields. sendPayRequest later
 * reuses those fields with the returned prepay id to sign and send the PayReq, so buildOrderJson
 * must run first on the same instance.
 */
package com.yz.game.sdk.pay.wxpay;

import android.app.Activity;
import android.util.Log;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yz.game.sdk.pay.PaymentRequest;
import com.yz.game.sdk.pay.util.HashUtil;

import java.util.LinkedList;
import java.util.List;
import java.security.SecureRandom;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 微信支付
 */
public class WxPayManager {
	Activity activity;
	IWXAPI wxApi;
	PaymentRequest config;
	private static String TITLE_KEY = "showmsg_title";
	private static String MESSAGE_KEY = "showmsg_message";
	private static String THUMB_KEY = "showmsg_thumb_data";
	long timeStamp;
	String formatSign;
	float price;
	String productName;
	String outTradeNo;
	String productDesc;
	String attach;
	String nonceStr;

	/**
	 * Leaves activity, config and wxApi null; only the private constructor creates the WeChat API
	 * and registers the app id.
	 */
	public WxPayManager() {
	}

	private WxPayManager(Activity activity, PaymentRequest config, float price, String productDesc, String productName, String outTradeNo,
			String attach) {
		this.activity = activity;
		this.config = config;
		this.price = price;
		this.productName = productName;
		this.outTradeNo = outTradeNo;
		this.productDesc = productDesc;
		this.attach = attach;
		this.wxApi = WXAPIFactory.createWXAPI(this.activity, config.getAppId());
		this.wxApi.registerApp(config.getAppId());
	}

	final String buildOrderJson(final int totalAmount, final String desc) {
		JSONObject json = new JSONObject();
		try {
			json.put("appid", config.getAppId());

			// 商户号+timestamp
			final String traceId = "sampleuser_" + timeStampSeconds();
			json.put("traceid", traceId);

			// 生成随机字符串
			nonceStr = randomNonce();
			json.put("noncestr", nonceStr);

			// Pairs are listed in ascending name order. signParams concatenates them in list
			// order, so reordering them changes the package signature.
			List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
			packageParams.add(new BasicNameValuePair("bank_type", "WX"));
			packageParams.add(new BasicNameValuePair("body", desc + "秀票"));
			packageParams.add(new BasicNameValuePair("fee_type", "1"));
			packageParams.add(new BasicNameValuePair("input_charset", "UTF-8"));
			packageParams.add(new BasicNameValuePair("notify_url", config.getCallbackUrl()));
			packageParams.add(new BasicNameValuePair("out_trade_no", outTradeNo));
			packageParams.add(new BasicNameValuePair("partner", config.getPartnerId()));
			packageParams.add(new BasicNameValuePair("spbill_create_ip", "196.168.1.1"));
			packageParams.add(new BasicNameValuePair("total_fee", totalAmount + ""));

			formatSign = signParams(packageParams);
			Log.i("by", outTradeNo);
			Log.i("by", config.getCallbackUrl());
			json.put("package", formatSign);
			timeStamp = timeStampSeconds();
			json.put("timestamp", timeStamp);

			List<NameValuePair> signParams = new LinkedList<NameValuePair>();
			signParams.add(new BasicNameValuePair("appid", config.getAppId()));
			signParams.add(new BasicNameValuePair("appkey", config.getPaySignKey()));
			signParams.add(new BasicNameValuePair("noncestr", nonceStr));
			signParams.add(new BasicNameValuePair("package", formatSign));
			signParams.add(new BasicNameValuePair("timestamp", String.valueOf(timeStamp)));
			signParams.add(new BasicNameValuePair("traceid", traceId));

			// 生成签名
			json.put("app_signature", sha1Sign(signParams));

			json.put("sign_method", "sha1");
		} catch (Exception e) {
			// Any exception while the JSON is filled makes the method return null rather than a
			// partial order.
			return null;
		}

		return json.toString();
	}

	/**
	 * 构造订单参数，用于发送给微信服务器
	 */
	private String signParams(final List<NameValuePair> params) {
		// The digest input is name=value& for every pair, followed by key= and the alternate
		// partner key, e.g. a=1&b=2&key=K. Values go in raw, while the returned string holds the
		// URL-encoded pairs plus &sign= and the uppercased hex digest.
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < params.size()) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
			i++;
		}
		sb.append("key=");
		sb.append(config.getPartnerKeyAlt());

		String packageSign = HashUtil.hexDigest(sb.toString().getBytes()).toUpperCase();
		return URLEncodedUtils.format(params, "utf-8") + "&sign=" + packageSign;
	}

	/**
	 * The amount arrives in fen, e.g. 1250 for a price of 12.5; the task also receives this
	 * manager, the token and the description.
	 */
	private void submitOrder(final int fen, final String desc, final String token) {
		PrepayOrderTask task = new PrepayOrderTask(this, token, fen, desc);
		task.execute();
	}

	/**
	 * 微信支付
	 */
	void sendPayRequest(final PrepayResult prepayResult) {
		// These values overwrite WxPayInfo's static fields, replacing whatever an earlier payment
		// left there.
		WxPayInfo.price = price;
		WxPayInfo.productName = productName;
		WxPayInfo.attach = attach;

		PayReq req = new PayReq();
		req.appId = config.getAppId(); // 公众帐号ID
		req.partnerId = config.getPartnerId(); // 商户号
		req.prepayId = prepayResult.prepayId;// 预支付交易会话ID
		req.nonceStr = nonceStr;// 32位内的随机串,防重发
		req.timeStamp = String.valueOf(timeStamp); // 时间戳,
		req.packageValue = "Sign=" + formatSign; // 商家根据财付通文档填写的数据和签名

		// The seven pairs are signed in ascending name order. nonceStr, timeStamp and formatSign
		// come from buildOrderJson; if it never ran they are null, 0 and null, giving a
		// packageValue of "Sign=null".
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", req.appId));
		signParams.add(new BasicNameValuePair("appkey", config.getPaySignKey()));
		signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
		signParams.add(new BasicNameValuePair("package", req.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

		req.sign = sha1Sign(signParams);
		wxApi.sendReq(req);
	}

	/**
	 * 生成随机字符
	 */
	private static String randomNonce() {
		// Hex digest of the decimal text of a SecureRandom long, e.g. of "-42"; its length depends
		// on HashUtil.hexDigest.
		return HashUtil.hexDigest(String.valueOf(new SecureRandom().nextLong()).getBytes());
	}

	/**
	 * 以SHA1进行签名
	 */
	static String sha1Sign(final List<NameValuePair> params) {
		// Joins all pairs but the last as name=value&, then appends the last without a trailing
		// '&', so [a=1, b=2] gives a=1&b=2. An empty list throws IndexOutOfBoundsException at the
		// final get(0).
		StringBuilder sb = new StringBuilder();
		int i = 0;
		for (; i < params.size() - 1; i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append(params.get(i).getName());
		sb.append('=');
		sb.append(params.get(i).getValue());

		return SignUtil.sha1(sb.toString());
	}

	private static long timeStampSeconds() {
		// Whole seconds, truncated: 12345 ms gives 12.
		return System.currentTimeMillis() / 1000;
	}

	private String traceId() {
		// 商户号+timestamp
		return "sampleuser_" + timeStampSeconds();
	}

	private String getOutTradeNo() {
		return outTradeNo;
	}

	public void startPay() {
		// 微信的价格单位是分
		final int fen = Math.round(price * 100);
		submitOrder(fen, productDesc, config.getToken());
	}
}
