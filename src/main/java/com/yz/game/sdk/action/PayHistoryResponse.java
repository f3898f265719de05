/*
 * Turns a pay history reply into trade records for the request's callback. Each element of the
 * result array is parsed, and only records that pass their validity check are kept, in array
 * order. When any survive, the page count is updated before the callback and completion event
 * fire.
 */
package com.yz.game.sdk.action;

import com.yz.game.sdk.action.response.JsonResponseHandle;
import com.yz.game.sdk.model.TradeRecord;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PayHistoryResponse extends JsonResponseHandle {

    private PayHistoryRequest owner;

    PayHistoryResponse(PayHistoryRequest owner) {
        this.owner = owner;
    }

    @Override
    protected final void onSuccess(String json) {
        try {
            List<TradeRecord> records = new LinkedList<TradeRecord>();
            JSONArray jsonArray = new JSONObject(json).getJSONArray("result");
            final int jsonArrayLength = jsonArray.length();
            for (int i = 0; i < jsonArrayLength; i++) {
                TradeRecord tradeRecord = TradeRecord.fromJson(jsonArray.getJSONObject(i));
                if (tradeRecord.isModelValid()) {
                    records.add(tradeRecord);
                }
            }
            // With no valid records, pageCount keeps its earlier value and the callback still gets
            // an empty list. The page number is read from raw element 0 whether or not that
            // element was kept.
            if (!records.isEmpty()) {
                owner.pageCount = records.get(0).parsePageNum(jsonArray.getJSONObject(0));
            }
            owner.callback.onSuccessLoadPayHistory(records);
            owner.dispatchOnExecuteCompleteEvent();
        } catch (JSONException e) {
            e.printStackTrace();
            this.onFail();
        }
    }

    @Override
    protected final void onFailure(String failMsg) {
        owner.callback.onFailLoadPayHistory();
        owner.dispatchOnExecuteCompleteEvent();
    }
}
