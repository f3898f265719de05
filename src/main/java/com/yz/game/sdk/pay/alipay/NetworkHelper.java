/*
 * Wraps HttpURLConnection for two blocking jobs: a JSON POST that returns the reply as UTF-8 text
 * and throws on any error, and a file download that reports success as a boolean. Both go through
 * open, which resolves the URL with LDHttpClient and sets a 15-second connect timeout and a
 * 30-second read timeout.
 */
package com.yz.game.sdk.pay.alipay;

import android.content.Context;

import co.jaldera.foundation.utils.extend.LDFileHelper;
import co.jaldera.foundation.utils.net.LDHttpClient;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步的网络请求（在调用的线程上执行）
 */
final class NetworkHelper {

	private final Context context;

	NetworkHelper(Context context) {
		this.context = context;
	}

	/** 把 body 以 POST 发到 url，返回应答文本；失败时抛出异常 */
	String sendRequest(String body, String url) throws Exception {
		HttpURLConnection connection = open(url);
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			// The body must be fully written and the stream closed before getInputStream is
			// called, since that call is what completes the request and reads the reply.
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			return new String(LDFileHelper.readAll(connection.getInputStream()), "UTF-8");
		} finally {
			// disconnect runs in finally, so the connection is released even when writing or
			// reading throws.
			connection.disconnect();
		}
	}

	/** 把 url 的内容下载到 path，返回是否成功 */
	boolean download(String url, String path) {
		try {
			HttpURLConnection connection = open(url);
			try {
				OutputStream out = new FileOutputStream(path);
				try {
					copy(connection.getInputStream(), out);
				} finally {
					// The file is closed even when the copy fails, but the partial file is left at
					// path and false is returned.
					out.close();
				}
				// true is returned only after the copy reaches end of stream and the file closes
				// without error.
				return true;
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			// Every failure, from a bad URL to a write error, is printed and reported as false
			// instead of thrown.
			e.printStackTrace();
			return false;
		}
	}

	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(LDHttpClient.resolveUrl(url)).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		return connection;
	}

	private static void copy(InputStream in, OutputStream out) throws Exception {
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		// Only the input stream is closed here; the caller closes the output.
		in.close();
	}
}
