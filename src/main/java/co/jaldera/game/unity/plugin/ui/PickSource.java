/*
 * Each source carries a distinct request code, so a returned result can be traced to its source.
 */
package co.jaldera.game.unity.plugin.ui;

/**
 * 头像图片的来源，各自的 startActivityForResult 请求码
 */
public enum PickSource {
	Photos(0x101), Camera(0x102);

	private final int requestCode;

	private PickSource(int requestCode) {
		this.requestCode = requestCode;
	}

	public int getRequestCode() {
		return requestCode;
	}
}
