/*
 * Represents one saved login (name, password, last-use time and a visibility flag) and converts
 * lists of them to and from the JSON layout kept on disk. parseAccounts and toJsonObject are the
 * read and write halves used by storage. Both pass each name and password through Crypto.process
 * and use the short keys n, p, t and v inside an "accounts" array. Identity is the name alone, so
 * list lookups such as contains and indexOf match by name. The natural ordering puts the most
 * recently used record first. AccountManager changes password, lastUsedTime and isVisable directly
 * through their package-private fields.
 */
package com.yz.game.sdk.account;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Account implements Comparable<Object> {

    /**
     * Public records start visible. formattedTime is fixed here from lastUsedTime in the device's
     * default time zone, and it is not recomputed when lastUsedTime is later changed.
     */
    public Account(String name, String password, long lastUsedTime) {
        this.name = name;
        this.password = password;
        this.lastUsedTime = lastUsedTime;
        this.isVisable = true;
        Date date = new Date(lastUsedTime);
        String strTimeFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(strTimeFormat);
        this.formattedTime = sdf.format(date);
    }

    /**
     * Returns null when either argument is null; otherwise the record is stamped with the current
     * time.
     */
    public static Account create(String name, String password) {
        return (name != null && password != null) ? new Account(name, password, System.currentTimeMillis())
                : null;
    }

    private Account(String name, String password, long lastUsedTime, boolean isVisable) {
        this.name = name;
        this.password = password;
        this.lastUsedTime = lastUsedTime;
        this.isVisable = isVisable;
        Date date = new Date(lastUsedTime);
        String strTimeFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(strTimeFormat);
        this.formattedTime = sdf.format(date);
    }

    /**
     * Applies the same null rule as create, but runs both strings through Crypto.process and keeps
     * the given time and visibility.
     */
    private static Account createDecrypted(String name, String password, long lastUsedTime, boolean isVisable) {
        if (name == null || password == null) {
            return null;
        }
        String myName = Crypto.process(name);
        String myPassword = Crypto.process(password);
        return new Account(myName, myPassword, lastUsedTime, isVisable);
    }

    /**
     * A missing or mistyped key throws inside the try, and the method then returns null. One bad
     * entry is therefore skipped rather than failing the whole parse.
     */
    private static Account fromJson(final JSONObject obj) {

        Account account = null;
        try {
            String name = obj.getString("n");
            String password = obj.getString("p");
            long lastUsedTime = obj.getLong("t");
            boolean isVisable = obj.getBoolean("v");

            if (name != null && password != null) {
                String myName = Crypto.process(name);
                String myPassword = Crypto.process(password);
                account = new Account(myName, myPassword, lastUsedTime, isVisable);
            } else {
                account = null;
            }
        } catch (JSONException e) {
        }
        return account;
    }

    private static String formatTime(long time) {
        Date date = new Date(time);
        String strTimeFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(strTimeFormat);
        return sdf.format(date);
    }

    /**
     * Never returns null: null input yields an empty list. Entries whose name or password is blank
     * once spaces are removed are dropped by isValid.
     */
    static LinkedList<Account> parseAccounts(String jsonString) {
        LinkedList<Account> accounts = new LinkedList<Account>();
        if (jsonString == null) {
            return accounts;
        }
        try {
            JSONObject container = null;
            JSONArray myArray = null;
            container = new JSONObject(jsonString);
            myArray = container.getJSONArray("accounts");
            int length = myArray.length();
            for (int i = 0; i < length; i++) {
                // getJSONObject throws when an element is not an object, and that lands in the
                // outer catch rather than in fromJson's.
                final JSONObject obj = myArray.getJSONObject(i);
                Account account = fromJson(obj);
                if (account != null && account.isValid()) {
                    accounts.add(account);
                }
            }
        } catch (JSONException e) {
            // Any structural error discards everything parsed so far, so the result is either the
            // full valid set or empty.
            accounts.clear();
        }
        return accounts;
    }

    /**
     * Unlike toJsonObject, this layout omits the password and writes names as they are. Null or
     * empty input returns null rather than an empty array.
     */
    public static JSONArray toJsonArray(List<Account> accounts) {
        if (accounts == null || accounts.size() == 0) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (Account account : accounts) {
            if (account.isValid()) {
                Map<String, Object> kv = new HashMap<String, Object>(2);
                kv.put("n", account.name);
                kv.put("t", account.lastUsedTime);
                // Visibility is written here as the number 1 or 0, whereas toJsonObject writes a
                // boolean.
                kv.put("v", account.isVisable ? 1 : 0);
                JSONObject simpleJson = new JSONObject(kv);
                if (simpleJson != null) {
                    array.put(simpleJson);
                }
            }
        }
        return array;
    }


    public final String getName() {
        return name;
    }

    public final String getPassword() {
        return password;
    }

    public final String getFormattedTime() {
        return formattedTime;
    }

    @Override
    public final int compareTo(Object account) {

        return compareByTime((Account) account);
    }

    /**
     * Newer records come first. Comparing this record (time 100) with one at time 200 gives
     * signum(200 - 100) = 1, so this record sorts after the newer one.
     */
    private int compareByTime(Account account) {
        return Long.signum(account.lastUsedTime - this.lastUsedTime);
    }

    /**
     * 帐号记录转 Json 对象，列表按时间排序（新的在前），只保留最新六项
     *
     * @param accounts 帐号记录
     * @return json object, or null
     */
    static JSONObject toJsonObject(List<Account> accounts) {
        // Sorts and trims the list passed in, so the caller's own list ends up ordered newest
        // first and holding at most six entries.
        if (accounts == null || accounts.size() == 0) {
            return null;
        }
        JSONArray array = new JSONArray();
        final int MAX_NUM = 5;
        Collections.sort(accounts);
        for (int i = 0; i < accounts.size(); ++i) {
            // The loop walks from the tail. Positions above MAX_NUM are removed, and i is stepped
            // back so the next pass reads the new tail. With eight accounts, positions 7 and 6 are
            // removed while i stays 0, and position 5 is the first one written. The array
            // therefore runs from the sixth newest down to the newest.
            int pos = accounts.size() - 1 - i;
            Account account = accounts.get(pos);
            if (pos > MAX_NUM) {
                accounts.remove(pos);
                --i;
                continue;
            }
            // Invalid records stay in the trimmed list but are left out of the array.
            if (account.isValid()) {
                Map<String, Object> kv = new HashMap<String, Object>(4);
                kv.put("n", Crypto.process(account.name));
                kv.put("p", Crypto.process(account.password));
                kv.put("t", account.lastUsedTime);
                kv.put("v", account.isVisable);
                array.put(new JSONObject(kv));
            }
        }

        JSONObject container = null;
        try {
            container = new JSONObject();
            container.put("accounts", array);
        } catch (JSONException e) {
            container = null;
        }
        return container;
    }

    /**
     * Package-private so that AccountManager can force it back to true when an existing account is
     * added again.
     */
    boolean isVisable = false;

    public final boolean getVisible() {
        return this.isVisable;
    }


    final void toggleVisible() {
        this.isVisable = !this.isVisable;
    }

    /**
     * Only spaces are stripped before the length check, so a name of "   " counts as empty while
     * one made of tabs does not.
     */
    private boolean isValid() {
        return name != null && name.replaceAll(" ", "").length() > 0 && password != null
                && password.replaceAll(" ", "").length() > 0;
    }


    /**
     * Final because equals and hashCode depend on it.
     */
    final String name;
    String password;
    /**
     * 最近使用的时间<br>
     */
    long lastUsedTime;
    private String formattedTime;


    /**
     * Builds one entry in the same encoded layout that toJsonObject writes and fromJson reads.
     */
    private JSONObject toEncryptedJson() {
        Map<String, Object> kv = new HashMap<String, Object>(4);
        kv.put("n", Crypto.process(name));
        kv.put("p", Crypto.process(password));
        kv.put("t", lastUsedTime);
        kv.put("v", this.isVisable);
        return new JSONObject(kv);
    }

    private JSONObject toSimpleJson() {
        Map<String, Object> kv = new HashMap<String, Object>(2);
        kv.put("n", name);
        kv.put("t", lastUsedTime);
        kv.put("v", this.isVisable ? 1 : 0);
        return new JSONObject(kv);
    }

    @SuppressWarnings("unused")
    private JSONObject toPlainJson() {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("n", name);
            object.put("p", password);
            object.put("t", lastUsedTime);
        } catch (JSONException e) {
            object = null;
        }
        return object;
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("Account [name=");
        builder.append(name);
        builder.append(", pass=");
        builder.append(password);
        builder.append(", lastUsedTime=");
        builder.append(lastUsedTime);
        builder.append(", formatLastUsedTime=");
        builder.append(formattedTime);
        builder.append(", isVisable=");
        builder.append(this.isVisable);
        builder.append("]");
        return builder.toString();
    }

    /**
     * Only names are compared, so two records with different passwords, times or visibility are
     * equal.
     */
    @Override
    public final boolean equals(Object o) {
        return o instanceof Account && this.name.equals(((Account) o).name);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

}
