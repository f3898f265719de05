/*
 * Network action that reports an update check to an UpdateListener: running it calls onStart, then
 * sends an UpdateRequest whose response handler picks the remaining callback. A null listener
 * becomes UpdateListener.EMPTY, so callers never need null checks.
 */
package co.jaldera.game.unity.plugin.update;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;
import co.jaldera.foundation.action.LDNetworkAction;
import co.jaldera.game.unity.plugin.request.UpdateRequest;

public final class UpdateCheckAction extends LDNetworkAction {

	private UpdateCheckAction() {
		listener = UpdateListener.EMPTY;
	}
	
	public static UpdateCheckAction create() {
		return new UpdateCheckAction();
	}
	
	UpdateListener listener;
	public final LDAction setListener(UpdateListener delegate) {
		if (delegate == null) {
			listener = UpdateListener.EMPTY;
		} else {
			listener = delegate;
		}
		return this;
	}

	protected final void runCore() {
		listener.onStart();
		UpdateRequest request = UpdateRequest.create();
		mRequestHandle = request.send(new UpdateCheckResponseHandler(this));
	}

	@Override
	public LDAction setDelegate(LDActionDelegate theDelegate) {
		// The cast throws ClassCastException for any delegate that is not an UpdateListener.
		return setListener((UpdateListener) theDelegate);
	}
}
