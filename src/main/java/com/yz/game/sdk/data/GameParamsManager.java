/*
 * Keeps one process-wide GameParamsInfo in an eager singleton. setGameParams replaces it, and the
 * three getters all return that same reference, which stays null until setGameParams runs.
 */
package com.yz.game.sdk.data;

import com.yz.game.sdk.model.GameParamsInfo;

/**
 * Holds the game's parameters given at init; callers read them under several names.
 */
public final class GameParamsManager {

	private static final GameParamsManager instance = new GameParamsManager();

	private GameParamsInfo params;

	private GameParamsManager() {
	}

	public static GameParamsManager getInstance() {
		return instance;
	}

	public void setGameParams(GameParamsInfo params) {
		this.params = params;
	}

	public GameParamsInfo getGameParamsInfo() {
		return params;
	}

	public GameParamsInfo getParams() {
		return params;
	}

	public GameParamsInfo getPayParams() {
		return params;
	}
}
