/*
 * Groups small helpers around a lazily created singleton that wraps the "history" preferences and
 * records one last-use timestamp. The static utilities show a blocking progress dialog, read a
 * stream into a string, run chmod on a path, and split a query string into JSON.
 */
package com.yz.game.sdk.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class HistoryPrefs {

	private SharedPreferences prefs;

	public HistoryPrefs() {
	}

	private HistoryPrefs(Context ctx) {
		prefs = ctx.getSharedPreferences("history", Context.MODE_PRIVATE);	
	}
	
	public static ProgressDialog showProgressDialog(Context context, CharSequence title, CharSequence message, boolean indeterminate){
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		// Not cancelable, so the caller must dismiss the returned dialog itself.
		dialog.setCancelable(false);
		dialog.show();

		return dialog;
	}

	/**
	 * The context is used only on the first call; later calls return the same instance whatever
	 * ctx is passed.
	 */
	public static HistoryPrefs getInstance(Context ctx) {
		if (null == instance) {
			instance = new HistoryPrefs(ctx);
		}
		return instance;
	}

	public static String readStream(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			// readLine strips line breaks and they are not re-added, so "a\nb" comes back as "ab".
			// On an I/O error, the text read so far is returned.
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

	public final long getLastTime() {
		// Returns -1 when updateLastTime has never run.
		return prefs.getLong(LAST_USED_KEY, DEFAULT_TIME);
	}
	
	public final void updateLastTime(){
		prefs.edit().putLong(LAST_USED_KEY,
				System.currentTimeMillis()).commit();
	}
	
	public static void chmod(String command,String path){
		try {
			String cmd = "chmod " + command + " " + path;  
			// The process is started but not waited on, so the mode change may not have happened
			// when this returns.
			Runtime.getRuntime().exec(cmd);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private static JSONObject parseQuery(final String query,final String separator){
		JSONObject object = new JSONObject();
		String []array = null;
		try {
			// String.split treats separator as a regular expression, so characters such as "|" or
			// "." need escaping.
			array = query.split(separator);
			for (int i = 0; i < array.length; i++) {
				String []temp = array[i].split("=");
				// Everything after the first "=" is the value, so "a=b=c" gives key a and value
				// "b=c". A part with no "=" makes substring throw. Because the catch surrounds the
				// loop, parsing stops there and only the earlier pairs are kept.
				object.put(temp[0], array[i].substring(temp[0].length()+1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
	
	private static HistoryPrefs instance;
	private static final String LAST_USED_KEY = "ashdkjasd";
	private static final long DEFAULT_TIME = -1;
}
