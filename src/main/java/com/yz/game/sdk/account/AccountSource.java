/*
 * Sources are registered in SourceRegistry; load returns the records one source holds.
 */
package com.yz.game.sdk.account;

import java.util.LinkedList;

/**
 * 账户来源：从某处读取账户记录
 */
interface AccountSource {

	LinkedList<Account> load();
}
