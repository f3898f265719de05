/*
 * Streams one HTTP resource into a file on whichever thread runs it, re-reading the volatile
 * delegate before every callback. This lets setDelegate swap or clear the delegate mid-download.
 * cancelTask only sets a flag that is checked between reads.
 */
package co.jaldera.foundation.utils.net;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * <p>Title: LDDownloadFileTask.java</p>
 * 把 url 下载到文件，在运行它的线程上向代理报告进度；地址同样按 ld.http.host 改写
 */
public class LDDownloadFileTask implements Runnable {

	private final String url;
	private final File file;
	private volatile LDDownloadFileDelegate delegate;
	private volatile boolean cancelled;

	/** @param apkPath 未使用，文件位置由 file 决定 */
	public LDDownloadFileTask(Context context, String url, File file, LDDownloadFileDelegate delegate, String apkPath) {
		this.url = url;
		this.file = file;
		this.delegate = delegate;
	}

	public void setDelegate(LDDownloadFileDelegate delegate) {
		this.delegate = delegate;
	}

	public void cancelTask() {
		cancelled = true;
	}

	public void run() {
		// Each callback reads delegate into a local first, so a concurrent setDelegate(null)
		// cannot clear it between the null check and the call.
		LDDownloadFileDelegate current = delegate;
		if (current != null) {
			current.onStart(url);
		}
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(LDHttpClient.resolveUrl(url)).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			// Any non-200 status, including other 2xx codes, becomes an exception and is reported
			// as onFail.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new java.io.IOException("HTTP " + connection.getResponseCode());
			}
			long total = connection.getContentLength();
			long done = 0;
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) != -1) {
					// The flag is checked after a read but before the write, so the chunk just
					// read is dropped; nothing here deletes the partial file.
					if (cancelled) {
						current = delegate;
						if (current != null) {
							current.onCancel();
						}
						return;
					}
					out.write(buffer, 0, count);
					done += count;
					current = delegate;
					if (current != null) {
						// A missing length (-1) gives progress 0. Otherwise, for example, 4096 of
						// 8192 bytes gives 50, computed in long to avoid overflow.
						int progress = total > 0 ? (int) (done * 100 / total) : 0;
						current.onDownloading(total, done, progress, file.getAbsolutePath(), file.getName());
					}
				}
			} finally {
				out.close();
				in.close();
			}
			current = delegate;
			if (current != null) {
				current.onComplete();
			}
		} catch (Exception e) {
			e.printStackTrace();
			current = delegate;
			// No onFail is reported once a cancel has been requested.
			if (current != null && !cancelled) {
				current.onFail();
			}
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
