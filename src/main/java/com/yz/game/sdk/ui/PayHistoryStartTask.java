/*
 * Shows the loading overlay with event_loading_data for the history screen.
 */
package com.yz.game.sdk.ui;

/**
 * The recharge history is loading.
 */
final class PayHistoryStartTask extends ProgressTask {
	PayHistoryStartTask(FragRechargeHistory fragment) {
		super(fragment, "event_loading_data");
	}
}
