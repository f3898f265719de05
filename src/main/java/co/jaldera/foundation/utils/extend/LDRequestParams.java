/*
 * Collects request parameters in insertion order and serializes them as a form-encoded UTF-8
 * string, for query strings or POST bodies.
 */
package co.jaldera.foundation.utils.extend;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p>Title: LDRequestParams.java</p>
 * 请求参数，同名的参数后放的覆盖先放的
 */
public class LDRequestParams {

	/**
	 * LinkedHashMap keeps first-insertion order; putting an existing key replaces its value but
	 * keeps its original position.
	 */
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public LDRequestParams() {
	}

	public LDRequestParams(Map<String, String> source) {
		if (source != null) {
			params.putAll(source);
		}
	}

	public void put(String key, String value) {
		params.put(key, value);
	}

	public void put(String key, int value) {
		params.put(key, String.valueOf(value));
	}

	/** 按 application/x-www-form-urlencoded 编码（UTF-8） */
	public String toEncodedString() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Null values are sent as empty: for example, a=null and b="x y" give "a=&b=x+y".
				String value = entry.getValue() == null ? "" : entry.getValue();
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
