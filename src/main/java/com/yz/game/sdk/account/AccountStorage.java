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

    final boolean save(List<Account> accounts) {
        boolean isSuccessful = true;
        if (accounts == null || accounts.size() == 0) {
            isSuccessful = false;
        } else {
            String json = toJson(accounts).toString();
            String text = Crypto.process(json);
            boolean success = LDFileHelper.saveContentToLocalSystem(text, SD_CONFIG_PATH, true);
            boolean internalSave = LDFileHelper.saveContentToLocalSystem(text, getInternalConfigPath(), true);
            if (text == null || (!success && !internalSave)) {
                isSuccessful = false;
            }
        }
        return isSuccessful;
    }

    @Override
    public final LinkedList<Account> load() {
        LinkedList<Account> accounts = new LinkedList<Account>();
        String text = LDFileHelper.loadContentFromLocalSystem(SD_CONFIG_PATH);
        if (text != null) {
            accounts.addAll(parseAccounts(Crypto.process(text)));
        } else {
            String internalText = LDFileHelper.loadContentFromLocalSystem(getInternalConfigPath());
            if (internalText != null) {
                accounts.addAll(parseAccounts(Crypto.process(internalText)));
            }
        }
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
