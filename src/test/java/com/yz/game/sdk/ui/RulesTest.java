/*
 * Checks that the SDK's forms refuse bad input before any request is sent, and that an account
 * hidden on the device is neither filled in nor used to log in. Fields are filled with type and
 * submitted with click, and the toast that follows is compared.
 */
package com.yz.game.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.yz.game.sdk.account.Account;
import com.yz.game.sdk.account.AccountManager;
import com.yz.game.sdk.ui.dialog.DialogBindPhone;
import com.yz.game.sdk.ui.dialog.DialogLogin_new;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the screens rest on: what their forms refuse, and which account they offer. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends ScreenTest {

	@Test
	public void theFormsRefuseWhatTheyCannotSend() throws Exception {
		sdk.findPwd(activity);
		ActGameSdkEntry entry = entry();
		// On the find-password pager, page 0 wants a bound phone and page 1 an account. 1390000222
		// has only ten digits and is refused as incorrect.
		click(page(entry, 0), "btn_next");
		assertEquals(string("hint_input_binded_phone"), toast());
		type(page(entry, 0), "et_phone", "1390000222");
		click(page(entry, 0), "btn_next");
		assertEquals(string("event_phone_incorret"), toast());
		click(page(entry, 1), "btn_next");
		assertEquals(string("hint_input_account_to_find"), toast());
		// Page 1's refusal keeps FragFindPwd on top.
		assertTrue(top(entry) instanceof FragFindPwd);

		DialogBindPhone dialog = new DialogBindPhone(activity);
		dialog.show();
		click(dialog, "phone_btn_verifyCode");
		assertEquals("手机号码不能为空！", toast());
		// 12812345678 has eleven digits but is still refused.
		type(dialog, "phone_et_phone", "12812345678");
		click(dialog, "phone_btn_verifyCode");
		assertEquals("请输入正确的电话号码", toast());
		assertTrue(v(dialog, "phone_btn_verifyCode").isClickable());
		click(dialog, "phone_btn_bind");
		assertEquals("验证码不能为空！", toast());
		// A seven-digit code is refused.
		type(dialog, "phone_et_verifyCode", "1234567");
		click(dialog, "phone_btn_bind");
		assertEquals("请输入正确的验证码！", toast());
		// Neither code endpoint was called, so every refusal happened before a request.
		assertTrue(server.received("/account/phone/findcode.do").isEmpty() && server.received("/account/phone/code.do").isEmpty());
	}

	@Test
	public void aDeletedAccountIsNeitherFilledInNorLoggedIn() throws Exception {
		String uuid = server.account.addAccount("secret1");
		AccountManager.getInstance().addAccount(new Account(uuid, "secret1", System.currentTimeMillis()));
		// The account is stored on the device and then hidden with toggleVisible false, the state
		// the account history leaves a deleted account in.
		AccountManager.getInstance().toggleVisible(uuid, false);
		sdk.login(activity, delegate);
		Dialog selector = dialog();
		assertTrue(selector instanceof DialogLogin_new);
		click(selector, "yz_user");
		// The selector's account login opens with an empty id field, not with the hidden account.
		assertEquals("", text(dialog(), "login_et_uuid"));

		// Passing false makes login start the entry screen, which must leave et_id empty and send
		// no login request.
		sdk.login(activity, delegate, false);
		ActGameSdkEntry entry = entry();
		assertEquals("", text(entry, "et_id"));
		assertTrue(server.received("/account/login.do").isEmpty());
	}
}
