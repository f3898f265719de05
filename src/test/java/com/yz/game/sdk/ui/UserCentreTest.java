/*
 * Exercises the user centre, reached through sdk.userInfo after a fresh login: its tiles, the
 * password change, the account history on the device, and the security pager for the phone and the
 * protection question. openUserCentre stores the new account's uuid in a field that later
 * assertions compare with. The account has neither phone nor question, so a DialogSetProtect
 * prompt appears. Tests either cancel it, or confirm it through openSecurity to reach
 * FragSecurity. Code countdowns are driven by idling the main looper through clock time.
 */
package com.yz.game.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.yz.game.sdk.account.Account;
import com.yz.game.sdk.account.AccountManager;
import com.yz.game.sdk.model.ProtectQuestion;
import com.yz.game.sdk.ui.dialog.DialogSetProtect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The user centre: its tiles, the password, the account history and the security page. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest extends ScreenTest {

	/**
	 * Set by openUserCentre and null until it runs.
	 */
	private String uuid;

	/** A logged-in player opens the user centre; its account has neither phone nor question. */
	private ActGameSdkEntry openUserCentre() throws Exception {
		uuid = server.account.addAccount("oldpass1");
		logIn(uuid, "oldpass1");
		sdk.userInfo(activity);
		ActGameSdkEntry entry = entry();
		// The profile loads later; txt_userId containing the uuid marks it done.
		await("the profile", () -> text(entry, "txt_userId").contains(uuid));
		return entry;
	}

	private static void tile(ActGameSdkEntry entry, int position) {
		AdapterView<?> tiles = (AdapterView<?>) v(entry, "container_userInfo");
		// The position doubles as the item id. As the tests use them, 0 opens the password form, 1
		// the security page and 3 the account history.
		tiles.performItemClick(null, position, position);
	}

	/** The security page the protection prompt leads to, with its pages. */
	private ActGameSdkEntry openSecurity() throws Exception {
		ActGameSdkEntry entry = openUserCentre();
		// Confirming the protection prompt opens FragSecurity. The wait also needs its child pages
		// to exist, since page() returns null until the pager made them.
		click(dialog(), "btn_confirm");
		await("the security pages", () -> top(entry) instanceof FragSecurity && !top(entry).getChildFragmentManager()
				.getFragments().isEmpty());
		return entry;
	}

	@Test
	public void theTilesLeadToChangingThePassword() throws Exception {
		ActGameSdkEntry entry = openUserCentre();
		assertEquals("玩家" + uuid, text(entry, "txt_userName"));
		assertEquals(4, ((AdapterView<?>) v(entry, "container_userInfo")).getAdapter().getCount());
		Dialog prompt = dialog();
		assertTrue(prompt instanceof DialogSetProtect);
		click(prompt, "btn_cancel");
		assertFalse(prompt.isShowing());
		assertTrue(top(entry) instanceof FragUserInfo);

		tile(entry, 0);
		assertTrue(top(entry) instanceof FragModifyPwd);
		click(entry, "btn_submit");
		assertEquals(string("hint_input_old_pwd"), toast());
		type(entry, "et_oldPwd", "wrongpw1");
		// The checks come in order: confirm mismatch, then length, then the server. newpa has five
		// characters and is too short, while newpass1 passes.
		type(entry, "et_newPwd", "newpa");
		type(entry, "et_confirmPwd", "newpass1");
		click(entry, "btn_submit");
		assertEquals(string("event_new_password_not_same"), toast());
		type(entry, "et_confirmPwd", "newpa");
		click(entry, "btn_submit");
		assertEquals(string("event_start_password_too_short"), toast());
		type(entry, "et_newPwd", "newpass1");
		type(entry, "et_confirmPwd", "newpass1");
		click(entry, "btn_submit");
		// Only the server knows the old password is wrong, so this refusal arrives later and is
		// awaited.
		await("the refusal", () -> "原密码错误".equals(toast()));
		type(entry, "et_oldPwd", "oldpass1");
		click(entry, "btn_submit");
		await("the change", () -> top(entry) instanceof FragUserInfo);
		assertEquals(string("event_success_modify_pwd"), toast());
		// The account stored on the device takes the new password.
		assertEquals("newpass1", AccountManager.getInstance().getLatestAccount().getPassword());
	}

	@Test
	public void theAccountHistoryListsAndDeletesAccountsButNotTheCurrentOne() throws Exception {
		ActGameSdkEntry entry = openUserCentre();
		click(dialog(), "btn_cancel");
		String other = server.account.addAccount("otherpw1");
		// Added only on the device; its row position is not relied on, as the swap below shows.
		AccountManager.getInstance().addAccount(new Account(other, "otherpw1", 1000));
		tile(entry, 3);
		ListView list = (ListView) v(top(entry).getView(), "container_history");
		await("the history", () -> list.getAdapter() != null && list.getChildCount() == 2);
		click(entry, "btn_edit");
		assertEquals(string("button_complete"), text(entry, "btn_edit"));
		View current = list.getChildAt(0);
		View others = list.getChildAt(1);
		// The rows' order is not fixed, so they are swapped when the second row holds the current
		// account.
		if (text(others, "txt_account").contains(uuid)) {
			current = others;
			others = list.getChildAt(0);
		}
		// In edit mode the current account's row has no delete icon.
		assertEquals(View.GONE, v(current, "img_delete").getVisibility());
		click(others, "img_delete");
		assertEquals(1, list.getAdapter().getCount());
		for (Account account : AccountManager.getInstance().getAccounts()) {
			// Deleting hides rather than removes: every account stays stored, visible unless it is
			// the deleted one.
			assertEquals(account.getName(), !account.getName().equals(other), account.getVisible());
		}
	}

	@Test
	public void theSecurityPageBindsAPhoneAndUnbindsIt() throws Exception {
		ActGameSdkEntry entry = openSecurity();
		View bind = page(entry, 0);
		type(bind, "et_phone", "13700003333");
		click(bind, "btn_submit");
		// Submitting the phone moves to the confirm screen while the server sends a code.
		assertTrue(top(entry) instanceof FragBindPhoneConfirm);
		await("the code", () -> server.account.lastCode("13700003333") != null);
		// the code button waits out its countdown
		assertFalse(v(entry, "btn_refetch").isEnabled());
		assertTrue(text(entry, "btn_refetch").startsWith("重新获取("));
		// After 61 seconds of clock the countdown is over: the button is enabled and its text
		// drops the remaining seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(v(entry, "btn_refetch").isEnabled());
		assertEquals("重新获取", text(entry, "btn_refetch"));
		type(entry, "et_validCode", server.account.lastCode("13700003333"));
		click(entry, "btn_confirm");
		await("the binding", () -> top(entry) instanceof FragUserInfo);
		// The binding is read back from the server, not from the screen.
		assertEquals("13700003333", server.account.phoneOf(uuid));

		tile(entry, 1);
		// Only the ending 3333 of the bound phone is checked.
		await("the bound phone", () -> top(entry) instanceof FragSecurity && page(entry, 0) != null
				&& text(page(entry, 0), "txt_phone").endsWith("3333"));
		click(page(entry, 0), "btn_unbind");
		assertTrue(top(entry) instanceof FragUnbindPhoneConfirm);
		type(entry, "unbind_et_phone", "19912345678");
		click(entry, "unbind_btn_verifyCode");
		// A phone other than the bound one is refused with a toast and gets no code.
		assertEquals("手机号码不匹配，请重新输入！", toast());
		type(entry, "unbind_et_phone", "13700003333");
		click(entry, "unbind_btn_verifyCode");
		// The verify group appears once the unbind code was sent.
		await("the unbind code", () -> v(entry, "unbind_llyt_verifyGroup").getVisibility() == View.VISIBLE);
		type(entry, "unbind_et_verifyCode", server.account.lastCode("13700003333"));
		click(entry, "unbind_btn_unbind");
		await("the unbinding", () -> top(entry) instanceof FragUserInfo);
		assertNull(server.account.phoneOf(uuid));
	}

	@Test
	public void aCodeAskedForAgainCountsDownAlone() throws Exception {
		String other = server.account.addAccount("otherpw1");
		server.account.bindPhone(other, "13700004444");
		ActGameSdkEntry entry = openSecurity();
		type(page(entry, 0), "et_phone", "13700004444");
		click(page(entry, 0), "btn_submit");
		// The phone belongs to another account, so the server refuses. Refetch stays enabled,
		// showing no countdown started.
		await("the refusal", () -> "该手机号已绑定帐号".equals(toast()));
		assertTrue(v(entry, "btn_refetch").isEnabled());
		// half a minute later the other account has let the phone go, and the player asks again
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		server.account.bindPhone(other, null);
		click(entry, "btn_refetch");
		await("the code", () -> server.account.lastCode("13700004444") != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		// This is 61 seconds after the first ask but only 31 after the second, and the button is
		// still disabled. The running countdown therefore comes from the second ask.
		assertFalse(v(entry, "btn_refetch").isEnabled());
	}

	@Test
	public void theSecurityPageSetsAProtectionQuestionWhoseAnswerIsThenAsked() throws Exception {
		ActGameSdkEntry entry = openSecurity();
		// Page 1 of the security pager is the protection page. Before anything is set, its hint
		// reads hint_set_proection.
		await("the protection state", () -> string("hint_set_proection").equals(text(page(entry, 1), "protect_txt_hint")));
		click(page(entry, 1), "group_question");
		((AdapterView<?>) v(dialog(), "container_question")).performItemClick(null, 0, 0);
		// Item 0 of the question dialog matches ProtectQuestion.values()[0].
		String question = ProtectQuestion.values()[0].getQuestion();
		assertEquals(question, text(page(entry, 1), "txt_question"));
		type(page(entry, 1), "et_answer", "北京");
		click(page(entry, 1), "btn_submit");
		// its result is shown half a second after the reply
		await("the question set", () -> {
			// Each check advances 100 ms, so the half-second delay passes within a few retries.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return top(entry) instanceof FragUserInfo;
		});
		assertEquals(string("event_success_set_protect"), toast());

		tile(entry, 1);
		await("the question asked", () -> top(entry) instanceof FragSecurity && page(entry, 1) != null
				&& question.equals(text(page(entry, 1), "txt_question")));
		type(page(entry, 1), "et_answer", "北京");
		click(page(entry, 1), "btn_submit");
		// On the second visit the set question is shown, the answer is checked, and the hint
		// starts with the success text.
		await("the answer checked", () -> text(page(entry, 1), "protect_txt_hint").startsWith("验证成功"));
	}
}
