/*
 * Posts an order built by WxPayManager to the WeChat prepay endpoint off the main thread, then
 * hands the returned prepay id back to the same manager on the main thread so it can send the pay
 * request. Any failure ends as a null result, and then nothing is sent. That covers a network
 * error, an unparsable reply and a non-zero errcode.
 */
package com.yz.game.sdk.pay.wxpay;

import android.os.AsyncTask;

import co.jaldera.foundation.utils.net.LDHttpClient;
import co.jaldera.foundation.utils.extend.LDFileHelper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 向微信支付服务器提交订单，取得预支付交易会话ID后发起支付
 */
final class PrepayOrderTask extends AsyncTask<Void, Void, PrepayResult> {

	private static final String PREPAY_URL = "https://api.weixin.qq.com/pay/genprepay?access_token=";

	private final WxPayManager manager;
	private final String token;
	private final int fen;
	private final String desc;

	PrepayOrderTask(WxPayManager manager, String token, int fen, String desc) {
		this.manager = manager;
		this.token = token;
		this.fen = fen;
		this.desc = desc;
	}

	@Override
	protected PrepayResult doInBackground(Void... params) {
		try {
			String order = manager.buildOrderJson(fen, desc);
			HttpURLConnection connection = (HttpURLConnection) new URL(LDHttpClient.resolveUrl(PREPAY_URL + token)).openConnection();
			try {
				connection.setRequestMethod("POST");
				// Needed before getOutputStream so the order can be written as the POST body.
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				out.write(order.getBytes("UTF-8"));
				out.close();
				JSONObject json = new JSONObject(new String(LDFileHelper.readAll(connection.getInputStream()), "UTF-8"));
				// A reply without errcode defaults to -1 and counts as failure; a missing prepayid
				// makes getString throw, which is caught below as null.
				if (json.optInt("errcode", -1) != 0) {
					return null;
				}
				PrepayResult result = new PrepayResult();
				result.prepayId = json.getString("prepayid");
				return result;
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(PrepayResult result) {
		if (result != null) {
			manager.sendPayRequest(result);
		}
	}
}
