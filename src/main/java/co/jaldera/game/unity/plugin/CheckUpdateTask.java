/*
 * Runnable that, when run, asks CallbackCenter to check whether the game needs updating, passing
 * along the Unity object name and the account-exchange flag.
 */
package co.jaldera.game.unity.plugin;

final class CheckUpdateTask implements Runnable {
	
	private final boolean exchangeAccount;
	private final String gameObjectName;

	CheckUpdateTask(String gameObjectName, boolean exchangeAccount) {
		this.gameObjectName = gameObjectName;
		this.exchangeAccount = exchangeAccount;
	}
	
	public final void run() {
		// The retry path passes the same exchangeAccount flag.
		CallbackCenter.checkIsNeedToUpdateGame(gameObjectName, exchangeAccount);
	}
}
