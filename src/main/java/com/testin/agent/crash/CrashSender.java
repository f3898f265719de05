/*
 * Makes one HTTP POST per call and writes the body as UTF-8. The whole reply is read only on
 * status 200. Every failure, whether thrown or by status, becomes null, and the finally block
 * always disconnects the connection.
 */
package com.testin.agent.crash;

import co.jaldera.foundation.utils.extend.LDFileHelper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a report (JSON text) to the crash server and returns the server's answer, or null when
 * the server could not be reached or refused the request. The tag and the network type go along
 * as request headers.
 */
final class CrashSender {

	private CrashSender() {
	}

	static String send(String url, String body, String tag, int networkType) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Connecting may take up to 15 s and each read up to 30 s; past that the exception
			// path returns null.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			connection.setRequestProperty("tag", tag);
			connection.setRequestProperty("nt", String.valueOf(networkType));
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// Any status other than 200, other 2xx codes included, counts as a refusal.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return new String(LDFileHelper.readAll(connection.getInputStream()), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
