/*
 * Starts one Alipay payment per client. pay finds the single installed service that matches the
 * IAlixPay interface name and binds to it through the application context. It then hands the order
 * string to a PayTask on a new thread. PayTask waits on lock until payService is set, calls the
 * service and unbinds. The paying flag blocks a second pay on the same client until the task
 * clears it.
 */
package com.yz.game.sdk.pay.alipay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.IRemoteServiceCallback;

import java.lang.ref.WeakReference;
import java.util.List;

public final class AlipayServiceClient {

    private static String tag;
    /**
     * Monitor that PayTask waits on while payService is still null.
     */
    Integer lock = 0;                                                         // 同步变量,服务连接状态
    IAlixPay payService = null;                                               // 调用接口
    ServiceConnection connection = new AlipayServiceConnection(this);
    boolean paying = false;
    /**
     * Held weakly so that a pending payment does not keep the activity alive.
     */
    WeakReference activityRef = null;        // 支付界面的引用

    /**
     * Registered with the service only for the duration of the Pay call in PayTask.
     */
    IRemoteServiceCallback callback = new AlipayRemoteCallback(this);

    /**
     * Returns an explicit copy of the intent only when exactly one service matches; none or
     * several give null. Android from 5.0 rejects binding with implicit service intents, so the
     * explicit component is needed.
     */
    private static Intent resolveServiceIntent(Context context, Intent intent) {
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentServices(intent, 0);
        if (resolveInfos != null && resolveInfos.size() == 1) {
            ResolveInfo resolveInfo = resolveInfos.get(0);
            String packageName = resolveInfo.serviceInfo.packageName;
            String className = resolveInfo.serviceInfo.name;
            ComponentName component = new ComponentName(packageName, className);
            Intent i = new Intent(intent);
            i.setComponent(component);
            return i;
        }

        return null;
    }

    /**
     * 发起支付，已有支付请求正在处理时返回false；找不到唯一的支付服务时抛出IllegalStateException
     */
    public final boolean pay(String info, Handler callback, int what, Activity ctx) {
        if (paying) return false;
        paying = true;
        activityRef = new WeakReference(ctx);
        // When payService is already set, no new bind is made and the task uses the existing
        // service.
        if (AlipayServiceClient.this.payService == null) {
            String pkgName = IAlixPay.class.getName();
            Intent serviceIntent = new Intent(pkgName);
            serviceIntent = resolveServiceIntent(ctx, serviceIntent);
            if (serviceIntent == null) {
                // 支付服务未安装或不唯一：结束这次支付，由调用方报告失败
                paying = false;
                throw new IllegalStateException("no unique Alipay pay service");
            }
            Intent intent = new Intent(serviceIntent);
            LDContextHelper.getContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
        // The task is always built with message code 1, which is the code PayHandler acts on.
        PayTask payTask = new PayTask(AlipayServiceClient.this, info, 1, callback);
        new Thread(payTask).start();

        return true;
    }

}
