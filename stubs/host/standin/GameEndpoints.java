/*
 * Part of the stand-in server (see StandInServer): the game's own servers as the Unity plug-in
 * calls them. The daily stat checks the request's cert as the stat server recomputes it.
 */
package standin;

import co.jaldera.foundation.utils.extend.MD5Encode;
import co.jaldera.foundation.utils.extend.ObfuseTableBase64;

final class GameEndpoints {

	private GameEndpoints() {
	}

	static void register(StandInServer server) {
		server.on("/regstat/log.html", new StandInServer.Endpoint() {
			public String answer(StandInServer.Request r) {
				return "{\"code\":" + (certIsValid(r) ? 1 : 0) + "}";
			}
		});
	}

	/** cert = md5(table base64(cid + driverid + "android" + version)) */
	static boolean certIsValid(StandInServer.Request r) {
		String cert = MD5Encode.getMD5Str(ObfuseTableBase64.encode(r.param("cid") + r.param("driverid") + "android" + r.param("version")));
		return cert.equals(r.param("cert"));
	}
}
