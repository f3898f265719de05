/*
 * Calls the platform SDK's request classes directly, as screens and the game would, against a
 * server started once for the whole class. Each callback turns its outcome into a string in
 * events, and awaitEvents polls for a given count because the answers arrive on other threads.
 * setUp sets the game parameters before every test, and registerAndLogIn produces a fresh
 * logged-in account and clears events so each test counts from zero. The tests cover login and
 * registration, visitor login, session renewal, the ciphered account history with its ordering,
 * visibility and six-entry limit, the account switch, stats, and card and AliPay orders with their
 * result checks. Singletons such as SessionManager and AccountManager keep their state between
 * tests, so tests that need an empty history call GameProcess.restart first.
 */
package com.yz.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.foundation.utils.extend.LDFileHelper;

import com.yz.core.transaction.model.PaymentMode;
import com.yz.core.transaction.model.YZPayEntity;
import com.yz.core.transaction.model.YZProduct;
import com.yz.core.transaction.model.YZTransactionRequest;
import com.yz.core.transaction.service.YZTransactionManager;
import com.yz.game.sdk.account.Account;
import com.yz.game.sdk.account.AccountManager;
import com.yz.game.sdk.action.AccountLoginRequest;
import com.yz.game.sdk.action.AccountSwitchCallback;
import com.yz.game.sdk.action.AccountSwitchRequest;
import com.yz.game.sdk.action.BindCallback;
import com.yz.game.sdk.action.LoginCallback;
import com.yz.game.sdk.action.PayResultCallback;
import com.yz.game.sdk.action.PayResultRequest;
import com.yz.game.sdk.action.RegisterListener;
import com.yz.game.sdk.action.RegisterRequest;
import com.yz.game.sdk.action.UserInfoDelegate;
import com.yz.game.sdk.action.UserInfoRequest;
import com.yz.game.sdk.action.VisitorLoginRequest;
import com.yz.game.sdk.data.GameParamsManager;
import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.model.GameParamsInfo;
import com.yz.game.sdk.model.UserProfile;
import com.yz.game.sdk.net.StatTask;
import com.yz.game.sdk.pay.GlobalObjectHolder;
import com.yz.game.sdk.pay.ILDPaymentCallbackListener;
import com.yz.game.sdk.pay.PaymentEngineImpl;
import com.yz.game.sdk.pay.order.ResultChecker;
import com.yz.game.sdk.pay.order.ResultListener;
import com.yz.game.sdk.service.OnStatTaskCompleteListener;
import com.yz.game.sdk.service.PaymentEventDelegate;
import com.yz.game.sdk.service.SessionAuthService;
import com.yz.game.sdk.service.protocol.YZPaymentEventDelegate;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import testsupport.Await;
import testsupport.GameProcess;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The platform SDK's requests against the stand-in servers, as its screens and the game call them. */
@RunWith(RobolectricTestRunner.class)
public class PlatformSdkTest {

	private static StandInServer server;
	/**
	 * Callbacks append from other threads while the test thread reads the list and prints it in
	 * timeout messages.
	 */
	private final List<String> events = new CopyOnWriteArrayList<String>();

	@BeforeClass
	public static void startServer() {
		server = StandInServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		GameProcess.forgetAccounts();
	}

	@Before
	public void setUp() {
		// Game id, name and notify URL that the requests carry; the AliPay test builds its product
		// from these through toProduct.
		GameParamsManager.getInstance().setGameParams(new GameParamsInfo("1001", "测试游戏", "http://game.example/notify"));
	}

	private void awaitEvents(int count) throws Exception {
		// The message includes the current events, so a timeout shows what did arrive; the >= test
		// keeps an extra event from stalling the wait.
		Await.until(count + " events in " + events, () -> events.size() >= count);
	}

	private final LoginCallback loginCallback = new LoginCallback() {
		public void onStartLogin() {
		}

		public void onSuccessLogin(String uuid, String ssid) {
			events.add("login " + uuid + " " + ssid);
		}

		public void onFailLogin(String msg) {
			events.add("fail " + msg);
		}
	};

