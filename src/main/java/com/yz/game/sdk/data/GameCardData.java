/*
 * Builds a fresh list of every GameCardType except Unknown, in the enum's declaration order. Each
 * call returns a new LinkedList that the caller may change.
 */
package com.yz.game.sdk.data;

import com.yz.game.sdk.model.GameCardType;

import java.util.LinkedList;
import java.util.List;

/**
 * The game cards offered for payment: every type but Unknown.
 */
public final class GameCardData {

	private GameCardData() {
	}

	public static List<GameCardType> load() {
		List<GameCardType> types = new LinkedList<GameCardType>();
		for (GameCardType type : GameCardType.values()) {
			if (type != GameCardType.Unknown) {
				types.add(type);
			}
		}
		return types;
	}
}
