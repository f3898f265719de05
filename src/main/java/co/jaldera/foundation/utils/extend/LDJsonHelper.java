/*
 * Parses server replies leniently: any text that fails to parse counts as code 0, so it is never
 * valid and falls back to the generic error message.
 */
package co.jaldera.foundation.utils.extend;

import org.json.JSONObject;

import java.net.URLDecoder;

/**
 * <p>Title: LDJsonHelper.java</p>
 * 服务器的 JSON 应答：{"code":1,...} 表示成功，失败时 "msg" 为 URL 编码的失败信息
 */
public final class LDJsonHelper {

	private LDJsonHelper() {
	}

	/** 去掉应答前后的空白和 BOM，便于解析 */
	public static String formatSpecialJson(String json) {
		if (json == null) {
			return "";
		}
		json = json.trim();
		// A byte-order mark left at the start would make JSONObject reject the text.
		if (json.startsWith("\uFEFF")) {
			json = json.substring(1).trim();
		}
		return json;
	}

	private static JSONObject parse(String json) {
		try {
			return new JSONObject(formatSpecialJson(json));
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean isValid(String json) {
		return getCode(json) == 1;
	}

	/** 应答中的 code，无法解析时为 0 */
	public static int getCode(String json) {
		JSONObject obj = parse(json);
		return obj == null ? 0 : obj.optInt("code", 0);
	}

	public static String getFailMsg(String json) {
		JSONObject obj = parse(json);
		String msg = obj == null ? "" : obj.optString("msg", "");
		try {
			// For example, msg "a%20b+c" decodes to "a b c".
			msg = URLDecoder.decode(msg, "UTF-8");
		} catch (Exception e) {
			// 不是 URL 编码的文本，原样显示
		}
		if (msg.length() == 0) {
			// An empty or missing msg, including one from an unparseable reply, shows the app's
			// event_unknown_error string.
			msg = LDContextHelper.getContext().getString(LDContextHelper.getString("event_unknown_error"));
		}
		return msg;
	}
}
