/*
 * Implementations decide validity themselves; the interface carries no state or rules of its own.
 */
package com.yz.core.transaction.model;

/**
 * A model that can tell whether it holds everything a transaction needs.
 */
public interface YZValidatorProtocol {

	boolean isValid();
}
