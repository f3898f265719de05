/*
 * Handler that copies a fixed string to the system clipboard when it receives any message, running
 * on whatever looper it was built with.
 */
package co.jaldera.game.unity.plugin;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ClipboardCopyHandler extends Handler {
	private final String copiedText;
	
	ClipboardCopyHandler(Looper looper, String copiedText) {
		super(looper);
		this.copiedText = copiedText;
	}
	
	@SuppressLint("NewApi")
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// The clipboard service is fetched from CallbackCenter's activity each time a message
		// arrives; the message contents are ignored.
		ClipboardManager clipboard = (ClipboardManager) CallbackCenter.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		// The null label gives the clip no description, and the text is stored as plain text.
		ClipData clip = ClipData.newPlainText(null, copiedText);
		clipboard.setPrimaryClip(clip);
	}
}
