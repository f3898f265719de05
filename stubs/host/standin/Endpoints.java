/*
 * Part of the stand-in server (see StandInServer): registers each area's endpoints.
 */
package standin;

final class Endpoints {

	private Endpoints() {
	}

	static void register(StandInServer server) {
		GameEndpoints.register(server);
	}
}
