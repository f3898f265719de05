/*
 * Network response handle that keeps a reference to a GameApplication; its content callback and
 * its failure callback both have empty bodies.
 */
package co.jaldera.game.unity.plugin;

import co.jaldera.foundation.utils.net.LDResponseHandle;

final class ApplicationResponseHandler extends LDResponseHandle {
	
	private GameApplication application;
	
	ApplicationResponseHandler(GameApplication application) {
		this.application = application;
	}

	public final void onCallback(String content) {
	}

	public final void onFail() {
		
	}

}
