/*
 * Receives a download's start, its byte-level progress and its ending as complete, cancel or fail.
 */
package co.jaldera.foundation.utils.net;

/**
 * <p>Title: LDDownloadFileDelegate.java</p>
 * 下载文件的回调，在下载线程上调用
 */
public interface LDDownloadFileDelegate {

	void onStart(String taskURL);

	/** @param progress 百分比 */
	void onDownloading(long totalSize, long downloadSize, int progress, String filePath, String fileName);

	void onComplete();

	void onCancel();

	void onFail();
}
