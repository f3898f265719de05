/*
 * init adds the single properties source only while the list is empty, so repeated calls add
 * nothing. getSources returns a copy, so callers cannot change the registry.
 */
package com.yz.game.sdk.account;

import java.util.LinkedList;
import java.util.List;

/**
 * 其它账户来源的登记处：公司其它应用共享的配置文件
 */
final class SourceRegistry {

	private static final List<AccountSource> sources = new LinkedList<AccountSource>();

	private SourceRegistry() {
	}

	static synchronized void init() {
		if (sources.isEmpty()) {
			sources.add(new PropertiesAccountSource());
		}
	}

	static synchronized List<AccountSource> getSources() {
		return new LinkedList<AccountSource>(sources);
	}
}
