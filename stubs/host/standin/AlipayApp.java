/*
 * Stand-in for the Alipay app on the device: its package and the pay service that the SDK finds by
 * the IAlixPay action and binds. Not installed unless a test's own call installs it (Robolectric's
 * package manager and service binding). Its service pays nothing by itself: Pay hands the signed
 * order it was given to the test's payer (who may mark the order paid on the stand-in pay server,
 * as Alipay's notice to it would) and answers an empty result; the SDK then asks the pay server.
 */
package standin;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.IRemoteServiceCallback;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.function.Consumer;

public final class AlipayApp {

	private static final String PACKAGE = "com.alipay.android.app";

	private AlipayApp() {
	}

	/** Installs the app on the device of this test; payer is handed each order the SDK sends it. */
	public static void install(Application app, final Consumer<String> payer) throws Exception {
		PackageInfo info = new PackageInfo();
		info.packageName = PACKAGE;
		ShadowPackageManager pm = Shadows.shadowOf(app.getPackageManager());
		pm.installPackage(info);
		ComponentName service = new ComponentName(PACKAGE, PACKAGE + ".PayService");
		pm.addServiceIfNotPresent(service);
		pm.addIntentFilterForService(service, new IntentFilter(IAlixPay.class.getName()));
		Intent intent = new Intent(IAlixPay.class.getName()).setComponent(service);
		Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, service, new IAlixPay.Stub() {
			public String Pay(String orderInfo) {
				payer.accept(orderInfo);
				return "";
			}

			public void registerCallback(IRemoteServiceCallback callback) {
			}

			public void unregisterCallback(IRemoteServiceCallback callback) {
			}
		});
	}
}
