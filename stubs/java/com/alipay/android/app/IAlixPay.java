/*
 * Stand-in for the Alipay app's pay service interface (com.alipay.android.app.IAlixPay), an AIDL
 * interface of the Alipay app that no registry serves. Only the members the SDK calls: the service
 * intent action (the interface's name), Pay and the callback registration, and a Stub that an
 * in-process service can return from onBind. No Alipay service is installed here, so the SDK finds
 * none and nothing is paid, unless a test registers a service of its own.
 */
package com.alipay.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAlixPay extends IInterface {

	String Pay(String orderInfo) throws RemoteException;

	void registerCallback(IRemoteServiceCallback callback) throws RemoteException;

	void unregisterCallback(IRemoteServiceCallback callback) throws RemoteException;

	abstract class Stub extends Binder implements IAlixPay {

		public Stub() {
			attachInterface(this, IAlixPay.class.getName());
		}

		public static IAlixPay asInterface(IBinder binder) {
			// A binder from another process gives null here; an AIDL-generated Stub wraps it in a
			// Proxy.
			return binder == null ? null : (IAlixPay) binder.queryLocalInterface(IAlixPay.class.getName());
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
