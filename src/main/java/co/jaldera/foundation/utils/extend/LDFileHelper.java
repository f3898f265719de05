/*
 * Saves and loads whole text files as UTF-8 bytes, turning every failure into a false or null
 * result. readAll is the shared byte reader and always closes the stream it is given.
 */
package co.jaldera.foundation.utils.extend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <p>Title: LDFileHelper.java</p>
 * 读写本地文本文件（UTF-8）
 */
public final class LDFileHelper {

	private LDFileHelper() {
	}

	/**
	 * @param overwrite true 覆盖原文件，false 追加到文件末尾
	 * @return 是否写入成功
	 */
	public static boolean saveContentToLocalSystem(String content, String path, boolean overwrite) {
		try {
			File file = new File(path);
			File dir = file.getParentFile();
			// Missing parent directories are created first; a path with no parent, such as a bare
			// file name, skips this step.
			if (dir != null && !dir.exists() && !dir.mkdirs()) {
				return false;
			}
			// The constructor's append flag is the inverse of overwrite, so false adds the content
			// after the existing bytes.
			OutputStream out = new FileOutputStream(file, !overwrite);
			try {
				out.write(content.getBytes("UTF-8"));
			} finally {
				out.close();
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** 文件的全部内容，文件不存在或不能读取时为 null */
	public static String loadContentFromLocalSystem(String path) {
		try {
			byte[] bytes = loadBytesFromLocalSystem(path);
			return bytes == null ? null : new String(bytes, "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	/** 文件的全部字节，文件不存在或不能读取时为 null */
	public static byte[] loadBytesFromLocalSystem(String path) {
		try {
			// A missing or unreadable file makes the FileInputStream constructor throw, which
			// becomes null.
			return readAll(new FileInputStream(path));
		} catch (Exception e) {
			return null;
		}
	}

	/** 读出流的全部字节，读完后关闭流 */
	public static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, count);
			}
			return bytes.toByteArray();
		} finally {
			in.close();
		}
	}
}