	/** Registers an account and logs in with it; returns its uuid and password. */
	private String[] registerAndLogIn() throws Exception {
		// A successful registration records "uuid password", which the split below turns into the
		// two-element array returned.
		RegisterRequest.create().setCallback(new RegisterListener() {
			public void onStartRegister() {
			}

			public void onSuccessRegister(String uuid, String password) {
				events.add(uuid + " " + password);
			}

			public void onFailRegister(String msg) {
				events.add("fail " + msg);
			}
		}).execute();
		awaitEvents(1);
		String[] account = events.get(0).split(" ");
		AccountLoginRequest.login(account[0], account[1]).setCallback(loginCallback).execute();
		// Waiting for a second event covers either login outcome; callers check the session or
		// history to learn which one it was.
		awaitEvents(2);
		// Cleared so that each test's first own event is at index 0.
		events.clear();
		return account;
	}

	@Test
	public void registerThenLogInKeepsTheSessionAndAccountAndAWrongPasswordFails() throws Exception {
		String[] account = registerAndLogIn();
		assertEquals(account[0], SessionManager.getInstance().getSession().getUuid());
		// The session holds the uuid, and the account history holds the password the login used.
		assertEquals(account[1], AccountManager.getInstance().getLatestAccount().getPassword());

		// A wrong password gives one failure event carrying the server's message.
		AccountLoginRequest.create(account[0], "wrong-password").setCallback(loginCallback).execute();
		awaitEvents(1);
		assertEquals("fail 帐号或密码错误", events.get(0));
	}

	@Test
	public void aVisitorLogsInAsTheSameAccountOnEachLogin() throws Exception {
		// Visitor login reports through BindCallback; a visitor has no phone, so the event is
		// "uuid/" with nothing after the slash.
		BindCallback callback = new BindCallback() {
			public void onUnbind() {
			}

			public void onBindFail(String message) {
				events.add("fail " + message);
			}

			public void onBindSuccess(String uuid, String phone) {
				events.add(uuid + "/" + phone);
			}
		};
		VisitorLoginRequest.create().setCallback(callback).execute();
		awaitEvents(1);
		VisitorLoginRequest.create().setCallback(callback).execute();
		awaitEvents(2);
		// The second visitor login must produce the same event, so the visitor keeps one uuid.
		assertEquals(events.get(0), events.get(1));
		assertEquals(events.get(0), SessionManager.getInstance().getSession().getUuid() + "/");
	}

	@Test
	public void theSessionCheckRenewsTheSessionAndAnExpiredOneLogsInAgainSilently() throws Exception {
		String[] account = registerAndLogIn();
		final String first = SessionManager.getInstance().getSession().getSsid();
		// doSessionAuth replaces the session key, so the test waits for a key different from the
		// first one.
		SessionAuthService.alloc().doSessionAuth();
		Await.until("a new session key", () -> !first.equals(SessionManager.getInstance().getSession().getSsid()));

		server.account.expireSession(account[0]);
		// The login count and the current key are recorded first, so the wait below can tell that
		// a new login happened and brought a new key.
		final int logins = server.received("/account/login.do").size();
		final String renewed = SessionManager.getInstance().getSession().getSsid();
		SessionAuthService.alloc().doSessionAuth();
		Await.until("the silent re-login", () -> server.received("/account/login.do").size() > logins
				&& !renewed.equals(SessionManager.getInstance().getSession().getSsid()));
		// The silent re-login is the request at index logins, and it carried the password stored
		// in the history.
		assertEquals(account[1], server.received("/account/login.do").get(logins).param("pwd"));

		// Loads the profile with the renewed key; the event is uuid, nickname and bound flag,
		// separated by spaces.
		UserInfoRequest.create(account[0], SessionManager.getInstance().getSession().getSsid()).withDelegate(new UserInfoDelegate() {
			public void onStartLoadUserInfo() {
			}

			public void onSuccessLoadUserInfo(UserProfile profile) {
				events.add(profile.getUuid() + " " + profile.getNickname() + " " + profile.isBindMobile());
			}

			public void onFailLoadUserInfo() {
				events.add("fail");
			}
		}).execute();
		awaitEvents(1);
		// The server's nickname is a fixed prefix followed by the uuid, and no phone is bound yet.
		assertEquals(account[0] + " 玩家" + account[0] + " false", events.get(0));
	}

