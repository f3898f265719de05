/*
 * Extracts a page number from a JSON object for paged lists; implementations may throw
 * JSONException.
 */
package com.yz.game.sdk.paging;

import org.json.JSONException;
import org.json.JSONObject;

public interface PageNumParser {
    int parsePageNum(JSONObject jobj) throws JSONException;
}
