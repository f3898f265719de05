/*
 * Persists the account list as one encoded JSON file in the app's private files directory and
 * reads it back. An older file on shared storage is read only when the private one cannot be
 * loaded. After reading its own files, load merges in accounts from every source registered in
 * SourceRegistry, so the result may include entries that were never saved here.
 */
package com.yz.game.sdk.account;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.foundation.utils.extend.LDFileHelper;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 账户存储站<br>
 *
 */
public final class AccountStorage implements AccountSource {

    private AccountStorage() {

    }


    public static AccountStorage getInstance() {
        if (instance == null) {
            instance = new AccountStorage();
        }
        return instance;
    }

    private static LinkedList<Account> parseAccounts(String jsonString) {
        return Account.parseAccounts(jsonString);
    }

    private static JSONObject toJson(List<Account> accounts) {
        return Account.toJsonObject(accounts);
    }

    private static final String SD_CONFIG_PATH = "/sdcard/ldshowshow/config/" + ".info";

    private static String getInternalConfigPath() {
        return LDContextHelper.getContext().getFilesDir().getAbsolutePath() + "/" + ".info";
    }

    /**
     * Returns false without writing for a null or empty list. Otherwise Account.toJsonObject sorts
     * the list newest first and cuts it to six before encoding, and that change applies to the
     * caller's list.
     */
    final boolean save(List<Account> accounts) {
        boolean isSuccessful = true;
        if (accounts == null || accounts.size() == 0) {
            isSuccessful = false;
        } else {
            String json = toJson(accounts).toString();
            String text = Crypto.process(json);
            // 密码只存进应用私有目录；共享卡上的旧文件只读不写
            boolean internalSave = LDFileHelper.saveContentToLocalSystem(text, getInternalConfigPath(), true);
            if (text == null || !internalSave) {
                isSuccessful = false;
            }
        }
        return isSuccessful;
    }

    @Override
    public final LinkedList<Account> load() {
        LinkedList<Account> accounts = new LinkedList<Account>();
        // A null result means the private file was not read; only in that case is the
        // shared-storage path tried.
        String text = LDFileHelper.loadContentFromLocalSystem(getInternalConfigPath());
        if (text != null) {
            accounts.addAll(parseAccounts(Crypto.process(text)));
        } else {
            String sdText = LDFileHelper.loadContentFromLocalSystem(SD_CONFIG_PATH);
            if (sdText != null) {
                accounts.addAll(parseAccounts(Crypto.process(sdText)));
            }
        }
        // Registry sources are consulted on every load. Their accounts are added only when no
        // record with the same name is already present, so entries from the files take priority.
        SourceRegistry.init();
        List<AccountSource> sources = SourceRegistry.getSources();
        for (AccountSource accountSource : sources) {
            LinkedList<Account> companyAccounts = accountSource.load();
            for (Account account : companyAccounts) {
                if (!accounts.contains(account)) {
                    accounts.add(account);
                }
            }
        }
        return accounts;
    }

    private static AccountStorage instance = null;
}
