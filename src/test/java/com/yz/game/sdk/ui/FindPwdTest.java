/*
 * Uses the helpers inherited from ScreenTest to drive the find-password screens of
 * ActGameSdkEntry. Each test first creates an account on the server, then reaches the reset page
 * one of two ways: a code sent to the bound phone, or the answer to the protection question.
 * resetPassword then sets the new password, checks the success toast, and logs in again to show
 * the new password was stored.
 */
package com.yz.game.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A player who forgot the password finds it by the bound phone or by the protection question. */
@RunWith(RobolectricTestRunner.class)
public class FindPwdTest extends ScreenTest {

	/** On the reset page: the new password, twice; the history keeps it, so the next login needs no typing. */
	private void resetPassword(ActGameSdkEntry entry, String uuid) throws Exception {
		await("the reset page", () -> top(entry) instanceof FragResetPwd);
		assertTrue(text(entry, "txt_account").contains(uuid));
		type(entry, "et_newPwd", "newpass1");
		type(entry, "et_confirmPwd", "newpass1");
		click(entry, "btn_submit");
		// The entry screen finishes once the server accepts the reset.
		await("the reset", () -> entry.isFinishing());
		assertEquals(string("event_success_reset_pwd"), toast());
		sdk.login(activity, delegate);
		// The login needs no typing; its success event carries the session key.
		await("the login", () -> game.contains("success " + sdk.getSSID()));
		assertEquals(uuid, sdk.getUUID());
		// The latest login request sent the new password, so the history stored it.
		assertEquals("newpass1", last("/account/login.do").param("pwd"));
	}

	@Test
	public void byPhoneTheCodeSentToItResetsThePassword() throws Exception {
		String uuid = server.account.addAccount("oldpass1");
		server.account.bindPhone(uuid, "13900002222");
		sdk.findPwd(activity);
		ActGameSdkEntry entry = entry();
		// Page 0 of the entry is the phone way; page 1 is the account way.
		View byPhone = page(entry, 0);
		type(byPhone, "et_phone", "13900002222");
		click(byPhone, "btn_next");
		assertTrue(top(entry) instanceof FragVerifyCodeConfirm);
		// Refetching is disabled right after a code has been requested.
		assertFalse(v(entry, "btn_refetch").isEnabled());
		// the player types the code once the screen has the server's answer
		await("the code", () -> ((FragVerifyCodeConfirm) top(entry)).uuid != null);
		// Types the code the server last sent to that phone.
		type(entry, "et_validCode", server.account.lastCode("13900002222"));
		click(entry, "btn_confirm");
		resetPassword(entry, uuid);
	}

	@Test
	public void byAccountTheAnswerToItsQuestionResetsThePassword() throws Exception {
		String uuid = server.account.addAccount("oldpass1");
		server.account.setQuestion(uuid, "您的出生地是哪里？", "北京");
		sdk.findPwd(activity);
		ActGameSdkEntry entry = entry();
		View byAccount = page(entry, 1);
		type(byAccount, "et_id", uuid);
		click(byAccount, "btn_next");
		await("the question", () -> top(entry) instanceof FragVerifyAnswerConfirm);
		assertEquals("密保问题：您的出生地是哪里？", text(entry, "txt_question"));
		// A wrong answer comes first and is refused with the server's toast; the right one then
		// leads on to the reset page.
		type(entry, "et_answer", "上海");
		click(entry, "btn_submit");
		await("the refusal", () -> "答案或验证码错误".equals(toast()));
		type(entry, "et_answer", "北京");
		click(entry, "btn_submit");
		resetPassword(entry, uuid);
	}
}
