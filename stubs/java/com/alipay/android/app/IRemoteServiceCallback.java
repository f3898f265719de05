/*
 * Stand-in for the callback interface that the Alipay app's pay service calls back
 * (com.alipay.android.app.IRemoteServiceCallback), an AIDL interface of the Alipay app that no
 * registry serves. Only the members the SDK implements, and a Stub to extend.
 */
package com.alipay.android.app;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteServiceCallback extends IInterface {

	void startActivity(String packageName, String className, int callingPid, Bundle bundle) throws RemoteException;

	void payEnd(boolean isPayOk, String result) throws RemoteException;

	boolean isHideLoadingScreen() throws RemoteException;

	/**
	 * Unlike an AIDL-generated Stub, it attaches no descriptor and dispatches no transactions.
	 */
	abstract class Stub extends Binder implements IRemoteServiceCallback {

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
