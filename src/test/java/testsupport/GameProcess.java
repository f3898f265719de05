/*
 * Resets process-wide state between tests. It clears the platform SDK's static instance by
 * reflection, deletes the stored account files, reloads the account manager and clears the
 * session, in that order.
 */
package testsupport;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.account.AccountManager;
import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.service.YZPlatformSDK;

import java.io.File;
import java.lang.reflect.Field;

/**
 * A new start of the game's process, which Robolectric does not give each test: the platform
 * SDK's singletons start empty and no account is stored on the device.
 */
public final class GameProcess {

	private GameProcess() {
	}

	public static void restart() throws Exception {
		// the SDK's session check registers its receiver on this test's application
		Field instance = YZPlatformSDK.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// The field is static, so the target object is null; the previous SDK instance is dropped.
		instance.set(null, null);
		forgetAccounts();
		AccountManager.getInstance().refresh();
		SessionManager.getInstance().setSession(null);
	}

	/** No account history on the device: the app's own file, nor one left on the shared card. */
	public static void forgetAccounts() {
		// The loop deletes the file, then walks up and deletes each parent while deletion
		// succeeds. A directory that still holds other files fails to delete, which ends the loop;
		// so config and ldshowshow go only if they are left empty, and the loop stops at /sdcard
		// or at a null parent.
		for (File f = new File("/sdcard/ldshowshow/config/.info"); f != null && f.delete(); f = f.getParentFile()) {
		}
		// The result of delete is ignored, so a missing file does not make this call fail.
		new File(LDContextHelper.getContext().getFilesDir(), ".info").delete();
	}
}
