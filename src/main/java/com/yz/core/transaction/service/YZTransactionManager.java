/*
 * Turns a transaction request into one pay-server call. buildData checks the request, writes the
 * product, pay-entity and extra fields into a JSON object and encodes the text.
 * submitRequestWithCompletionHandler then sends that string through a TransactionAction. Its
 * HandlerDelegate maps each server outcome to one CompletionHandler call. The manager keeps no
 * state, so separate submissions share only the singleton.
 */
package com.yz.core.transaction.service;

import co.jaldera.foundation.utils.extend.ObfuseTableBase64;

import com.yz.core.transaction.action.TransactionAction;
import com.yz.core.transaction.action.TransactionDelegate;
import com.yz.core.transaction.exception.YZTransactionRequestInvalidException;
import com.yz.core.transaction.model.YZPayEntity;
import com.yz.core.transaction.model.YZProduct;
import com.yz.core.transaction.model.YZTransactionRequest;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates orders on the pay server: a valid request is sent as the encoded data of a pay request,
 * and the outcome goes to the request's completion handler.
 */
public final class YZTransactionManager {

	/**
	 * Told how the order of a request ended.
	 */
	public interface CompletionHandler {
		void transactionDidFailWithError(YZTransactionRequest request);

		void transactionDidSuccessWithOrderID(YZTransactionRequest request, String orderId);

		void transactionDidSuccessWithOrderIDAndTn(YZTransactionRequest request, String orderID, String tn);
	}

	private static final YZTransactionManager instance = new YZTransactionManager();

	private YZTransactionManager() {
	}

	public static YZTransactionManager shareManager() {
		return instance;
	}

	/**
	 * An invalid request fails at once and sends nothing.
	 */
	public void submitRequestWithCompletionHandler(YZTransactionRequest request, CompletionHandler handler) {
		String data;
		try {
			// An invalid request and a JSON error both arrive here as the same exception, so the
			// handler sees a single failure path.
			data = buildData(request);
		} catch (YZTransactionRequestInvalidException e) {
			e.printStackTrace();
			handler.transactionDidFailWithError(request);
			return;
		}
		// The delegate carries the request, so every callback can name the request it answers.
		TransactionAction.create(data).withDelegate(new HandlerDelegate(request, handler)).execute();
	}

	/**
	 * The order as UTF-8 JSON in the wire's Base64 table.
	 */
	private static String buildData(YZTransactionRequest request) throws YZTransactionRequestInvalidException {
		if (!request.isValid()) {
			throw new YZTransactionRequestInvalidException("invalid transaction request: uuid, order id, pay entity and product are needed");
		}
		YZProduct product = request.getProduct();
		YZPayEntity entity = request.getPayEntity();
		try {
			JSONObject json = new JSONObject();
			json.put("uuid", request.getUUID());
			json.put("orderid", request.getOrderID());
			json.put("productid", product.getProductID());
			json.put("productname", product.getProductName());
			json.put("callbackurl", product.getCallbackURL());
			// amount is sent as a string, not as a JSON number.
			json.put("amount", String.valueOf(entity.getAmount()));
			// A missing mode is sent as an empty string instead of failing the request.
			json.put("paymode", entity.getPaymentMode() == null ? "" : entity.getPaymentMode().name());
			json.put("cardno", entity.getCardNo());
			json.put("cardpwd", entity.getCardPwd());
			json.put("username", entity.getUserName());
			json.put("validtime", entity.getValidTime());
			json.put("lastno", entity.getLastNo());
			json.put("cvv2", entity.getCVV2());
			json.put("phone", entity.getPhone());
			json.put("valcode", entity.getValCode());
			// Extra params are written last, so an extra key such as amount replaces the field
			// written above. Keys are turned into text with String.valueOf.
			Iterator<?> extras = request.getExtraParams().entrySet().iterator();
			while (extras.hasNext()) {
				Map.Entry<?, ?> extra = (Map.Entry<?, ?>) extras.next();
				json.put(String.valueOf(extra.getKey()), extra.getValue());
			}
			return ObfuseTableBase64.encode(json.toString());
		} catch (JSONException e) {
			// Rethrown as the invalid-request exception, so the caller's single catch turns it
			// into a failure callback.
			throw new YZTransactionRequestInvalidException(e.getMessage());
		}
	}

	/**
	 * Hands the pay server's answer on to the completion handler; a UnionPay tn is kept on the
	 * request.
	 */
	private static final class HandlerDelegate implements TransactionDelegate {
		private final YZTransactionRequest request;
		private final CompletionHandler handler;

		HandlerDelegate(YZTransactionRequest request, CompletionHandler handler) {
			this.request = request;
			this.handler = handler;
		}

		/**
		 * No start event reaches the completion handler; the handler hears only the final outcome.
		 */
		public void onStart() {
		}

		public void onOrderCreated(String orderID) {
			handler.transactionDidSuccessWithOrderID(request, orderID);
		}

		public void onOrderCreatedWithTn(String orderID, String tn) {
			// The tn is stored on the request before the handler runs, so the handler can already
			// read it from the request.
			request.setUnionTn(tn);
			handler.transactionDidSuccessWithOrderIDAndTn(request, orderID, tn);
		}

		public void onFailed() {
			handler.transactionDidFailWithError(request);
		}
	}
}
