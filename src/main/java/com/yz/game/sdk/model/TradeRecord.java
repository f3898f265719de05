/*
 * Turns one JSON trade entry into a record of creation time, amount and display message, and reads
 * a page number from JSON through PageNumParser. The message depends on the integer status. A
 * status of 2 gives the fixed success text. Any other status gives the URL-decoded "errorMsg" when
 * that key exists, and a fixed failure text otherwise. isModelValid therefore rejects a record
 * only when an empty errorMsg left the message empty.
 */
package com.yz.game.sdk.model;

import android.text.TextUtils;

import co.jaldera.foundation.protocol.LDJsonInitializer;

import com.yz.game.sdk.paging.PageNumParser;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class TradeRecord implements LDJsonInitializer, PageNumParser {
    private String createTime;
    private String amount;
    private String message;

    public static TradeRecord fromJson(JSONObject jobj) throws JSONException {
        TradeRecord inst = new TradeRecord();
        inst.amount = jobj.getString("amount");
        inst.createTime = jobj.getString("createtime");
        String message;
        if (jobj.getInt("status") == 2) {
            message = "交易成功";
        } else {
            if (jobj.has("errorMsg")) {
                // The one-argument URLDecoder.decode uses the platform default charset and turns
                // '+' into a space.
                message = URLDecoder.decode(jobj.getString("errorMsg"));
            } else {
                message = "交易失败";
            }
        }
        inst.message = message;
        return inst;
    }

    private void setCreateTime(String time) {
        this.createTime = time;
    }

    private void setAmount(String amount) {
        this.amount = amount;
    }

    private void setMessage(String msg) {
        this.message = msg;
    }

    public final String getCreateTime() {
        return createTime;
    }

    @Override
    public final int parsePageNum(JSONObject jobj) throws JSONException {
        return jobj.getInt("pagenum");
    }

    public final String getAmount() {
        return amount;
    }

    public final String getMessage() {
        return message;
    }

    @Override
    public final Object initWithJsonMap(JSONObject jobj) throws JSONException {
        return fromJson(jobj);
    }

    @Override
    public final boolean isModelValid() {
        return !TextUtils.isEmpty(message);
    }

}
