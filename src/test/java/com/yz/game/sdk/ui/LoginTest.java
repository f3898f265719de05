/*
 * Drives the login flows the game starts through sdk.login, using ScreenTest's helpers. These are:
 * the selector dialog with quick play, the account dialog with its field checks, protocol link and
 * forgotten-password link, phone registration, and the ActGameSdkEntry login screen. game holds
 * what the game is told in order: "success <ssid>", "fail" or "cancel". Clearing the session
 * between logins shows that the stored account logs in again without any typing.
 */
package com.yz.game.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;

import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.ui.dialog.DialogLogin;
import com.yz.game.sdk.ui.dialog.DialogLogin_new;
import com.yz.game.sdk.ui.dialog.DialogProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The player logs in for the game: the selector, the account dialog, registration and the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ScreenTest {

	@Test
	public void quickPlayLogsInAVisitorWhoIsLoggedInAtOnceNextTime() throws Exception {
		sdk.login(activity, delegate);
		Dialog selector = dialog();
		click(selector, "yz_quickplay");
		await("the visitor login", () -> !game.isEmpty());
		// The game hears exactly one success, carrying the session key.
		assertEquals(Arrays.asList("success " + sdk.getSSID()), game);
		assertFalse(selector.isShowing());

		// Without a session, sdk.login logs the stored visitor in again straight away, with no
		// dialog to click.
		SessionManager.getInstance().setSession(null);
		sdk.login(activity, delegate);
		await("the second login", () -> game.size() == 2);
		assertEquals("success " + sdk.getSSID(), game.get(1));
	}

	@Test
	public void theAccountDialogChecksItsFieldsAndTellsTheGameOfAFailureAndOfSuccess() throws Exception {
		String uuid = server.account.addAccount("secret1");
		sdk.login(activity, delegate);
		click(dialog(), "yz_user");
		Dialog login = dialog();
		assertTrue(login instanceof DialogLogin);
		// The checks run in order: an empty account id, then an empty password, then a password
		// that is too short.
		click(login, "login_btn_login");
		assertEquals(string("hint_input_account_id"), toast());
		type(login, "login_et_uuid", uuid);
		click(login, "login_btn_login");
		assertEquals(string("hint_input_account_pwd"), toast());
		type(login, "login_et_pwd", "12345");
		click(login, "login_btn_login");
		// Five characters are refused before any request; "secret2" has seven and passes this
		// check.
		assertEquals(string("event_start_password_too_short"), toast());
		type(login, "login_et_pwd", "secret2");
		click(login, "login_btn_login");
		// The wrong password reaches the server, and the game hears "fail" while the toast shows
		// the server's message.
		await("the refusal", () -> game.contains("fail"));
		assertEquals("帐号或密码错误", toast());

		click(login, "login_txt_protocol");
		assertTrue(dialog() instanceof DialogProtocol);
		click(dialog(), "protocol_img_close");
		click(login, "login_txt_forget");
		// The forgotten-password link starts an activity whose entry_type is FindPwd.
		assertEquals(EntryType.FindPwd, shadowOf(activity).getNextStartedActivity().getSerializableExtra("entry_type"));

		type(login, "login_et_pwd", "secret1");
		click(login, "login_btn_login");
		await("the login", () -> game.size() == 2);
		// The earlier failure stays in game, followed by the success.
		assertEquals(Arrays.asList("fail", "success " + sdk.getSSID()), game);
		assertEquals(uuid, sdk.getUUID());
		assertFalse(login.isShowing());
	}

	@Test
	public void closingTheDialogsCancelsTheLogin() throws Exception {
		sdk.login(activity, delegate);
		click(dialog(), "yz_user");
		// Closing the account dialog brings back the selector without telling the game anything.
		click(dialog(), "phone_img_close");
		Dialog selector = dialog();
		assertTrue(selector instanceof DialogLogin_new);
		assertTrue(game.isEmpty());
		// Pressing back on the selector cancels the whole login.
		selector.onBackPressed();
		assertEquals(Arrays.asList("cancel"), game);
		assertFalse(selector.isShowing());
	}

	@Test
	public void aPlayerRegistersWithAPhoneAndThenLogsInWithIt() throws Exception {
		sdk.login(activity, delegate);
		click(dialog(), "yz_user");
		click(dialog(), "login_txt_register");
		Dialog register = dialog();
		type(register, "reg_et_phone", "13800001111");
		click(register, "reg_btn_verifyCode");
		await("the code", () -> server.account.lastCode("13800001111") != null);
		type(register, "reg_et_verifyCode", server.account.lastCode("13800001111"));
		click(register, "reg_btn_register");
		// The password step appears in the same dialog once the server accepts the code, so the
		// test waits until its field exists.
		await("the password step", () -> register.findViewById(
				co.jaldera.foundation.utils.extend.LDContextHelper.getId("pwd_et_one")) != null);
		type(register, "pwd_et_one", "mypass1");
		type(register, "pwd_et_two", "mypass1");
		click(register, "pwd_btn_enter");
		await("the login", () -> !game.isEmpty());
		assertEquals(Arrays.asList("success " + sdk.getSSID()), game);
		assertEquals("13800001111", server.account.phoneOf(sdk.getUUID()));
		assertFalse(register.isShowing());

		// the login dialog fills in the phone in place of the new account's id, and logs in with it
		SessionManager.getInstance().setSession(null);
		game.clear();
		sdk.login(activity, delegate);
		// The dialog shows the phone in place of the id, and the login goes ahead without a click.
		assertEquals("13800001111", text(dialog(), "login_et_uuid"));
		await("the second login", () -> !game.isEmpty());
		assertEquals("success " + sdk.getSSID(), game.get(0));
		// The login request sends the phone as its name.
		assertEquals("13800001111", last("/account/login.do").param("name"));
	}

	@Test
	public void theLoginScreenRegistersFastLogsInAndLeadsToFindingThePassword() throws Exception {
		// With false, the login opens ActGameSdkEntry on the login page instead of the dialogs.
		sdk.login(activity, delegate, false);
		ActGameSdkEntry entry = entry();
		assertTrue(top(entry) instanceof FragLogin);
		click(entry, "txt_forget");
		assertTrue(top(entry) instanceof FragFindPwd);
		// Back pops the find-password page and returns to the login page.
		entry.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(top(entry) instanceof FragLogin);

		click(entry, "btn_regist");
		// A fast registration fills in the new id and shows the success toast; the next click then
		// logs in with that id.
		await("the new account", () -> text(entry, "et_id").length() > 0);
		assertEquals(string("hint_fastregist_success"), toast());
		click(entry, "btn_login");
		await("the login", () -> entry.isFinishing());
		assertEquals(Arrays.asList("success " + sdk.getSSID()), game);
		assertEquals(text(entry, "et_id"), sdk.getUUID());
	}
}
