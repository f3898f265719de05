package com.yz.game.sdk.model;

/**
 * Extra payment settings kept by GlobalObjectHolder; nothing sets or reads any yet.
 */
public final class ExtraSetting {
}
