/*
 * Part of the stand-in server (see StandInServer): the SDK vendor's account and stat servers as the
 * platform SDK calls them. It keeps accounts with their passwords, a visitor account per device,
 * sessions (uuid, ssid) that expire and are then answered with code -98, the codes it "sends" to
 * phones (a test reads them as the phone would show them), protection questions, bound phones and
 * the stats it receives. Replies are JSON with "code" (1 = success) and a URL-encoded "msg".
 */
package standin;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AccountEndpoints {

	static final long SESSION_MILLIS = 2 * 60 * 60 * 1000L;

	private static final class Account {
		String password;
		String phone;
		String question;
		String answer;
		String ssid;
		long sessionEnd;
		/** The answer or a phone code was verified: the password may be reset once. */
		boolean verified;
	}

	private final SecureRandom random = new SecureRandom();
	private final Map<String, Account> accounts = new HashMap<String, Account>();
	private final Map<String, String> visitors = new HashMap<String, String>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final List<String> loginStats = new ArrayList<String>();
	private final Map<String, Long> onlineTimes = new HashMap<String, Long>();
	private int nextUuid = 100001;

	AccountEndpoints(StandInServer server) {
		server.on("/account/register.do", r -> register());
		server.on("/account/login.do", this::login);
		server.on("/account/visitor.do", this::visitor);
		server.on("/account/logout.do", r -> withSession(r, a -> {
			a.sessionEnd = 0;
			return ok();
		}));
		server.on("/account/session/verify.do", r -> withSession(r, a -> ok("uuid", r.param("uuid"), "ssid", newSession(a))));
		server.on("/account/userinfo.do", this::userInfo);
		server.on("/account/password/modify.do", r -> withAccount(r, a -> {
			if (!a.password.equals(r.param("oldpwd"))) {
				return fail(0, "原密码错误");
			}
			a.password = r.param("pwd");
			return ok("msg", URLEncoder.encode("密码修改成功", "UTF-8"));
		}));
		server.on("/account/password/reset.do", r -> withAccount(r, a -> {
			if (!a.verified) {
				return fail(0, "请先验证密保答案或手机");
			}
			a.verified = false;
			a.password = r.param("pwd");
			return ok();
		}));
		server.on("/account/protect/question.do", r -> withAccount(r, a -> a.question == null ? fail(0, "您还没有设置过密保问题") : ok("question", a.question)));
		server.on("/account/protect/set.do", r -> withAccount(r, a -> {
			a.question = r.param("question");
			a.answer = r.param("answer");
			return ok();
		}));
		server.on("/account/verify.do", this::verify);
		server.on("/account/phone/findcode.do", this::findCode);
		server.on("/account/phone/code.do", r -> withSession(r, a -> {
			String phone = r.param("phone");
			if (phone == null || !phone.matches("1[0-9]{10}")) {
				return fail(0, "手机号码不正确");
			}
			if (ownerOf(phone) != null) {
				return fail(0, "该手机号已绑定帐号");
			}
			sendCode(phone);
			return ok();
		}));
		server.on("/opensdk/my/yk/checkVerify.do", r -> withSession(r, a -> {
			String phone = r.param("mobileno");
			if (!takeCode(phone, r.param("verifyCode"))) {
				return fail(0, "验证码错误");
			}
			a.phone = phone;
			return ok();
		}));
		server.on("/account/phone/unbindcode.do", r -> withSession(r, a -> {
			if (!r.param("phone").equals(a.phone)) {
				return fail(0, "手机号码不匹配");
			}
			sendCode(a.phone);
			return ok();
		}));
		server.on("/account/phone/unbind.do", r -> withSession(r, a -> {
			if (!r.param("phone").equals(a.phone) || !takeCode(a.phone, r.param("code"))) {
				return fail(0, "验证码错误");
			}
			a.phone = null;
			return ok();
		}));
		server.on("/account/phone/bound.do", r -> withSession(r, a -> a.phone == null ? fail(0, "未绑定手机") : ok("mobile", a.phone.substring(7))));
		server.on("/stat/login.do", this::loginStat);
		server.on("/regstat/onlinetime.html", this::onlineTime);
	}

	/** Makes an account with that password, as a registration would; returns its uuid. */
	public synchronized String addAccount(String password) {
		return newAccount(password);
	}

	/** Binds a phone to an account, as a checked code would. */
	public synchronized void bindPhone(String uuid, String phone) {
		accounts.get(uuid).phone = phone;
	}

	/** Sets an account's protection question and answer. */
	public synchronized void setQuestion(String uuid, String question, String answer) {
		accounts.get(uuid).question = question;
		accounts.get(uuid).answer = answer;
	}

	/** The phone bound to an account, or null. */
	public synchronized String phoneOf(String uuid) {
		return accounts.get(uuid).phone;
	}

	/** The last code sent to a phone, as the phone shows it; null when none is pending. */
	public synchronized String lastCode(String phone) {
		return codes.get(phone);
	}

	/** Ends the session of an account, as time would: its next use is answered with -98. */
	public synchronized void expireSession(String uuid) {
		accounts.get(uuid).sessionEnd = 0;
	}

	/** The login stats received, as "uid/conid", oldest first. */
	public synchronized List<String> loginStats() {
		return new ArrayList<String>(loginStats);
	}

	/** The online time reported for a user, summed. */
	public synchronized long onlineTime(String uid) {
		Long time = onlineTimes.get(uid);
		return time == null ? 0 : time;
	}

	synchronized boolean sessionIsValid(String uuid, String ssid) {
		Account account = accounts.get(uuid);
		return account != null && ssid != null && ssid.equals(account.ssid) && System.currentTimeMillis() < account.sessionEnd;
	}

	/** "Sends" a new code to a phone; the phone keeps the last one. */
	synchronized void sendCode(String phone) {
		codes.put(phone, String.valueOf(100000 + random.nextInt(900000)));
	}

	synchronized boolean takeCode(String phone, String code) {
		if (phone == null || code == null || !code.equals(codes.get(phone))) {
			return false;
		}
		codes.remove(phone);
		return true;
	}

	static String ok(Object... pairs) throws Exception {
		JSONObject json = new JSONObject().put("code", 1);
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			json.put((String) pairs[i], pairs[i + 1]);
		}
		return json.toString();
	}

	static String fail(int code, String msg) throws Exception {
		return new JSONObject().put("code", code).put("msg", URLEncoder.encode(msg, "UTF-8")).toString();
	}

	private interface AccountAnswer {
		String answer(Account account) throws Exception;
	}

	private synchronized String withAccount(StandInServer.Request r, AccountAnswer answer) throws Exception {
		Account account = accounts.get(r.param("uuid"));
		return account == null ? fail(0, "帐号不存在") : answer.answer(account);
	}

	private synchronized String withSession(StandInServer.Request r, AccountAnswer answer) throws Exception {
		return sessionIsValid(r.param("uuid"), r.param("ssid")) ? answer.answer(accounts.get(r.param("uuid"))) : fail(-98, "会话已过期，请重新登录");
	}

	private String newSession(Account account) {
		account.ssid = Long.toHexString(random.nextLong());
		account.sessionEnd = System.currentTimeMillis() + SESSION_MILLIS;
		return account.ssid;
	}

	private String newAccount(String password) {
		String uuid = String.valueOf(nextUuid++);
		Account account = new Account();
		account.password = password;
		accounts.put(uuid, account);
		return uuid;
	}

	private String ownerOf(String phone) {
		for (Map.Entry<String, Account> entry : accounts.entrySet()) {
			if (phone.equals(entry.getValue().phone)) {
				return entry.getKey();
			}
		}
		return null;
	}

	private synchronized String register() throws Exception {
		String password = String.valueOf(100000 + random.nextInt(900000));
		return ok("uuid", newAccount(password), "pwd", password);
	}

	private synchronized String login(StandInServer.Request r) throws Exception {
		// The name is the account's uuid, or the phone bound to it.
		String name = r.param("name");
		String uuid = name == null || accounts.containsKey(name) ? name : ownerOf(name);
		Account account = accounts.get(uuid);
		if (account == null || !account.password.equals(r.param("pwd"))) {
			return fail(0, "帐号或密码错误");
		}
		return ok("uuid", uuid, "ssid", newSession(account));
	}

	/** One visitor account per device (its imei). */
	private synchronized String visitor(StandInServer.Request r) throws Exception {
		String device = r.param("imei");
		String uuid = visitors.get(device);
		if (uuid == null) {
			uuid = newAccount(Long.toHexString(random.nextLong()));
			visitors.put(device, uuid);
		}
		Account account = accounts.get(uuid);
		return ok("uuid", uuid, "ssid", newSession(account), "bind", account.phone == null ? "" : account.phone);
	}

	private String userInfo(StandInServer.Request r) throws Exception {
		return withSession(r, a -> {
			JSONObject info = new JSONObject().put("image", "").put("uuid", r.param("uuid"));
			info.put("nickname", URLEncoder.encode("玩家" + r.param("uuid"), "UTF-8")).put("xiucoin", "0");
			info.put("bindmobed", a.phone == null ? 0 : 1).put("secreted", a.question == null ? 0 : 1);
			return ok("info", info);
		});
	}

	/** Right when it is the protection answer, or the code last sent to the bound phone. */
	private String verify(StandInServer.Request r) throws Exception {
		return withAccount(r, a -> {
			String answer = r.param("answer");
			if (!(a.answer != null && a.answer.equals(answer)) && !takeCode(a.phone, answer)) {
				return fail(0, "答案或验证码错误");
			}
			a.verified = true;
			return ok();
		});
	}

	private synchronized String findCode(StandInServer.Request r) throws Exception {
		String uuid = ownerOf(r.param("phone"));
		if (uuid == null) {
			return fail(0, "该手机号没有绑定帐号");
		}
		sendCode(r.param("phone"));
		return ok("uuid", uuid);
	}

	private synchronized String loginStat(StandInServer.Request r) throws Exception {
		loginStats.add(r.param("uid") + "/" + r.param("conid"));
		return ok();
	}

	/** Counted only with the cert the stat server recomputes. */
	private synchronized String onlineTime(StandInServer.Request r) throws Exception {
		if (!GameEndpoints.certIsValid(r)) {
			return fail(0, "cert");
		}
		onlineTimes.put(r.param("uid"), onlineTime(r.param("uid")) + Long.parseLong(r.param("onlinetime")));
		return ok();
	}
}
