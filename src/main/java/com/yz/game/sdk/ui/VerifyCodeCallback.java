/*
 * Handles FragVerifyCodeConfirm's code check exactly as AnswerVerifyCallback does, for the given
 * uuid.
 */
package com.yz.game.sdk.ui;

/**
 * Finding a password by phone: a right code leads to resetting the account's password.
 */
final class VerifyCodeCallback extends AnswerVerifyCallback {
	VerifyCodeCallback(FragVerifyCodeConfirm fragment, String uuid) {
		super(fragment, uuid);
	}
}
