/*
 * Runnable that writes the given text into the phone card recharge fragment's selection label, for
 * use through a UI-thread post.
 */
package com.yz.game.sdk.ui;

final class ShowTextTask implements Runnable {

    private FragPhoneCardRecharge fragment;

    ShowTextTask(FragPhoneCardRecharge fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    private final String text;

    @Override
    public final void run() {
        fragment.selectionText.setText(text);
    }

}
