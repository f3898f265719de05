/*
 * Contract for models that are filled from a parsed JSON object and then checked for validity.
 */
package co.jaldera.foundation.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title: LDJsonInitializer.java</p>
 * 由 JSON 初始化的数据模型
 */
public interface LDJsonInitializer {

	Object initWithJsonMap(JSONObject json) throws JSONException;

	boolean isModelValid();
}
