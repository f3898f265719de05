/*
 * Reads the info object of a reply into a UserProfile and reports it to the request's callback
 * when valid, or reports failure otherwise. Either way, completion is signalled.
 */
package com.yz.game.sdk.action;

import com.yz.game.sdk.action.response.JsonResponseHandle;
import com.yz.game.sdk.model.UserProfile;

import org.json.JSONObject;

final class UserInfoResponse extends JsonResponseHandle {

	private UserInfoRequest owner;

	UserInfoResponse(UserInfoRequest owner) {
		this.owner = owner;
	}

	@Override
	protected final void onSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json).getJSONObject("info");
			UserProfile userProfile = UserProfile.fromJson(jsonObject);
			if (userProfile.isModelValid()) {
				owner.callback.onSuccessLoadUserInfo(userProfile);
			} else {
				owner.callback.onFailLoadUserInfo();
			}
			owner.dispatchOnExecuteCompleteEvent();
		} catch (Exception e) {
			e.printStackTrace();
			this.onFail();
		}
	}

	@Override
	protected final void onFailure(String failMsg) {
		owner.callback.onFailLoadUserInfo();
		owner.dispatchOnExecuteCompleteEvent();
	}
}
