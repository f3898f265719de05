package co.jaldera.game.unity.plugin;

final class CheckUpdateTask implements Runnable {
	
	private final boolean isForced;
	private final String gameObjectName;

	CheckUpdateTask(String gameObjectName, boolean isForced) {
		this.gameObjectName = gameObjectName;
		this.isForced = isForced;
	}
	
	public final void run() {
		// isForced goes into the argument slot where the retry path passes exchangeAccount.
		CallbackCenter.checkIsNeedToUpdateGame(gameObjectName, isForced);
	}
}
