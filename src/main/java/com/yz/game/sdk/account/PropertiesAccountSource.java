/*
 * Supplies at most one account, read from a properties file on shared storage. The uuid property
 * becomes the name. The user_password property, passed to Crypto.process with the file name as a
 * second argument, becomes the password. A missing file, a failed read or an absent property
 * yields an empty list.
 */
package com.yz.game.sdk.account;

import java.io.File;
import java.io.FileInputStream;
import java.util.LinkedList;
import java.util.Properties;

/**
 * 从propertices读取账号 <br>
 * 
 * 
 */
final class PropertiesAccountSource implements AccountSource {

	private static final String PROPERTIES_FILE_NAME = "jaldera_config.propertice";
	private static final String PROPERTIES_PATH = "/sdcard/ldshowshow/config/"
			+ PROPERTIES_FILE_NAME;

	/**
	 * Any exception while opening or reading returns null instead of a partly filled Properties.
	 */
	private static Properties loadProperties(String originPathString) {
		Properties prop = null;
		try {
			prop = new Properties();
			File path = new File(originPathString);
			FileInputStream is = new FileInputStream(path);
			try {
				prop.load(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			prop = null;
		}
		return prop;
	}

	@Override
	public final LinkedList<Account> load() {
		LinkedList<Account> account_arr = new LinkedList<Account>();
		String originPathString = PROPERTIES_PATH;
		File path = new File(originPathString);
		if (!path.exists() || path.isDirectory() || !path.canRead()) {
			return account_arr;
		}
		Properties prop = loadProperties(originPathString);
		if (prop == null) {
			return account_arr;
		}
		String username = prop.getProperty("uuid");
		String password = Crypto.process(prop.getProperty("user_password"),
				PROPERTIES_FILE_NAME);
		// create returns null if either value is null, and the list is then left empty.
		Account account = Account.create(username, password);
		if (account != null) {
			account_arr.add(account);
		}
		return account_arr;
	}

}
