/*
 * Drives the SDK's pay screen as a logged-in player and checks two things: what the game's payment
 * delegate heard, and which orders reached the server. Each test starts with pay, which logs in
 * once if needed, clears the game list and builds the entry activity. Helpers then switch tabs,
 * fill forms and read back the last order posted to /app/pay.do. Replies that arrive later are
 * waited out with await. Result polling moves forward by idling the main looper six seconds at a
 * time through poll. UnionPay's installed flag is static, so it is reset after every test.
 */
package com.yz.game.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import co.jaldera.foundation.utils.extend.ObfuseTableBase64;
import co.jaldera.uikit.view.LDScrollView;

import com.unionpay.UPPayAssistEx;
import com.yz.game.sdk.pay.alipay.AlipayServiceClient;
import com.yz.game.sdk.service.protocol.YZPaymentEventDelegate;
import com.yz.game.sdk.ui.dialog.DialogSetProtect;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.AlipayApp;

import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The pay screens as a player uses them for the game: every method, the result and the history. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends ScreenTest {

	/** What the game heard from the payment: "result <code>" and "back". */
	final YZPaymentEventDelegate payDelegate = new YZPaymentEventDelegate() {
		// Records the code as "result <code>" in the same game list the login delegate writes to,
		// so the list mixes login and payment events unless cleared.
		public void onPayResult(int result) {
			game.add("result " + result);
		}

		public void onBackToGame() {
			game.add("back");
		}
	};

	/**
	 * UPPayAssistEx.setInstalled is static and unionPay turns it on. Without this reset, a later
	 * test that expects the plug-in to be missing, as the list test's install prompt does, would
	 * find it installed.
	 */
	@After
	public void uninstallUnionPay() {
		UPPayAssistEx.setInstalled(false);
	}

	/** A logged-in player whom the game asks to pay amount, on the pay list. */
	private ActGameSdkEntry pay(float amount) throws Exception {
		// Logs in only when no session exists. A second call in the same test, as in the fast-pay
		// test, therefore reuses the account and its session.
		if (!sdk.isLogin()) {
			logIn(server.account.addAccount("paypass1"), "paypass1");
		}
		// Cleared after the login, so the login's "success" entry is gone before the payment
		// events that tests compare whole.
		game.clear();
		sdk.pay(activity, amount, "G100", payDelegate);
		// entry() builds the activity the SDK asked the game's activity to start, so it must come
		// after sdk.pay.
		return entry();
	}

	private static void tab(ActGameSdkEntry entry, String tab) {
		// The click goes to the tab's txt_name child, the same view the list test reads each label
		// from.
		click(v(entry, tab), "txt_name");
	}

	private static View screen(ActGameSdkEntry entry) {
		// Limits id lookups to the top fragment's view instead of the whole activity.
		return top(entry).getView();
	}

	/** The order the pay server was last asked for. */
	private static JSONObject lastOrder() throws Exception {
		// The data parameter is decoded with ObfuseTableBase64.decode and read as UTF-8 JSON, from
		// which tests take paymode, amount, cardno or lastno. If no order was posted, last throws
		// because it indexes the end of an empty list.
		return new JSONObject(new String(ObfuseTableBase64.decode(last("/app/pay.do").param("data")), "UTF-8"));
	}

	private static String alert() {
		// Gives the message only while an AlertDialog is the latest dialog and still showing. A
		// dismissed prompt therefore reads as null and await keeps waiting.
		return dialog() instanceof AlertDialog && dialog().isShowing() ? shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString() : null;
	}

	/** The game heard of the payment, and the player, whose account is unprotected, goes back to it. */
	private void paid(ActGameSdkEntry entry) throws Exception {
		// The protection prompt appears over the result for this unprotected account, and its
		// appearance is the sign that the payment finished.
		await("the payment's result", () -> dialog() instanceof DialogSetProtect && dialog().isShowing());
		assertTrue(top(entry) instanceof FragPayResult);
		// Cancelling the prompt sends the player back. The game must then have heard exactly
		// "result 1" and then "back", in that order, with the entry activity finishing.
		click(dialog(), "btn_cancel");
		assertEquals(Arrays.asList("result 1", "back"), game);
		assertTrue(entry.isFinishing());
	}

	/** The merchant config of Alipay on the pay server, with a key of this test's own. */
	private static KeyPair merchant() throws Exception {
		// A fresh 1024-bit RSA pair is made on every call, so each Alipay test signs with its own
		// key.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair keys = generator.generateKeyPair();
		// getEncoded on an RSA private key gives its PKCS#8 form, which is sent to the server
		// Base64-encoded. The public half is returned so the order's signature can be checked.
		String key = Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded());
		server.pay.setAlipayMerchant("2088001", "seller@game.example", key, "http://game.example/alipay");
		return keys;
	}

	/** UnionPay's plug-in, installed by the test, opened for the order: the player's answer in it. */
	private static void unionPay(ActGameSdkEntry entry, String payResult) throws Exception {
		// With the plug-in marked installed, the UnionPay button starts it instead of showing the
		// install prompt; the @After method undoes this.
		UPPayAssistEx.setInstalled(true);
		tab(entry, "item_unionpay_lable");
		click(entry, "btn_unionpay");
		ShadowActivity shadow = shadowOf(entry);
		// The lambda cannot assign a local, so the plug-in's intent is collected into a list.
		List<Intent> started = new CopyOnWriteArrayList<Intent>();
		await("the plug-in", () -> {
			// Started activities are consumed one at a time. Only one carrying a "tn" extra counts
			// as the plug-in, so other activities started along the way are skipped.
			ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
			if (next != null && next.intent.hasExtra("tn")) {
				started.add(next.intent);
			}
			return !started.isEmpty();
		});
		// Delivers RESULT_OK with the player's pay_result back to the entry activity, as the
		// plug-in does when it closes.
		shadow.receiveResult(started.get(0), Activity.RESULT_OK, new Intent().putExtra("pay_result", payResult));
	}

	/** A card form refuses an empty number, then an empty password, then tells what else it misses. */
	private static void checkCardForm(ActGameSdkEntry entry, String no, String pwd, String missing) {
		// Each click is made with one more field filled. The three toasts therefore show the
		// checks run in a fixed order: number first, then password, then whatever missing names.
		click(entry, "btn_pay");
		assertEquals(string("event_no_empty"), toast());
		type(entry, "et_no", no);
		click(entry, "btn_pay");
		assertEquals(string("event_pwd_empty"), toast());
		type(entry, "et_pwd", pwd);
		click(entry, "btn_pay");
		assertEquals(string(missing), toast());
	}

	/** The time between two queries of the pay result passes. */
	private static boolean poll() {
		// Advances the main looper six seconds of clock, enough for one more scheduled query of
		// the pay result. It returns true so it can lead an && in an await condition and run on
		// every retry.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		return true;
	}

	@Test
	public void theListOffersSixMethodsAndACardsFaceValuesForAnotherAmount() throws Exception {
		// A card worth 50 is funded, so the telecom card can pay although the game asks for 30.
		server.pay.fundCard("5550001", "card11", 50);
		ActGameSdkEntry entry = pay(30);
		assertEquals("充值金额：30元", text(entry, "txt_amount"));
		String[] tabs = { "alipay", "fastpay", "unionpay", "creditcard", "phonecard", "gamecard" };
		String[] ids = { "alipay", "fastpay", "unionpay", "creditCardpay", "phonepay", "gameCardpay" };
		// tabs and ids are parallel arrays. The label is string txt_<tab> and the item id is
		// item_<id>_label, except at index 2, where UnionPay's id ends in _lable.
		for (int i = 0; i < tabs.length; i++) {
			assertEquals(string("txt_" + tabs[i]), text(v(entry, "item_" + ids[i] + (i == 2 ? "_lable" : "_label")), "txt_name"));
		}
		assertEquals("支付宝支付", text(entry, "btn_pay"));
		// UnionPay takes any amount: its button goes straight to the order, and to the plug-in, missing here
		tab(entry, "item_unionpay_lable");
		click(entry, "btn_unionpay");
		await("the install prompt", () -> "完成购买需要安装银联支付控件，是否安装？".equals(alert()));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// The amount comes back as a float string, so the 30 passed to pay reads 30.0.
		assertEquals("UnionPay 30.0", lastOrder().getString("paymode") + " " + lastOrder().getString("amount"));

		// a telecom card has no 30: its face values are offered
		tab(entry, "item_phonepay_label");
		click(entry, "group_selection");
		click(dialog(), "layout_chinatelecom");
		AdapterView<?> grid = (AdapterView<?>) v(screen(entry), "container_amount");
		// The telecom card offers two face values. Picking index 0 gives the 50.0 order checked at
		// the end.
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		// The grid click replaces the screen, so the form is looked up again from the new top
		// fragment.
		View form = screen(entry);
		assertEquals("中国电信", text(form, "txt_selection"));
		type(form, "et_no", "5550001");
		type(form, "et_pwd", "card11");
		click(form, "btn_pay");
		paid(entry);
		assertEquals("CARD_BESTPAY 50.0", lastOrder().getString("paymode") + " " + lastOrder().getString("amount"));
	}

	@Test
	public void alipayAsksTheInstalledAppThenThePayServer() throws Exception {
		KeyPair keys = merchant();
		ActGameSdkEntry entry = pay(6);
		click(entry, "btn_pay");
		// With no Alipay app installed, the SDK shows its install prompt. After dismissing it, the
		// game has heard nothing and the loading overlay is hidden.
		await("the install prompt", () -> "您还没有安装支付宝插件，立即安装？".equals(alert()));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		assertTrue(game.isEmpty());
		assertFalse(entry.isLoadingGroupVisable());

		List<String> sent = new CopyOnWriteArrayList<String>();
		// The app's callback records the order string and marks its out_trade_no paid on the
		// server, so the next result query finds the order paid.
		AlipayApp.install(RuntimeEnvironment.getApplication(), order -> {
			sent.add(order);
			Matcher m = Pattern.compile("out_trade_no=\"([^\"]*)\"").matcher(order);
			m.find();
			server.pay.markPaid(m.group(1));
		});
		click(entry, "btn_pay");
		paid(entry);
		String order = sent.get(0);
		assertTrue(order, order.contains("partner=\"2088001\"") && order.contains("total_fee=\"6.0\""));
		// The order is the signed content followed by &sign="...". Everything before that marker
		// is what was signed. The +7 skips the seven characters of &sign=" to reach the value,
		// which ends at the next quote.
		int i = order.indexOf("&sign=\"");
		Signature signature = Signature.getInstance("SHA1WithRSA");
		signature.initVerify(keys.getPublic());
		signature.update(order.substring(0, i).getBytes("UTF-8"));
		String sign = order.substring(i + 7, order.indexOf('"', i + 7));
		// The value is URL-decoded, then Base64-decoded, and then verified under SHA1WithRSA
		// against the public key that merchant returned.
		assertTrue(signature.verify(Base64.getDecoder().decode(URLDecoder.decode(sign, "UTF-8"))));
	}

	@Test
	public void anAlipayClientThatFoundNoPayServicePaysOnceTheAppIsThere() throws Exception {
		AlipayServiceClient client = new AlipayServiceClient();
		Handler handler = new Handler(Looper.getMainLooper());
		try {
			// With no Alipay app present, pay must throw; any RuntimeException passes.
			client.pay("order-1", handler, 1, activity);
			fail("paid with no pay service");
		} catch (RuntimeException expected) {
		}
		List<String> sent = new CopyOnWriteArrayList<String>();
		// Installing the app afterwards must let the same client instance pay. The client
		// therefore looks for the service again instead of keeping its first failure.
		AlipayApp.install(RuntimeEnvironment.getApplication(), sent::add);
		assertTrue(client.pay("order-2", handler, 1, activity));
		await("the order", () -> sent.contains("order-2"));
	}

	@Test
	public void unionPayTakesThePluginsResultAndThePayResultIsAskedUntilTheServerHasIt() throws Exception {
		ActGameSdkEntry entry = pay(8);
		// The server is shared by the whole class, so its log already holds earlier queries;
		// counts are taken relative to this one.
		int queries = server.received("/pay/result.do").size();
		unionPay(entry, "success");
		await("the first query", () -> server.received("/pay/result.do").size() == queries + 1);
		// The plug-in's success reaches the game at once as result 1, before the server has
		// confirmed anything.
		assertEquals(Arrays.asList("result 1"), game);
		// the order is still being handled: it is asked again
		await("the second query", () -> poll() && server.received("/pay/result.do").size() >= queries + 2);
		// Only now is the order paid on the server. The next poll's query finds it, and the
		// protection prompt follows.
		server.pay.markPaid(((FragPayResult) top(entry)).getOrderId());
		await("the third query", () -> poll() && dialog() instanceof DialogSetProtect);
		paid(entry);
	}

	@Test
	public void fastPayChargesABoundCardWithItsCodeAndANewCardIsPaidByItsForm() throws Exception {
		ActGameSdkEntry entry = pay(12);
		// One card is bound to the player and two are funded: the bound one for the second
		// payment, and a new one for the form.
		server.pay.bindCard(sdk.getUUID(), "GongShang", "6222000011112222", "13800001111");
		server.pay.fundCard("6222000011112222", null, 100);
		server.pay.fundCard("4033000044445555", null, 100);
		tab(entry, "item_fastpay_label");
		// btn_bind opens the add-card form inside the fast-pay tab.
		click(entry, "btn_bind");
		View form = v(entry, "add_creditcard_layout");
		type(form, "et_no", "4033000044445555");
		type(form, "et_date", "1230");
		type(form, "et_cvv2", "123");
		type(form, "et_phone", "13800002222");
		type(form, "et_owner", "张三");
		click(form, "btn_pay");
		paid(entry);
		// A card paid through the form is ordered as CREDIT_CARD with its full number.
		assertEquals("CREDIT_CARD 4033000044445555", lastOrder().getString("paymode") + " " + lastOrder().getString("cardno"));

		entry = pay(12);
		// the card list cannot be had: tapping the error, as it asks, loads the list again
		String host = System.getProperty("ld.http.host");
		// Nothing answers on port 1 of localhost, so the card list request fails. The saved host
		// is put back before the error is tapped, so the retry succeeds.
		System.setProperty("ld.http.host", "http://127.0.0.1:1");
		tab(entry, "item_fastpay_label");
		View error = v(entry, "group_error");
		await("the load error", () -> {
			// Each check advances the looper 100 ms, so the failed reply is delivered within a few
			// retries.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return error.getVisibility() == View.VISIBLE;
		});
		System.setProperty("ld.http.host", host);
		click(entry, "group_error");
		AdapterView<?> cards = (AdapterView<?>) v(entry, "container_fastpay");
		await("the bound cards", () -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return cards.getAdapter() != null;
		});
		assertEquals(1, cards.getAdapter().getCount());
		// Once a bound card is listed, the add-card form stays hidden.
		assertEquals(View.GONE, v(entry, "add_creditcard_layout").getVisibility());
		View card = cards.getAdapter().getView(0, null, cards);
		// The bound card shows its bank and the last four digits of 6222000011112222, which are
		// 2222.
		assertEquals("工商银行 尾号2222", text(card, "txt_description"));
		cards.performItemClick(card, 0, 0);
		// Choosing the card sends a code to its phone. The refetch button stays disabled while its
		// countdown runs.
		await("the code", () -> server.account.lastCode("13800001111") != null);
		assertFalse(v(screen(entry), "btn_refetch").isEnabled());
		type(screen(entry), "et_validCode", server.account.lastCode("13800001111"));
		click(screen(entry), "btn_confirm");
		paid(entry);
		// A fast-pay order carries only the last four digits, in lastno.
		assertEquals("FAST_PAY 2222", lastOrder().getString("paymode") + " " + lastOrder().getString("lastno"));
	}

	@Test
	public void theCardFormsCheckTheirFieldsAndOnlyAFundedCardPays() throws Exception {
		server.pay.fundCard("JW0001", "jwpass", 100);
		ActGameSdkEntry entry = pay(15);
		tab(entry, "item_creditCardpay_label");
		String[] fields = { "no", "date", "cvv2", "phone", "owner" };
		// Each round clicks pay with the next field still empty and checks that field's toast. It
		// then fills the field with 1230, the value every field ends up holding.
		for (String field : fields) {
			click(entry, "btn_pay");
			assertEquals(string("event_credit_" + field + "_empty"), toast());
			type(entry, "et_" + field, "1230");
		}
		// the player leaves for another app and comes back: the method and what was typed stay
		new Instrumentation().callActivityOnPause(entry);
		new Instrumentation().callActivityOnResume(entry);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1230", text(entry, "et_owner"));
		// The typed card is not funded, so the server is asked and refuses. The game hears
		// nothing, and the overlay goes away.
		int orders = server.received("/app/pay.do").size();
		click(entry, "btn_pay");
		await("the refusal", () -> server.received("/app/pay.do").size() > orders && !entry.isLoadingGroupVisable());
		assertTrue(game.isEmpty());

		tab(entry, "item_phonepay_label");
		// Phone card 5550002 was never funded, so once both fields are filled the deal fails. Game
		// card JW0001 is funded but first needs its type chosen.
		checkCardForm(entry, "5550002", "card12", "event_deal_fail");
		tab(entry, "item_gameCardpay_label");
		checkCardForm(entry, "JW0001", "jwpass", "event_card_type_not_select");
		click(entry, "group_selection");
		((AdapterView<?>) v(dialog(), "container_gamecard")).performItemClick(null, 0, 0);
		// Type 0 of the game-card list is the one shown in txt_selection, and its order's paymode
		// is CARD_JUNNET.
		assertEquals("骏网一卡通", text(entry, "txt_selection"));
		click(entry, "btn_pay");
		paid(entry);
		assertEquals("CARD_JUNNET 15.0", lastOrder().getString("paymode") + " " + lastOrder().getString("amount"));
	}

	@Test
	public void theRechargeHistoryListsTheOrdersAndLoadsMoreAtTheBottom() throws Exception {
		String uuid = server.account.addAccount("paypass1");
		logIn(uuid, "paypass1");
		// Twelve plain orders, plus one paid and one failed, make fourteen: the count once the
		// second page is in.
		for (int i = 1; i <= 12; i++) {
			server.pay.addOrder(uuid, i);
		}
		server.pay.markPaid(server.pay.addOrder(uuid, 99));
		server.pay.markFailed(server.pay.addOrder(uuid, 98), "卡内余额不足");
		sdk.userInfo(activity);
		ActGameSdkEntry entry = entry();
		await("the profile", () -> text(entry, "txt_userId").contains(uuid));
		// The protection prompt over the profile is dismissed before the tiles are used.
		click(dialog(), "btn_cancel");
		((AdapterView<?>) v(entry, "container_userInfo")).performItemClick(null, 2, 2);
		ListView list = (ListView) v(screen(entry), "container_history");
		await("the first page", () -> list.getAdapter() != null);
		// A page holds ten orders, newest first. The failed order, added last, is at index 0 with
		// the server's reason, and the paid one is at 1.
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("卡内余额不足", text(list.getAdapter().getView(0, null, list), "txt_result"));
		assertEquals("交易成功", text(list.getAdapter().getView(1, null, list), "txt_result"));
		LDScrollView scroll = (LDScrollView) v(screen(entry), "sl_history");
		// Scrolling far past the bottom makes the screen load page 2, which adds the remaining
		// four orders.
		scroll.scrollTo(0, 100000);
		await("the second page", () -> list.getAdapter().getCount() == 14);
		assertEquals("2", last("/pay/history.do").param("page"));

		// the screen's view is made again: it lists the first page anew
		Fragment history = top(entry);
		// Detaching and attaching the same fragment instance rebuilds its view. The list must
		// start again at page 1 instead of keeping the earlier page count.
		entry.getSupportFragmentManager().beginTransaction().detach(history).commitNow();
		entry.getSupportFragmentManager().beginTransaction().attach(history).commitNow();
		ListView again = (ListView) v(screen(entry), "container_history");
		await("the first page again", () -> again.getAdapter() != null && again.getAdapter().getCount() == 10);
		assertEquals("1", last("/pay/history.do").param("page"));
	}

	@Test
	public void thePayServerDecidesWhatTheAppsSay() throws Exception {
		// The merchant is set and an Alipay app is installed that does nothing with the order.
		merchant();
		AlipayApp.install(RuntimeEnvironment.getApplication(), order -> {
		});
		ActGameSdkEntry entry = pay(6);
		int checks = server.received("/pay/alipay/checker.do").size();
		click(entry, "btn_pay");
		// The server's checker is queried after the app returns nothing. The game hears nothing
		// and the overlay is hidden.
		await("the check", () -> server.received("/pay/alipay/checker.do").size() > checks && !entry.isLoadingGroupVisable());
		assertTrue(game.isEmpty());

		unionPay(entry, "success");
		await("the result", () -> top(entry) instanceof FragPayResult);
		// The plug-in said success, but the result screen shows the server's failure and reason in
		// group_error and txt_error.
		server.pay.markFailed(((FragPayResult) top(entry)).getOrderId(), "银行拒绝交易");
		await("the refusal", () -> poll() && v(entry, "group_error").getVisibility() == View.VISIBLE);
		assertEquals("银行拒绝交易", text(entry, "txt_error"));
		assertFalse(entry.isLoadingGroupVisable());
	}

	@Test
	public void leavingThePayScreenTellsTheGame() throws Exception {
		ActGameSdkEntry entry = pay(10);
		// btn_game sends only "back", with no result, and finishes the screen.
		click(entry, "btn_game");
		assertEquals(Arrays.asList("back"), game);
		assertTrue(entry.isFinishing());
	}
}
