/*
 * Reports crashes: uncaughtException starts a CrashReportThread via submitAndWait, spins until the
 * volatile reported flag is set, then passes the throwable to the handler that was the default at
 * construction. submitReport sends the crash record plus any pending device request as one JSON
 * array to /cpi/crash. It saves the record through CrashStore when offline, on an empty or
 * non-zero response, or on an exception, and sets reported on each of those paths. Once reported
 * is set, a later uncaught exception kills the process instead.
 */
package com.testin.agent.crash;

import android.content.Context;
import android.text.TextUtils;

import com.testin.agent.base.Logger;
import com.testin.agent.data.CrashInfo;
import com.testin.agent.data.DeviceReport;
import com.testin.agent.model.ReportRequest;
import com.testin.agent.util.CrashStore;
import com.testin.agent.util.CrashUtil;
import com.testin.agent.util.DeviceUtil;
import com.testin.agent.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler
{
    /**
     * Built on the first getInstance call; later calls return it and ignore their context
     * argument.
     */
    private static CrashHandler instance;

    private Thread.UncaughtExceptionHandler defaultHandler;

    Context context;

    /**
     * Volatile because submitAndWait polls it in a loop while another thread sets it.
     */
    volatile boolean reported = false;
    /**
     * When true, reportExceptionInfo only logs a warning.
     */
    boolean exceptionReported = false;

    private CrashHandler(Context c) {
        context = c;
        initDefaultHandler();
    }

    public static CrashHandler getInstance(Context context) {
        if (instance == null)
            instance = new CrashHandler(context);

        return instance;
    }

    private void initDefaultHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    void submitReport(CrashInfo crash) {
        ReportRequest phoneReq;
        ReportRequest appReq = new ReportRequest();

        DeviceReport aReport = new DeviceReport(context);
        phoneReq = aReport.getPendingRequest();

        // Offline: save the record and set reported so that submitAndWait stops waiting.
        if(!NetworkUtil.isConnected(context)){
            CrashStore.save(context, crash);
            Logger.debug("TesetinCrashHandler","Current network is disconnected or disabled");
            reported = true;
            return;
        }
        
        // Type 10 sends the record formatted as "submit" data and 11 as "exception" data; any
        // other number leaves appReq's type and data unset.
        switch(Integer.valueOf(crash.getType())) {
            case 10:
                appReq.setType("submit");
                appReq.setData(CrashStore.formatSubmit(crash));
                break;

            case 11:
                appReq.setType("exception");
                appReq.setData(CrashStore.formatException(crash));
                break;
        }

        // App request first; the device request follows only when one is pending.
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(appReq.toJson());
        if (phoneReq != null)
            jsonArray.put(phoneReq.toJson());

        int networkType = -1;
        try {
            CrashUtil.setTimestamp((Long)null);
            networkType = DeviceUtil.getNetworkType(context);

            String url = NetworkUtil.getUrl("/cpi/crash");
            String response = CrashSender.send(url, jsonArray.toString(),
                "submore", networkType);
            if (TextUtils.isEmpty(response)) {
                CrashStore.save(context, crash);
                return;
            }

            JSONObject resJson = new JSONObject(response);
            int code = resJson.getInt("en");
            // Code 0 marks the pending device request sent; any other value saves the crash and
            // marks that request failed.
            switch (code) {
                case 0:
                    if (phoneReq != null)
                        aReport.onSent(-1);
                    break;

                default:
                    CrashStore.save(context, crash);
                    if (phoneReq != null)
                        aReport.onFailed(-1);
                    break;
            }
        }catch(Exception e){
            CrashStore.save(context, crash);
            reportException(e);
        }
        finally {
            reported = true;
        }
    }

    /**
     * Posts the exception's stack trace under "et" to the crash endpoint; its own failures are
     * only logged, so catch blocks can call it without throwing.
     */
    public static void reportException(Exception e) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("et", CrashUtil.getStackTrace(e));
            String exceptionInfo = jsonObj.toString();
            String url = NetworkUtil.getUrl("/cpi/crash");
            CrashSender.send(url, exceptionInfo, "sdkcatch", 30000);
        }catch(Exception ee) {
            Logger.warn("TesetinCrashHandler", "Exception: " + ee.toString());
        }
        return;
    }

    /**
     * With a null context it reports that and returns at once; otherwise it polls reported every
     * millisecond and returns immediately if it was already true.
     */
    public void submitAndWait(int type, String errInfo, String devParam) {
        if (context == null){
            reportException(new Exception("mContext is null"));
        } else {
            CrashUtil.setTimestamp((Long)null);
            (new CrashReportThread(this, type, errInfo, devParam)).start();
            // wait until the report thread has finished
            while (!reported) {
                try {
                    Thread.sleep(1);
                } catch (Exception e) {
                    reportException(e);
                }
            }
        }
    }

    /**
     * Non-blocking variant: starts an ExceptionReportThread and returns; nothing happens when
     * context is null.
     */
    public void reportExceptionInfo(int type, String errInfo, String devParam) {
        if (context != null) {
            if (exceptionReported) {
                Logger.warn("TesetinCrashHandler", "Exception info is reported");
            } else  {
                CrashUtil.setTimestamp((Long)null);
                (new ExceptionReportThread(this, type, errInfo, devParam)).start();
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (reported) {
            Logger.warn("TesetinCrashHandler", "Crash info is reported");
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            String stackTrace = CrashUtil.getStackTrace(ex);
            submitAndWait(0, stackTrace, "");
            defaultHandler.uncaughtException(thread, ex);
        }
    }

}
