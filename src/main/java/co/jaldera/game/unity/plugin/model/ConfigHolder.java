/*
 * Holds an app id, key and secret that are set together through the chainable set method. The
 * config counts as valid only when all three are non-empty, since TextUtils.isEmpty treats null
 * and the empty string alike.
 */
package co.jaldera.game.unity.plugin.model;

import android.text.TextUtils;

/**
 * <p>Title: ConfigHolder.java</p>
 * 
 */
public final class ConfigHolder {

	private String appId;
	private String key;
	private String secret;
	
	private String getAppId() {
		return this.appId;
	}
	
	public ConfigHolder set(String appId, String key, String secret) {
		this.appId = appId;
		this.key = key;
		this.secret = secret;
		return this;
	}
	
	public boolean isValid() {
		return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(key)&& !TextUtils.isEmpty(secret);
	}

	public String getKey() {
		return key;
	}

	public String getSecret() {
		return secret;
	}

	
}
