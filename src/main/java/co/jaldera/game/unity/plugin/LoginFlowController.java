/*
 * Update-check listener that drives the login flow by posting tasks through CallbackCenter. It
 * shows a loading dialog on start, an update dialog when an update is needed, login when none is,
 * and a retry dialog on failure.
 */
package co.jaldera.game.unity.plugin;

import co.jaldera.game.unity.plugin.model.UpdateModel;
import co.jaldera.game.unity.plugin.ui.dialog.DialogLoading;
import co.jaldera.game.unity.plugin.update.UpdateListener;

final class LoginFlowController implements UpdateListener {
	private final String gameObjectName;
	private final boolean exchangeAccount;
	/**
	 * Package-visible because the posted tasks share it: ShowLoadingTask creates it, while
	 * ShowUpdateTask, LoginTask and dismissLoading dismiss it and set it back to null.
	 */
	DialogLoading loadingDialog;
	
	LoginFlowController(String gameObjectName, boolean exchangeAccount) {
		this.gameObjectName = gameObjectName;
		this.exchangeAccount = exchangeAccount;
	}
	
	private void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	public final void onStart() {
		CallbackCenter.post(new ShowLoadingTask(this));
	}

	public final void onNeedUpdate(UpdateModel updateInfo) {
		CallbackCenter.post(new ShowUpdateTask(this, updateInfo));
	}

	public final void onNoUpdate() {
		CallbackCenter.post(new LoginTask(this, gameObjectName, exchangeAccount));
	}

	public final void onFail() {
		dismissLoading();
		CallbackCenter.post(new ShowRetryDialogTask(this, gameObjectName, exchangeAccount));
	}
}
