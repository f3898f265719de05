/*
 * Covers calls the game makes to the SDK outside the login screens: asking whether a phone is
 * bound, binding one through DialogBindPhone, and sending stats. answers collects the bound flag
 * and the binding notice in order. The stat test waits until the server has recorded both values.
 */
package com.yz.game.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import co.jaldera.foundation.utils.net.LDResponseHandle;

import com.yz.game.sdk.ui.dialog.DialogBindPhone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** What the game asks of the SDK beside the screens: the phone binding and its stats. */
@RunWith(RobolectricTestRunner.class)
public class GameApiTest extends ScreenTest {

	@Test
	public void theGameAsksWhetherAPhoneIsBoundAndHearsOfTheBinding() throws Exception {
		String uuid = server.account.addAccount("secret1");
		logIn(uuid, "secret1");
		final List<String> answers = new CopyOnWriteArrayList<String>();
		LDResponseHandle bound = new LDResponseHandle() {
			public void onCallback(String content) {
				answers.add(content);
			}

			public void onFail() {
				answers.add("fail");
			}
		};
		sdk.isBindMobile(activity, bound);
		await("the answer", () -> answers.size() == 1);
		// No phone is bound yet, so the answer is "false".
		assertEquals("false", answers.get(0));

		// The runnable adds "bound" once a binding completes.
		sdk.bindMobileEvent("", () -> answers.add("bound"));
		DialogBindPhone.setShowingFromGame(true);
		DialogBindPhone dialog = new DialogBindPhone(activity);
		dialog.show();
		type(dialog, "phone_et_phone", "13600004444");
		click(dialog, "phone_btn_verifyCode");
		// The code button stops taking clicks as soon as a code is requested.
		assertFalse(v(dialog, "phone_btn_verifyCode").isClickable());
		await("the code", () -> server.account.lastCode("13600004444") != null);
		// the code button counts down each second
		await("a second", () -> "重新获取(59)".equals(text(dialog, "phone_btn_verifyCode")));
		type(dialog, "phone_et_verifyCode", server.account.lastCode("13600004444"));
		click(dialog, "phone_btn_bind");
		await("the binding", () -> answers.contains("bound"));
		// The dialog closes after a successful binding, and the server now holds the phone for
		// this account.
		assertFalse(dialog.isShowing());
		assertEquals("13600004444", server.account.phoneOf(uuid));

		sdk.isBindMobile(activity, bound);
		// Three answers: "false", "bound", and now "true".
		await("the second answer", () -> answers.size() == 3);
		assertEquals("true", answers.get(2));
	}

	@Test
	public void theGamesStatsReachTheStatServers() throws Exception {
		sdk.TaskGame("9", "100888");
		sdk.OnlineGame("100888", "30");
		// TaskGame is recorded as "100888/9" and OnlineGame as 30 online units for that id; both
		// arrive asynchronously, so the test polls.
		await("the stats", () -> server.account.loginStats().contains("100888/9")
				&& server.account.onlineTime("100888") == 30);
	}
}
