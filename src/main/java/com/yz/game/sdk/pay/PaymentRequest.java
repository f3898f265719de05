/*
 * Each static entry point builds a YZPayEntity for its mode with the amount and any card details.
 * It then hands that entity, the coop order id stored in GlobalObjectHolder and an
 * ActivityPaymentCallback to the PaymentEngineImpl singleton, so progress and results appear in
 * the calling activity. The two prepaid-card entry points first map their card type to a mode, and
 * they show a failure toast instead of paying when no mode matches. parseConfig rebuilds the
 * settings from an encoded config string.
 */
package com.yz.game.sdk.pay;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.foundation.utils.extend.ObfuseTableBase64;

import com.yz.core.transaction.model.PaymentMode;
import com.yz.core.transaction.model.YZPayEntity;
import com.yz.game.sdk.model.GameCardType;
import com.yz.game.sdk.model.PayType;
import com.yz.game.sdk.ui.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payment configuration plus static entry points, one per mode, that start a payment with the
 * game's coop order id.
 */
public class PaymentRequest {

	public String appId = null;
	public String partnerKey = null;
	public String paySignKey = null;
	public String partnerId = null;
	public String partnerKeyAlt = null;
	public String token = null;
	public String callbackUrl = null;

	private PaymentRequest() {
		super();
	}

	/**
	 * Stores the seven values in order without any checks; null values are kept as given.
	 */
	public PaymentRequest(String appId, String partnerKey, String paySignKey, String partnerId, String partnerKeyAlt,
			String token, String callbackUrl) {
		super();
		this.appId = appId;
		this.partnerKey = partnerKey;
		this.paySignKey = paySignKey;
		this.partnerId = partnerId;
		this.partnerKeyAlt = partnerKeyAlt;
		this.token = token;
		this.callbackUrl = callbackUrl;
	}

