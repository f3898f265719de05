/*
 * Callbacks for an update check; EMPTY is a shared listener whose methods do nothing, used when no
 * listener is set.
 */
package co.jaldera.game.unity.plugin.update;

import co.jaldera.foundation.action.LDActionDelegate;
import co.jaldera.game.unity.plugin.model.UpdateModel;

public interface UpdateListener extends LDActionDelegate

{
	UpdateListener EMPTY = new NoopUpdateListener();
	
	public abstract void onStart();

	public abstract void onNeedUpdate(UpdateModel updateInfo);

	public abstract void onNoUpdate();

	public abstract void onFail();
}
