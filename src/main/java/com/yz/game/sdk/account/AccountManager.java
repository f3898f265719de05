/*
 * Holds the in-memory list of saved accounts, loaded from AccountStorage when the eager singleton
 * is built. After each change, the whole list is written back through storage. Callers update
 * records by name. Because storage.save sorts and trims the list it receives, the live list is
 * reordered newest first and capped at six entries after every save.
 */
package com.yz.game.sdk.account;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

/**
 * 账户记录管理器
 *
 */
public final class AccountManager {

    private static AccountManager instance = new AccountManager();

    private final AccountStorage storage;
    private LinkedList<Account> accounts;

    private AccountManager() {
        this.storage = AccountStorage.getInstance();
        this.accounts = new LinkedList<Account>();
        this.reload();
    }

    public static AccountManager getInstance() {
        return instance;
    }

    /**
     * Writes to storage only when a matching name is found.
     */
    private void touchAccount(String name) {
        for (Account account : accounts) {
            if (account.getName().equals(name)) {
                account.lastUsedTime = System.currentTimeMillis();
                storage.save(accounts);
                break;
            }
        }
    }

    private String serializeAccounts() {
        JSONArray array = Account.toJsonArray(accounts);
        return array != null ? Crypto.process(array.toString()) : null;
    }

    /**
     * Replaces the list object entirely, so copies already handed out by getAccounts do not see
     * the reload.
     */
    private void reload() {
        this.accounts = storage.load();
        try {
            Collections.sort(this.accounts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * contains and indexOf use Account.equals. An account with a known name therefore updates the
     * stored record's time and password and makes it visible again, instead of adding a duplicate.
     */
    public final void addAccount(Account account) {
        if (!accounts.contains(account)) {
            this.accounts.add(account);
        } else {
            int index = this.accounts.indexOf(account);
            this.accounts.get(index).lastUsedTime = System.currentTimeMillis();
            this.accounts.get(index).password = account.getPassword();
            this.accounts.get(index).isVisable = true;
        }
        storage.save(this.accounts);
    }

    /**
     * 保存账号密码<br>
     * <p/>
     * 如果已经存在，则更新<br>
     * 否则添加新项目<br>
     *
     * @param name     账户名
     * @param password 密码
     */
    public final void saveCredentials(String name, String password) {
        boolean isSaved = false;
        for (Account account : accounts) {
            if (account.getName().equals(name)) {
                account.lastUsedTime = System.currentTimeMillis();
                account.password = password;
                storage.save(accounts);
                isSaved = true;
                break;
            }
        }
        // New names are appended at the end; the save that follows sorts and trims them together
        // with the rest.
        if (!isSaved) {
            Account account = Account.create(name, password);
            account.lastUsedTime = System.currentTimeMillis();
            accounts.add(account);
            storage.save(accounts);
        }
    }

    /**
     * Sets visibility to flag rather than flipping it blindly. The use time is refreshed only when
     * the account ends up visible, and the list is saved even when no name matches.
     */
    public final boolean toggleVisible(String name, boolean flag) {
        boolean isFound = false;
        for (Account account : accounts) {
            if (account.getName().equals(name)) {
                if (account.getVisible() != flag) {
                    account.toggleVisible();
                }
                if (account.getVisible()) {
                    account.lastUsedTime = System.currentTimeMillis();
                }
                isFound = true;
                break;
            }
        }
        storage.save(accounts);
        return isFound;
    }

    public final AccountManager refresh() {
        this.reload();
        return instance;
    }


    public final List<Account> getAccounts() {
        if (accounts == null || accounts.size() <= 0) {
            return new LinkedList<Account>();
        } else {
            // Returns a shallow copy: callers may reorder the returned list freely, but its
            // Account objects are the same ones this manager mutates.
            return (LinkedList<Account>) accounts.clone();
        }
    }

    /**
     * Scans the whole list instead of taking the head, because hidden records may be newer. Ties
     * keep the earlier record, and null is returned when no account is visible.
     */
    public final Account getLatestAccount() {
        Account result = null;
        long time = 0;
        for (Account account : accounts) {
            if (account.getVisible() && (result == null || time < account.lastUsedTime)) {
                result = account;
                time = account.lastUsedTime;
            }
        }
        return result;
    }
}
