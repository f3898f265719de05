/*
 * Turns the update-check JSON into a model and converts it into an UpdateInfo. parse reads the
 * nested game object for the download url, URL-decoded text and version code, and takes the app
 * name from the app_name string resource. initWithJsonMap delegates to parse so the foundation
 * JSON loader can fill the model. toUpdateInfo returns an object only when url and text are both
 * non-empty, and it points the APK path at update.apk in the app's cache directory.
 */
package co.jaldera.game.unity.plugin.model;

import android.text.TextUtils;

import co.jaldera.foundation.protocol.LDJsonInitializer;
import co.jaldera.foundation.utils.extend.LDContextHelper;

import java.io.File;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title: UpdateModel.java</p>
 * <p>[请求游戏版本更新接口的数据模型]</p>
 */
public final class UpdateModel implements LDJsonInitializer, Cloneable {

	public static UpdateModel create() {
		return new UpdateModel();
	}

	private UpdateModel() {
	}

	private int versionCode;
	private String downloadUrl;
	private String text;

	private String appName;

	private UpdateModel copy() {
		UpdateModel model = new UpdateModel();
		model.downloadUrl = this.downloadUrl;
		model.text = this.text;
		model.versionCode = this.versionCode;
		model.appName = this.appName;
		return model;
	}

	private static void clearState() {
	}

	private String getDownloadUrl() {
		return downloadUrl;
	}

	private static String getApkPath() {
		File dir = LDContextHelper.getContext().getCacheDir();
		return dir.getAbsolutePath() + File.separator + "update.apk";
	}

	/**
	 * A missing key or wrong type in game, downurl, text or vercode throws JSONException, and
	 * fields assigned before the failure stay set. For example, a response lacking vercode still
	 * leaves url and text filled in.
	 */
	public UpdateModel parse(JSONObject jsonMap) throws JSONException {
		JSONObject obj = jsonMap.getJSONObject("game");
		appName = LDContextHelper.getContext().getString(LDContextHelper.getString("app_name"));
		downloadUrl = obj.getString("downurl");
		// The single-argument URLDecoder.decode uses the platform default charset and turns plus
		// signs into spaces.
		text = URLDecoder.decode(obj.getString("text"));
		versionCode = obj.getInt("vercode");
		return this;
	}

	public UpdateInfo toUpdateInfo() {
		if (this.isModelValid()) {
			File dir = LDContextHelper.getContext().getCacheDir();
			String apkPath = dir.getAbsolutePath() + File.separator + "update.apk";
			return UpdateInfo.create().setFields(this.appName, this.downloadUrl, this.text, apkPath);
		}
		return null;
	}

	public String getText() {
		return text;
	}

	@Override
	public Object clone() {
		UpdateModel model = new UpdateModel();
		model.downloadUrl = this.downloadUrl;
		model.text = this.text;
		model.versionCode = this.versionCode;
		model.appName = this.appName;
		return model;
	}

	public int getVersionCode() {
		return versionCode;
	}

	@Override
	public Object initWithJsonMap(JSONObject mapData) throws JSONException {
		return parse(mapData);
	}

	@Override
	public boolean isModelValid() {
		// The version code is not checked, so a model with vercode 0 but with a url and text is
		// still valid.
		return !TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(text);
	}

}
