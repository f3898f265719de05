/*
 * Part of the stand-in server (see StandInServer): the SDK vendor's pay servers as the platform SDK
 * calls them. It keeps orders (made from pay.do's data), prepaid cards and the bank cards bound to
 * accounts, and the Alipay merchant config. It pays nothing by itself: a card order is charged only
 * to a card a test's own call funded, and an Alipay or UnionPay order stays unpaid until a test's
 * own call marks it paid. Replies are JSON with "code" (1 = success) and a URL-encoded "msg",
 * except where the SDK reads another form (the merchant config, the Alipay result check).
 */
package standin;

import co.jaldera.foundation.utils.extend.ObfuseTableBase64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PayEndpoints {

	static final int PAGE_SIZE = 10;

	private static final class Order {
		final String uuid;
		final float amount;
		final String createTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
		/** 2 paid, 0 being handled, 1 failed */
		int status;
		String msg = "";

		Order(String uuid, float amount) {
			this.uuid = uuid;
			this.amount = amount;
		}
	}

	private static final class Card {
		String password;
		float balance;
	}

	private static final class BoundCard {
		String bank;
		String cardNo;
		String phone;
	}

	private final AccountEndpoints account;
	private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	private final Map<String, Card> cards = new HashMap<String, Card>();
	private final Map<String, List<BoundCard>> boundCards = new HashMap<String, List<BoundCard>>();
	private String merchant;
	private int nextOrder = 1;

	PayEndpoints(StandInServer server, AccountEndpoints account) {
		this.account = account;
		server.on("/app/pay.do", this::order);
		server.on("/pay/conf/alipay.do", r -> merchant());
		server.on("/pay/alipay/checker.do", this::check);
		server.on("/pay/result.do", this::result);
		server.on("/pay/history.do", this::history);
		server.on("/pay/cards.do", this::cards);
		server.on("/pay/fastpay/code.do", this::fastPayCode);
	}

	/** Funds a prepaid, game or credit card (a credit card's password is not asked). */
	public synchronized void fundCard(String cardNo, String password, float balance) {
		Card card = new Card();
		card.password = password;
		card.balance = balance;
		cards.put(cardNo, card);
	}

	/** Binds a bank card (bank: a BankType name) to an account for fast pay; its codes go to phone. */
	public synchronized void bindCard(String uuid, String bank, String cardNo, String phone) {
		BoundCard card = new BoundCard();
		card.bank = bank;
		card.cardNo = cardNo;
		card.phone = phone;
		if (!boundCards.containsKey(uuid)) {
			boundCards.put(uuid, new ArrayList<BoundCard>());
		}
		boundCards.get(uuid).add(card);
	}

	/** Marks an order paid, as Alipay's or UnionPay's notice to the pay server would. */
	public synchronized void markPaid(String orderId) {
		orders.get(orderId).status = 2;
	}

	public synchronized void markFailed(String orderId, String msg) {
		orders.get(orderId).status = 1;
		orders.get(orderId).msg = msg;
	}

	/** An order the account made earlier, still being handled; its id. */
	public synchronized String addOrder(String uuid, float amount) {
		String orderId = "P" + (nextOrder++);
		orders.put(orderId, new Order(uuid, amount));
		return orderId;
	}

	/** The merchant config handed to the SDK for Alipay (rsaPrivateKey: Base64 PKCS#8). */
	public synchronized void setAlipayMerchant(String partner, String seller, String rsaPrivateKey, String callbackUrl) throws Exception {
		JSONObject json = new JSONObject().put("partner", partner).put("seller", seller).put("rsaprivate", rsaPrivateKey);
		merchant = json.put("callbackurl", URLEncoder.encode(callbackUrl, "UTF-8")).toString();
	}

	/** Creates an order from pay.do's data; card orders are charged at once. */
	private synchronized String order(StandInServer.Request r) throws Exception {
		if (!account.sessionIsValid(r.param("uuid"), r.param("ssid"))) {
			return AccountEndpoints.fail(-98, "会话已过期，请重新登录");
		}
		JSONObject data = new JSONObject(new String(ObfuseTableBase64.decode(r.param("data")), "UTF-8"));
		Order order = new Order(r.param("uuid"), Float.parseFloat(data.getString("amount")));
		String mode = data.getString("paymode");
		if (data.getString("orderid").length() == 0 || data.getString("productid").length() == 0 || order.amount <= 0) {
			return AccountEndpoints.fail(0, "订单信息不完整");
		}
		String refusal = null;
		if (mode.startsWith("CARD_") || mode.equals("CREDIT_CARD")) {
			refusal = charge(data.getString("cardno"), mode.equals("CREDIT_CARD") ? null : data.getString("cardpwd"), order.amount);
		} else if (mode.equals("FAST_PAY")) {
			BoundCard card = boundCard(order.uuid, data.getString("lastno"));
			refusal = card == null ? "没有绑定这张卡" : !account.takeCode(card.phone, data.getString("valcode")) ? "验证码错误" : charge(card.cardNo, null, order.amount);
		} else if (!mode.equals("AliPay") && !mode.equals("UnionPay")) {
			refusal = "不支持的支付方式";
		}
		if (refusal != null) {
			return AccountEndpoints.fail(0, refusal);
		}
		String orderId = addOrder(order.uuid, order.amount);
		orders.get(orderId).status = mode.equals("AliPay") || mode.equals("UnionPay") ? 0 : 2;
		return mode.equals("UnionPay") ? AccountEndpoints.ok("orderid", orderId, "tn", "TN" + orderId) : AccountEndpoints.ok("orderid", orderId);
	}

	/** Null when charged, else why not. A null password is not checked. */
	private String charge(String cardNo, String password, float amount) {
		Card card = cards.get(cardNo);
		if (card == null || (password != null && !password.equals(card.password))) {
			return "卡号或密码错误";
		}
		if (card.balance < amount) {
			return "卡内余额不足";
		}
		card.balance -= amount;
		return null;
	}

	private BoundCard boundCard(String uuid, String lastNo) {
		List<BoundCard> list = boundCards.get(uuid);
		for (int i = 0; list != null && i < list.size(); i++) {
			if (list.get(i).cardNo.endsWith(lastNo)) {
				return list.get(i);
			}
		}
		return null;
	}

	/** Quoted, in the wire's Base64 table; none (404) until a test sets it. */
	private synchronized String merchant() {
		return merchant == null ? null : "\"" + ObfuseTableBase64.encode(merchant) + "\"";
	}

	/**
	 * The Alipay result check: "2" paid, "0" being handled, "1" failed or unknown. It reads the order
	 * from the out_trade_no of Alipay's result, or takes the whole text as the order id.
	 */
	private synchronized String check(StandInServer.Request r) throws Exception {
		String text = URLDecoder.decode(new String(ObfuseTableBase64.decode(r.param("")), "UTF-8"), "UTF-8");
		Matcher m = Pattern.compile("out_trade_no=\"([^\"]*)\"").matcher(text);
		Order order = orders.get(m.find() ? m.group(1) : text);
		return order == null ? "1" : String.valueOf(order.status);
	}

	private synchronized String result(StandInServer.Request r) throws Exception {
		Order order = orders.get(r.param("orderid"));
		if (order == null) {
			return AccountEndpoints.fail(0, "订单不存在");
		}
		return AccountEndpoints.ok("status", order.status, "msg", URLEncoder.encode(order.msg, "UTF-8"));
	}

	/** The account's orders, newest first, PAGE_SIZE a page (page from 1). */
	private synchronized String history(StandInServer.Request r) throws Exception {
		List<Order> list = new ArrayList<Order>();
		for (Order order : orders.values()) {
			if (order.uuid.equals(r.param("uuid"))) {
				list.add(0, order);
			}
		}
		int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
		int pages = (list.size() + PAGE_SIZE - 1) / PAGE_SIZE;
		JSONArray result = new JSONArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
			Order order = list.get(i);
			JSONObject item = new JSONObject().put("amount", String.valueOf(order.amount)).put("createtime", order.createTime);
			item.put("status", order.status).put("pagenum", pages);
			if (order.status == 1) {
				item.put("errorMsg", URLEncoder.encode(order.msg, "UTF-8"));
			}
			result.put(item);
		}
		return AccountEndpoints.ok("result", result);
	}

	private synchronized String cards(StandInServer.Request r) throws Exception {
		JSONArray result = new JSONArray();
		List<BoundCard> list = boundCards.get(r.param("uuid"));
		for (int i = 0; list != null && i < list.size(); i++) {
			String cardNo = list.get(i).cardNo;
			result.put(new JSONObject().put("bank", list.get(i).bank).put("lastno", cardNo.substring(cardNo.length() - 4)));
		}
		return AccountEndpoints.ok("result", result);
	}

	/** Sends the fast-pay code to the phone of the account's bound card (AccountEndpoints.lastCode). */
	private synchronized String fastPayCode(StandInServer.Request r) throws Exception {
		BoundCard card = boundCard(r.param("uuid"), r.param("lastno"));
		if (card == null) {
			return AccountEndpoints.fail(0, "没有绑定这张卡");
		}
		account.sendCode(card.phone);
		return AccountEndpoints.ok();
	}
}
