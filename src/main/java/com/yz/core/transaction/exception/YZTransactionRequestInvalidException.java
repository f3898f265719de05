/*
 * Checked exception carrying a message about an invalid transaction request.
 */
package com.yz.core.transaction.exception;

public class YZTransactionRequestInvalidException extends Exception {
	public YZTransactionRequestInvalidException(String message) {
		super(message);
	}
}
