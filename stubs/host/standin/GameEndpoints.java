/*
 * Part of the stand-in server (see StandInServer): the game's own servers as the Unity plug-in
 * calls them. The daily stat checks the request's cert as the stat server recomputes it; the
 * update check offers the version a test's own call published, with a download it serves.
 */
package standin;

import co.jaldera.foundation.utils.extend.MD5Encode;
import co.jaldera.foundation.utils.extend.ObfuseTableBase64;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Random;

public final class GameEndpoints {

	public static final String DOWNLOAD_PATH = "/game/download/update.apk";

	private int latestVersion;
	private String updateText;
	private byte[] apk = new byte[0];

	GameEndpoints(StandInServer server) {
		server.on("/regstat/log.html", r -> "{\"code\":" + (certIsValid(r) ? 1 : 0) + "}");
		server.on("/game/update", this::update);
		server.on(DOWNLOAD_PATH, r -> apk.length == 0 ? null : apk());
	}

	/** Publishes a version of the game: the update check offers it, and its APK can be downloaded. */
	public synchronized void publishUpdate(int versionCode, String text, int apkSize) {
		latestVersion = versionCode;
		updateText = text;
		apk = new byte[apkSize];
		new Random(versionCode).nextBytes(apk);
	}

	public synchronized byte[] apk() {
		return apk.clone();
	}

	/** cert = md5(table base64(cid + driverid + "android" + version)) */
	static boolean certIsValid(StandInServer.Request r) {
		String cert = MD5Encode.getMD5Str(ObfuseTableBase64.encode(r.param("cid") + r.param("driverid") + "android" + r.param("version")));
		return cert.equals(r.param("cert"));
	}

	private synchronized String update(StandInServer.Request r) throws Exception {
		if (latestVersion == 0) {
			return "{\"code\":-1}";
		}
		JSONObject game = new JSONObject();
		game.put("vercode", latestVersion);
		game.put("downurl", "http://game.api.example" + DOWNLOAD_PATH);
		game.put("text", URLEncoder.encode(updateText, "UTF-8"));
		return new JSONObject().put("code", 1).put("game", game).toString();
	}
}
