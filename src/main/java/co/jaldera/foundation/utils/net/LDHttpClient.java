/*
 * Sends form-style HTTP requests on a shared pool of daemon threads and delivers each result on
 * the main thread through LDResponseHandle. Each call returns an LDRequestHandle. The callback
 * checks that handle's cancelled flag on the main thread, so a cancel made there before delivery
 * suppresses both callbacks. Requests made with a Context are also recorded per Context, so
 * cancelRelatedRequest can cancel them together.
 */
package co.jaldera.foundation.utils.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import co.jaldera.foundation.utils.extend.LDFileHelper;
import co.jaldera.foundation.utils.extend.LDRequestHandle;
import co.jaldera.foundation.utils.extend.LDRequestParams;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * <p>Title: LDHttpClient.java</p>
 * 异步的 HTTP 请求：在后台线程发送，回调在主线程；取消后没有回调。
 * 系统属性 ld.http.host（如 http://127.0.0.1:8765）设置时，替换每个地址的协议、主机和端口。
 */
public final class LDHttpClient {

	/**
	 * A cached pool starts a thread per concurrent request and reuses idle ones; daemon threads do
	 * not keep the process alive.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "LDHttpClient");
			thread.setDaemon(true);
			return thread;
		}
	});

	/** 按 Context 记录的请求，用于 cancelRelatedRequest */
	private static final Map<Context, List<LDRequestHandle>> RELATED = new WeakHashMap<Context, List<LDRequestHandle>>();

	private LDHttpClient() {
	}

	/** 按 ld.http.host 改写地址的协议、主机和端口，保留路径和参数 */
	public static String resolveUrl(String url) {
		// Everything from the first '/' after "://" is kept and prefixed with the property value.
		// With no such '/', the result is the property value alone; an unset property or a URL
		// without "://" is returned unchanged.
		String host = System.getProperty("ld.http.host");
		int schemeEnd = url.indexOf("://");
		if (host == null || host.length() == 0 || schemeEnd < 0) {
			return url;
		}
		int pathStart = url.indexOf('/', schemeEnd + 3);
		return host + (pathStart < 0 ? "" : url.substring(pathStart));
	}

	public static LDRequestHandle get(String url, LDRequestParams params, LDResponseHandle responseHandle) {
		String query = params == null ? "" : params.toEncodedString();
		if (query.length() > 0) {
			// Appends with '&' when the URL already has a query: for example, "/p?x=1" plus a=b
			// gives "/p?x=1&a=b".
			url = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
		}
		return send(url, null, responseHandle);
	}

	public static LDRequestHandle post(String url, LDRequestParams params, LDResponseHandle responseHandle) {
		// Passing an empty string rather than null keeps the method POST even without parameters,
		// because request chooses POST whenever body is non-null.
		return send(url, params == null ? "" : params.toEncodedString(), responseHandle);
	}

	public static LDRequestHandle get(Context context, String url, LDRequestParams params, LDResponseHandle responseHandle) {
		return relate(context, get(url, params, responseHandle));
	}

	public static LDRequestHandle post(Context context, String url, LDRequestParams params, LDResponseHandle responseHandle) {
		return relate(context, post(url, params, responseHandle));
	}

	/** 取消以 context 发出的所有请求 */
	public static void cancelRelatedRequest(Context context) {
		List<LDRequestHandle> handles;
		synchronized (RELATED) {
			// Removing the whole list means later requests for the same Context start a fresh
			// list, and this call cancels each recorded handle once.
			handles = RELATED.remove(context);
		}
		if (handles != null) {
			for (LDRequestHandle handle : handles) {
				handle.cancel();
			}
		}
	}

	private static LDRequestHandle relate(Context context, LDRequestHandle handle) {
		synchronized (RELATED) {
			// RELATED is a WeakHashMap, so a Context's list disappears once that Context is
			// garbage-collected; the same lock guards every access.
			List<LDRequestHandle> handles = RELATED.get(context);
			if (handles == null) {
				handles = new ArrayList<LDRequestHandle>();
				RELATED.put(context, handles);
			}
			handles.add(handle);
		}
		return handle;
	}

	private static LDRequestHandle send(final String url, final String body, final LDResponseHandle responseHandle) {
		final LDRequestHandle handle = new LDRequestHandle();
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		handle.setFuture(EXECUTOR.submit(new Runnable() {
			public void run() {
				String content = null;
				try {
					// Any exception, like a non-2xx status, leaves content null and ends in
					// onFail.
					content = request(resolveUrl(url), body);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final String result = content;
				mainHandler.post(new Runnable() {
					public void run() {
						// The cancel check runs on the main thread just before delivery, after the
						// network work is already done.
						if (handle.isCancelled()) {
							return;
						}
						handle.setFinished();
						if (responseHandle == null) {
							return;
						}
						if (result == null) {
							responseHandle.onFail();
						} else {
							responseHandle.onCallback(result);
						}
					}
				});
			}
		}));
		return handle;
	}

	/** 发送请求，返回响应文本；非 2xx 时返回 null */
	private static String request(String url, String body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			// GET passes a null body, so only POST opens the output stream.
			if (body != null) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			int code = connection.getResponseCode();
			if (code < 200 || code >= 300) {
				return null;
			}
			return new String(LDFileHelper.readAll(connection.getInputStream()), "UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
