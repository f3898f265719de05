/*
 * Asks the server for the cards bound to a uuid and keeps only those that pass
 * BankCard.isModelValid. The AccountAction base calls onStart first, then one of the two result
 * hooks.
 */
package com.yz.game.sdk.action;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionDelegate;

import com.yz.game.sdk.model.BankCard;
import com.yz.game.sdk.net.AccountRequestTask;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the bank cards bound to an account for fast pay; cards of an unknown bank are left out.
 */
public final class BindCardInfoLoader extends AccountAction {

	/**
	 * Each hook calls it directly, so a listener must be set before the action runs.
	 */
	private BindCardInfoListener listener;

	private BindCardInfoLoader(String account) {
		// The account argument is sent as the uuid field.
		super(AccountRequestTask.allocTask("/pay/cards.do", "uuid", account));
	}

	public static BindCardInfoLoader create(String account) {
		return new BindCardInfoLoader(account);
	}

	public final LDAction setListener(BindCardInfoListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public final LDAction setDelegate(LDActionDelegate delegate) {
		return setListener((BindCardInfoListener) delegate);
	}

	@Override
	protected final void onStart() {
		listener.onStartLoadBindCardInfo();
	}

	@Override
	protected final void onSuccess(JSONObject json) throws JSONException {
		List<BankCard> cards = new LinkedList<BankCard>();
		// A missing result array or an entry that is not an object throws, and
		// AccountActionResponse then takes its failure path instead of reporting cards.
		JSONArray array = json.getJSONArray("result");
		for (int i = 0; i < array.length(); i++) {
			BankCard card = BankCard.fromJson(array.getJSONObject(i));
			// For example, three entries with one invalid give a list of two. If all are invalid,
			// an empty list is still reported as success.
			if (card.isModelValid()) {
				cards.add(card);
			}
		}
		listener.onSuccessLoadBindCardInfo(cards);
	}

	@Override
	protected final void onFailure(String msg) {
		listener.onFailLoadBindCardInfo();
	}
}