	@Test
	public void theStoredAccountsAreCipheredAndReadBack() throws Exception {
		AccountManager.getInstance().addAccount(new Account("round-trip-id", "pa55word!", System.currentTimeMillis()));
		String stored = LDFileHelper.loadContentFromLocalSystem(LDContextHelper.getContext().getFilesDir() + "/.info");
		// The history file holds neither the name nor the password in plain text, and nothing is
		// written to the shared card path.
		assertFalse(stored.contains("round-trip-id") || stored.contains("pa55word!"));
		assertFalse("no password on the shared card", new File("/sdcard/ldshowshow/config/.info").exists());

		// refresh re-reads the file, so getting both values back proves that they are decoded from
		// the stored copy.
		Account latest = AccountManager.getInstance().refresh().getLatestAccount();
		assertEquals("round-trip-id", latest.getName());
		assertEquals("pa55word!", latest.getPassword());
	}

	@Test
	public void theHistoryPutsTheLatestFirstAndShowsAHiddenAccountAgain() throws Exception {
		GameProcess.restart();
		AccountManager history = AccountManager.getInstance();
		history.addAccount(new Account("older-id", "pa55word!", 1000));
		// used again 35 days later
		history.addAccount(new Account("newer-id", "pa55word!", 1000 + 35L * 24 * 3600 * 1000));
		// The newer timestamp puts newer-id first.
		assertEquals("newer-id", history.refresh().getAccounts().get(0).getName());
		// A hidden account is skipped by getLatestAccount, and showing it again makes it the
		// latest once more.
		history.toggleVisible("newer-id", false);
		assertEquals("older-id", history.getLatestAccount().getName());
		history.toggleVisible("newer-id", true);
		assertEquals("newer-id", history.getLatestAccount().getName());

		// six are kept: a seventh login drops the oldest, not the one used just before it
		for (int i = 3; i <= 6; i++) {
			// Each i adds 40 days: i=3 gives 120 days and i=6 gives 240, so together with older-id
			// and newer-id the history holds six accounts.
			history.addAccount(new Account("id-" + i, "pa55word!", 1000 + i * 40L * 24 * 3600 * 1000));
		}
		// id-7 carries the current time and is the seventh account, so one has to go.
		history.refresh().addAccount(new Account("id-7", "pa55word!", System.currentTimeMillis()));
		List<Account> kept = history.refresh().getAccounts();
		assertEquals(6, kept.size());
		assertEquals("newer-id", kept.get(1).getName());
		// The account dropped is older-id, the one with timestamp 1000.
		assertFalse(kept.contains(new Account("older-id", "", 0)));
	}

	@Test
	public void aSharedConfigThatCannotBeReadLeavesTheHistoryAsItIs() throws Exception {
		GameProcess.restart();
		AccountManager.getInstance().addAccount(new Account("own-id", "pa55word!", System.currentTimeMillis()));
		File config = new File("/sdcard/ldshowshow/config/jaldera_config.propertice");
		// a backslash that starts no escape the properties format knows
		assertTrue(LDFileHelper.saveContentToLocalSystem("uuid=D:\\users\\game\n", config.getPath(), true));
		try {
			// The account added before the config was written is still the latest, so the
			// unreadable config changed nothing.
			assertEquals("own-id", AccountManager.getInstance().refresh().getLatestAccount().getName());
		} finally {
			// Deletes the file and then each parent directory while deletion succeeds; the loop
			// stops at the first directory that still holds something or cannot be removed.
			for (File f = config; f != null && f.delete(); f = f.getParentFile()) {
			}
		}
	}

