/*
 * Covers the CallbackCenter calls that need no server: the web-page and notice dialogs, the share
 * chooser, the clipboard copy and the update link. Each test first builds
 * UnityPlayerNativeActivity. Calls that post their work are followed by a main-looper run before
 * their result is read, and started activities are taken off the game's shadow queue in order.
 */
package co.jaldera.game.unity.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.game.unity.plugin.ui.dialog.WebAppInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** The game's calls for web pages, notices, sharing, the clipboard and the update link. */
@RunWith(RobolectricTestRunner.class)
public class OtherCallsTest {

	private Activity game;

	@Before
	public void launchGame() {
		game = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
		shadowOf(game).clearNextStartedActivities(); // a launch reminder, when started at lunch or in the evening
	}

	/**
	 * Runs the posted work first so the dialog a call asked for is the latest one shown.
	 */
	private static Dialog shownDialog() {
		ShadowLooper.idleMainLooper();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Both dialog kinds hold their page in the notice_web WebView; its shadow records the last URL
	 * loaded and the client and JavaScript interface set on it.
	 */
	private static ShadowWebView page(Dialog dialog) {
		return shadowOf((WebView) dialog.findViewById(LDContextHelper.getId("notice_web")));
	}

	@Test
	public void aWebPageShowsItsTitleAndANoticeClosesFromItsPage() {
		CallbackCenter.openWebView("1", "http://game.api.example/event.html", "活动");
		Dialog web = shownDialog();
		assertEquals("活动", ((TextView) web.findViewById(LDContextHelper.getId("txt_title"))).getText().toString());
		assertEquals("http://game.api.example/event.html", page(web).getLastLoadedUrl());

		CallbackCenter.Notice("http://game.api.example/notice.html", "公告");
		Dialog notice = shownDialog();
		assertEquals("http://game.api.example/notice.html", page(notice).getLastLoadedUrl());
		WebView noticePage = (WebView) notice.findViewById(LDContextHelper.getId("notice_web"));
		// Calls the page client's onPageFinished directly, which is expected to hide the loading
		// group.
		page(notice).getWebViewClient().onPageFinished(noticePage, "http://game.api.example/notice.html");
		assertEquals(View.GONE, notice.findViewById(LDContextHelper.getId("group_loading")).getVisibility());
		((WebAppInterface) page(notice).getJavascriptInterface("YZTool")).goback("");
		// goback on the YZTool interface posts the dismissal, so the looper runs before the test
		// checks that the notice has closed.
		ShadowLooper.idleMainLooper();
		assertFalse(notice.isShowing());
	}

	@Test
	public void sharingCopyingAndTheUpdateLink() {
		CallbackCenter.startShare("一起来玩");
		// startShare starts the chooser without a looper run. The share intent is the chooser's
		// EXTRA_INTENT, and its subject is the app's name.
		Intent chooser = shadowOf(game).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("一起来玩", share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("游戏", share.getStringExtra(Intent.EXTRA_SUBJECT));

		CallbackCenter.openShare("新活动", "http://game.api.example/share", "快来一起玩", "/sdcard/share.png");
		ShadowLooper.idleMainLooper();
		share = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("新活动", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// openShare joins the description and the link with one space. The picture path passed
		// last appears in neither the text nor the subject.
		assertEquals("快来一起玩 http://game.api.example/share", share.getStringExtra(Intent.EXTRA_TEXT));

		CallbackCenter.copyString("邀请码 42");
		ShadowLooper.idleMainLooper();
		ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("邀请码 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		// UpDateGame starts an ACTION_VIEW for the URL directly, with no posting.
		CallbackCenter.UpDateGame("http://game.api.example/new.apk");
		Intent browser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://game.api.example/new.apk", browser.getDataString());
	}
}