	/**
	 * Strips the first and last character before decoding: for a 10-character config, characters 1
	 * through 8 are decoded. A config shorter than two characters makes substring throw. Decoded
	 * text that is not JSON, or that lacks any key read below, makes the method return null.
	 */
	private static PaymentRequest parseConfig(String config) {
		try {
			// 去掉首尾各一个字符后再解码
			String paramsEncText = config.substring(1, config.length() - 1);
			byte[] paramsCleans = ObfuseTableBase64.decode(paramsEncText);
			String paramsText = new String(paramsCleans);
			JSONObject jobj = new JSONObject(paramsText);
			String appId = jobj.getString("appid");
			String paySignKey = jobj.getString("paySignKey");
			String partnerKey = jobj.getString("partnerKey");
			String partnerId = jobj.getString("partnerid");
			// partnerKeyAlt is read from the same "partnerKey" entry as partnerKey, so both fields
			// hold one value.
			String partnerKeyAlt = jobj.getString("partnerKey");
			String token = jobj.getString("token");
			String callbackUrl = jobj.getString("callbackurl");

			PaymentRequest data = new PaymentRequest(appId, partnerKey, paySignKey, partnerId, partnerKeyAlt, token,
					callbackUrl);
			return data;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 支付宝充值
	 * 
	 * @param activity
	 * @param amount
	 */
	public static void payWithAlipay(BaseActivity activity, float amount) {
		// The entity carries only the mode and the amount. The order id is whatever setCoopOrderId
		// last stored, and it is null if that was never called.
		YZPayEntity payEntity = YZPayEntity.builder(PaymentMode.AliPay).setAmount(amount).build();
		String coopOrderId = GlobalObjectHolder.getCoopOrderId();
		PaymentEngineImpl.getInstance().startPayment(activity, coopOrderId, payEntity, PaymentMode.AliPay,
				new ActivityPaymentCallback(activity));
	}

	/**
	 * 快捷支付
	 * 
	 * @param activity
	 * @param amount
	 */
	public static void payWithFastPay(BaseActivity activity, float amount, String lastNo, String valCode) {
		// The entity carries the card's last digits and a validation code but no full card number.
		YZPayEntity payEntity = YZPayEntity.builder(PaymentMode.FAST_PAY).setAmount(amount).setValCode(valCode)
				.setLastNo(lastNo).build();
		String coopOrderId = GlobalObjectHolder.getCoopOrderId();
		PaymentEngineImpl.getInstance().startPayment(activity, coopOrderId, payEntity, PaymentMode.FAST_PAY,
				new ActivityPaymentCallback(activity));
	}

	/**
	 * 信用卡支付
	 * 
	 * @param activity
	 * @param amount
	 */
	public static void payWithCreditCard(BaseActivity activity, float amount, String cardNo, String validTime,
			String cVV2, String phone, String userName) {
		YZPayEntity payEntity = YZPayEntity.builder(PaymentMode.CREDIT_CARD).setAmount(amount).setCardNo(cardNo)
				.setUserName(userName).setPhone(phone).setCVV2(cVV2).setValidTime(validTime).build();
		String coopOrderId = GlobalObjectHolder.getCoopOrderId();
		PaymentEngineImpl.getInstance().startPayment(activity, coopOrderId, payEntity, PaymentMode.CREDIT_CARD,
				new ActivityPaymentCallback(activity));
	}

	/**
	 * 充值卡充值
	 * 
	 * @param activity
	 * @param amount
	 */
	public static void payWithCard(BaseActivity activity, PayType payType, float amount, String cardNo,
			String cardPwd) {
		// Only the three carrier types map to a mode. For any other PayType, including null, no
		// payment starts and a failure toast is shown.
		PaymentMode paymentMode = null;
		// 中国移动对应神州行，中国电信对应翼支付，中国联通对应联通卡
		if (payType == PayType.ChinaMobile) {
			paymentMode = PaymentMode.CARD_SZX;
		} else if (payType == PayType.ChinaTelecom) {
			paymentMode = PaymentMode.CARD_BESTPAY;
		} else if (payType == PayType.ChinaUnicom) {
			paymentMode = PaymentMode.CARD_UNICOM;
		}
		if (paymentMode != null) {
			YZPayEntity payEntity = YZPayEntity.builder(paymentMode).setAmount(amount).setCardNo(cardNo)
					.setCardPwd(cardPwd).build();
			String coopOrderId = GlobalObjectHolder.getCoopOrderId();
			PaymentEngineImpl.getInstance().startPayment(activity, coopOrderId, payEntity, paymentMode,
					new ActivityPaymentCallback(activity));
		} else {
			// The toast text is looked up by resource name through LDContextHelper.
			activity.showToast(LDContextHelper.getString("event_deal_fail"));
		}
	}

	/**
	 * 充值卡充值
	 * 
	 * @param activity
	 * @param amount
	 */
	public static void payWithChannel(BaseActivity activity, GameCardType cardType, float amount, String cardNo,
			String cardPwd) {
		// Unlike payWithCard, this method takes the mode from the card type itself; a null
		// cardType throws here.
		PaymentMode paymentMode = cardType.getPaymentMode();
		if (paymentMode == PaymentMode.Unknown) {
			activity.showToast(LDContextHelper.getString("event_deal_fail"));// 交易失败
		} else {
			YZPayEntity payEntity = YZPayEntity.builder(paymentMode).setAmount(amount).setCardNo(cardNo)
					.setCardPwd(cardPwd).build();
			String coopOrderId = GlobalObjectHolder.getCoopOrderId();
			PaymentEngineImpl.getInstance().startPayment(activity, coopOrderId, payEntity, paymentMode,
					new ActivityPaymentCallback(activity));
		}
	}

	/**
	 * 调用银联充值
	 * 
	 * @param activity
	 * @param amount
	 */
	public static void payWithUnionPay(BaseActivity activity, float amount) {
		// As with Alipay, the entity carries only the mode and the amount.
		YZPayEntity payEntity = YZPayEntity.builder(PaymentMode.UnionPay).setAmount(amount).build();
		String coopOrderId = GlobalObjectHolder.getCoopOrderId();
		PaymentEngineImpl.getInstance().startPayment(activity, coopOrderId, payEntity, PaymentMode.UnionPay,
				new ActivityPaymentCallback(activity));
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	public String getAppId() {
		return appId;
	}

	public String getPartnerKey() {
		return partnerKey;
	}

	public String getPaySignKey() {
		return paySignKey;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getPartnerKeyAlt() {
		return partnerKeyAlt;
	}

	public String getToken() {
		return token;
	}

}