	@Test
	public void anAccountSwitchWhoseReplyHasNoSessionFails() throws Exception {
		// The reply has code 1 and a uuid but no session; on returns the handler it replaces, and
		// finally puts that handler back for the tests that follow.
		StandInServer.Endpoint login = server.on("/account/login.do", r -> "{\"code\":1,\"uuid\":\"100001\"}");
		try {
			AccountSwitchRequest.create("100001", "pa55word!").setCallback(new AccountSwitchCallback() {
				public void onSwitchSuccess(String uuid) {
					events.add("switched " + uuid);
				}

				public void onSwitchFail(String msg) {
					events.add("fail " + msg);
				}
			}).execute();
			awaitEvents(1);
		} finally {
			server.on("/account/login.do", login);
		}
		// Without a session the switch fails with the SDK's generic error message, not a success.
		assertEquals("fail 未知错误，请稍后再试", events.get(0));
	}

	@Test
	public void aStatIsRecorded() throws Exception {
		// The server records this stat as "100777/8" in loginStats, and the listener receives
		// result code 1.
		StatTask.allocTask("100777", "8").build(new OnStatTaskCompleteListener() {
			public void onStatTaskResponse(int resultCode, Exception e) {
				events.add(String.valueOf(resultCode));
			}
		});
		awaitEvents(1);
		assertEquals("1", events.get(0));
		assertTrue(server.account.loginStats().contains("100777/8"));
	}

	/**
	 * A successful deal records its order id and a failed one records "fail"; start and cancel
	 * record nothing.
	 */
	private final ILDPaymentCallbackListener dealListener = new ILDPaymentCallbackListener() {
		public void onStartDeal() {
		}

		public void onDealSuccess(String orderId) {
			events.add(orderId);
		}

		public void onDealFail() {
			events.add("fail");
		}

		public void onDealCancel() {
		}
	};

	/**
	 * The result check records "handling", "paid" or "fail <message>".
	 */
	private final PayResultCallback payResult = new PayResultCallback() {
		public void onStartLoadPayResult() {
		}

		public void onHandlingPayResult() {
			events.add("handling");
		}

		public void onSuccessLoadPayResult() {
			events.add("paid");
		}

		public void onFailLoadPayResult(String msg) {
			events.add("fail " + msg);
		}
	};

	@Test
	public void aCardOrderIsPaidOnlyFromACardTheTestFunded() throws Exception {
		// The card order runs under the account logged in here.
		registerAndLogIn();
		final List<Integer> gameResults = new CopyOnWriteArrayList<Integer>();
		// The game's order id and payment delegate are held globally; the delegate collects the
		// results the game would be told.
		GlobalObjectHolder.setCoopOrderId("game-order-1");
		GlobalObjectHolder.setPaymentEventDelegate(new PaymentEventDelegate() {
			public void onPayResult(int result) {
				gameResults.add(result);
			}

			public void onBackToGame() {
			}
		});
		YZPayEntity entity = YZPayEntity.builder(PaymentMode.CARD_SZX).setAmount(50).setCardNo("1100220033").setCardPwd("777").build();
		// The card has not been funded yet, so the deal fails and the game hears nothing.
		PaymentEngineImpl.getInstance().startPayment(null, "game-order-1", entity, PaymentMode.CARD_SZX, dealListener);
		awaitEvents(1);
		assertEquals("fail", events.get(0));
		assertTrue(gameResults.isEmpty());

		// Once the card is funded with 100, the same order of 50 succeeds: event 1 is the order
		// id, and the game gets PAY_SUCCESS.
		server.pay.fundCard("1100220033", "777", 100);
		PaymentEngineImpl.getInstance().startPayment(null, "game-order-1", entity, PaymentMode.CARD_SZX, dealListener);
		awaitEvents(2);
		assertEquals(YZPaymentEventDelegate.PAY_SUCCESS, (int) gameResults.get(0));
		// Checking that order id reports "paid".
		PayResultRequest.create(events.get(1)).setCallback(payResult).execute();
		awaitEvents(3);
		assertEquals("paid", events.get(2));

		// with no payment event delegate set, the deal still hears of the success
		GlobalObjectHolder.setPaymentEventDelegate(null);
		PaymentEngineImpl.getInstance().startPayment(null, "game-order-1", entity, PaymentMode.CARD_SZX, dealListener);
		awaitEvents(4);
		// The event is an order id, not "fail", even though no delegate is set.
		assertNotEquals("fail", events.get(3));

		// the pay server cannot be reached: the deal hears of the failure
		System.setProperty("ld.http.host", "http://127.0.0.1:1");
		PaymentEngineImpl.getInstance().startPayment(null, "game-order-1", entity, PaymentMode.CARD_SZX, dealListener);
		awaitEvents(5);
		// The host is restored before the assertion, so a failing check still leaves later
		// requests aimed at the server.
		System.setProperty("ld.http.host", server.baseUrl());
		assertEquals("fail", events.get(4));
	}

