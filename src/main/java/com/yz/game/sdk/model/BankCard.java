/*
 * Builds a serializable bank-card model from a JSON object that holds the bank name under "bank"
 * and the card's last digits under "lastno". Any bank name that BankType.fromName cannot resolve
 * becomes BankType.Unknown. The bank code and name are read through the stored BankType, and the
 * card counts as valid only when the digits are non-empty and the bank was recognised.
 */
package com.yz.game.sdk.model;

import android.text.TextUtils;

import co.jaldera.foundation.protocol.LDJsonInitializer;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class BankCard implements LDJsonInitializer, Serializable {
    private static final long serialVersionUID = 1L;
    private String lastNo;
    private BankType bank = BankType.Unknown;

    public static BankCard fromJson(JSONObject jobj) throws JSONException {
        BankCard inst = new BankCard();
        // getString throws JSONException when "bank" is missing, so no card is built without it.
        BankType bankType = BankType.fromName(jobj.getString("bank"));
        if (bankType == null) {
            inst.bank = BankType.Unknown;
        } else {
            inst.bank = bankType;
        }
        inst.lastNo = jobj.getString("lastno");
        return inst;
    }

    private void setBank(BankType bank) {
        if (bank == null) {
            this.bank = BankType.Unknown;
        } else {
            this.bank = bank;
        }
    }

    private void setLastNo(String v) {
        this.lastNo = v;
    }

    public final int getBankCode() {
        return bank.getCode();
    }

    public final String getBankName() {
        return bank.getName();
    }

    public final String getLastNo() {
        return lastNo;
    }

    @Override
    public final Object initWithJsonMap(JSONObject jobj) throws JSONException {
        return fromJson(jobj);
    }

    @Override
    public final boolean isModelValid() {
        return !TextUtils.isEmpty(lastNo) && bank != BankType.Unknown;
    }

}
