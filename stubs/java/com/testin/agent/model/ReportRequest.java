/*
 * Stand-in for the Testin crash SDK's report item (the SDK is not served by any registry): a type
 * and its data, sent as one element of the JSON array that goes to the crash server.
 */
package com.testin.agent.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportRequest {

	private String type;
	private JSONObject data;

	public void setType(String type) {
		this.type = type;
	}

	public void setData(JSONObject data) {
		this.data = data;
	}

	public JSONObject toJson() {
		try {
			return new JSONObject().putOpt("type", type).putOpt("data", data);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