	/**
	 * The same id goes into both of init's id arguments; the order is an AliPay payment of 30 for
	 * the given product.
	 */
	private static YZTransactionRequest alipayRequest(YZProduct product) {
		return YZTransactionRequest.alloc().init("game-order-2", "game-order-2", product,
				YZPayEntity.builder(PaymentMode.AliPay).setAmount(30).build());
	}

	/**
	 * Records the order id, or "orderId tn" when the success carries a tn.
	 */
	private final YZTransactionManager.CompletionHandler orderHandler = new YZTransactionManager.CompletionHandler() {
		public void transactionDidFailWithError(YZTransactionRequest request) {
			events.add("fail");
		}

		public void transactionDidSuccessWithOrderID(YZTransactionRequest request, String orderId) {
			events.add(orderId);
		}

		public void transactionDidSuccessWithOrderIDAndTn(YZTransactionRequest request, String orderID, String tn) {
			events.add(orderID + " " + tn);
		}
	};

	/**
	 * Records "check <result>": in the test below, 0 means not yet paid, 2 paid and 1 an unknown
	 * order.
	 */
	private final ResultListener checkListener = new ResultListener() {
		public void onStart() {
		}

		public void onResult(int result) {
			events.add("check " + result);
		}
	};

	@Test
	public void anAlipayOrderIsHandlingUntilTheTestPaysIt() throws Exception {
		registerAndLogIn();
		YZTransactionManager.shareManager().submitRequestWithCompletionHandler(
				alipayRequest(GameParamsManager.getInstance().getGameParamsInfo().toProduct()), orderHandler);
		// Event 0 is the new order's id.
		awaitEvents(1);
		String orderId = events.get(0);
		ResultChecker.create(orderId).setCallback(checkListener).execute();
		// The check and the pay-result request run at the same time, so their two events may
		// arrive in either order; containsAll ignores the order.
		PayResultRequest.create(orderId).setCallback(payResult).execute();
		awaitEvents(3);
		assertTrue(events.containsAll(java.util.Arrays.asList("check 0", "handling")));

		server.pay.markPaid(orderId);
		ResultChecker.create(orderId).setCallback(checkListener).execute();
		// Each check is awaited before the next one starts, so the order of events 3 and 4 is
		// fixed.
		awaitEvents(4);
		ResultChecker.create("no-such-order").setCallback(checkListener).execute();
		awaitEvents(5);
		assertEquals(java.util.Arrays.asList("check 2", "check 1"), events.subList(3, 5));
	}

	@Test
	public void anInvalidRequestFailsWithoutReachingThePayServer() throws Exception {
		int sent = server.received("/app/pay.do").size();
		YZTransactionManager.shareManager().submitRequestWithCompletionHandler(
				alipayRequest(YZProduct.alloc().init("1001", "", "http://game.example/notify")), orderHandler);
		// "fail" is already present without any wait, so the failure is reported during the submit
		// call itself.
		assertEquals(java.util.Arrays.asList("fail"), events);
		// No request reached the pay endpoint: its count is unchanged.
		assertEquals(sent, server.received("/app/pay.do").size());
	}
}
