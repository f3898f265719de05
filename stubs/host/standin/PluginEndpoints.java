/*
 * Part of the stand-in server (see StandInServer): what the Unity plug-in sends besides the game's
 * stat and update. The game server's head-picture upload keeps each PNG it receives and serves it
 * at the URL it answers; the Testin crash server keeps each report and accepts it (en 0), unless a
 * test's own call has made it refuse reports.
 */
package standin;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PluginEndpoints {

	private static final byte[] PNG = { (byte) 0x89, 'P', 'N', 'G' };

	private final StandInServer server;
	private final Map<String, byte[]> pictures = new HashMap<String, byte[]>();
	private final List<String> crashReports = new ArrayList<String>();
	private boolean refusing;

	PluginEndpoints(StandInServer server) {
		this.server = server;
		server.on("/game/head/upload", this::uploadHead);
		server.on("/cpi/crash", this::crash);
	}

	/** The picture served at url (its path), or null. */
	public synchronized byte[] picture(String url) {
		return pictures.get(url.substring(url.indexOf("/game/head/")));
	}

	/** The crash reports received, oldest first, as their JSON text. */
	public synchronized List<String> crashReports() {
		return new ArrayList<String>(crashReports);
	}

	/** From now on the crash server answers every report with a refusal (en 1). */
	public synchronized void refuseCrashReports() {
		refusing = true;
	}

	private synchronized String uploadHead(StandInServer.Request r) throws Exception {
		byte[] image = Base64.getDecoder().decode(r.param("image") == null ? "" : r.param("image"));
		if (image.length < PNG.length || !Arrays.equals(PNG, Arrays.copyOf(image, PNG.length))) {
			return new JSONObject().put("code", 0).put("msg", "not a PNG picture").toString();
		}
		final String path = "/game/head/" + (pictures.size() + 1) + ".png";
		pictures.put(path, image);
		server.on(path, q -> picture(path));
		return new JSONObject().put("code", 1).put("url", "http://game.api.example" + path).toString();
	}

	private synchronized String crash(StandInServer.Request r) throws Exception {
		crashReports.add(new String(r.body, "UTF-8"));
		return new JSONObject().put("en", refusing ? 1 : 0).toString();
	}
}
