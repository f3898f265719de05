/*
 * Static helpers for the Alipay flow: a progress dialog, reading a whole stream into a string,
 * running chmod as a process, and splitting key=value strings into JSON. Each helper logs I/O
 * errors instead of throwing them.
 */
package com.yz.game.sdk.pay.alipay;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public final class PayUtils {
	/**
	 * Shows the dialog at once and returns it; the back key cannot cancel it, so the caller has to
	 * dismiss it.
	 */
	public static ProgressDialog showProgressDialog(Context context,
			CharSequence title, CharSequence message, boolean indeterminate) {
		ProgressDialog progressDialog = new ProgressDialog(
				context);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(indeterminate);
		progressDialog.setCancelable(false);
		progressDialog.show();

		return progressDialog;
	}

	/**
	 * Joins lines without their line breaks, so "a\nb" becomes "ab". Always closes the stream, and
	 * on a read error returns what was read so far.
	 */
	public static String readStream(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return sb.toString();
	}

	/**
	 * 为文件赋予权限
	 * 
	 * @param path
	 *            文件所在路径
	 * @param perm
	 *            赋予的权限，如“777”
	 */
	public static void chmod(String perm, String path) {
		try {
			String command = "chmod " + perm + " " + path;
			Runtime runtime = Runtime.getRuntime();
			// exec starts the process and returns without waiting, so the mode may not yet be
			// applied when this method returns.
			runtime.exec(command);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Splits on separator, which is a regular expression, and takes everything after the first '='
	 * as the value. With "&", "a=b=c&d=e" gives {a: "b=c", d: "e"}. A piece without '=' throws and
	 * stops parsing, keeping the pairs before it.
	 */
	private static JSONObject parseParams(String params, String separator) {
		JSONObject keyValues = new JSONObject();

		try {
			String[] parArray = params.split(separator);
			for (int i = 0; i < parArray.length; i++) {
				String[] pair = parArray[i].split("=");
				keyValues.put(pair[0],
						parArray[i].substring(pair[0].length() + 1));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return keyValues;
	}
}
