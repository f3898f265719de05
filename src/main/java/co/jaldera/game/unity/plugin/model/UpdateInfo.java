/*
 * Describes an available game update. Instances come from create and are filled through the
 * chainable setFields overloads. The three-argument overload sets apkPath to null, so reusing an
 * instance does not keep an earlier download path.
 */
package co.jaldera.game.unity.plugin.model;

/**
 * UpdateInfo
 * 游戏版本更新
 */
public final class UpdateInfo {

	public static UpdateInfo create() {
		return new UpdateInfo();
	}

	private String appName;
	private String url;
	private String text;
	private String apkPath;

	private UpdateInfo() {
	}

	public UpdateInfo setFields(String appName, String url, String text, String apkPath) {
		this.appName = appName;
		this.url = url;
		this.text = text;
		this.apkPath = apkPath;
		return this;
	}

	public UpdateInfo setFields(String appName, String url, String text) {
		this.appName = appName;
		this.url = url;
		this.text = text;
		this.apkPath = null;
		return this;
	}

	public String getAppName() {
		return appName;
	}

	public String getUrl() {
		return url;
	}

	public String getText() {
		return text;
	}

	public String getApkPath() {
		return apkPath;
	}

}
