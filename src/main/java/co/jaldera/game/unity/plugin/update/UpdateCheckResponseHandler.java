/*
 * Response handle that parses the update server's JSON, tells the owning action's listener whether
 * an update is needed, then dispatches the action's completion event.
 */
package co.jaldera.game.unity.plugin.update;

import co.jaldera.foundation.utils.extend.LDDeviceInfoHelper;
import co.jaldera.foundation.utils.net.LDResponseHandle;
import co.jaldera.game.unity.plugin.model.UpdateModel;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateCheckResponseHandler extends LDResponseHandle {
	private UpdateCheckAction owner;
	
	UpdateCheckResponseHandler(UpdateCheckAction owner) {
		super();
		this.owner = owner;
	}
	
	public final void onCallback(String content) {
		try {
			JSONObject json = new JSONObject(content);
			int code = json.getInt("code");
			// A code of 1 with a valid model compares version codes: server 12 against installed
			// 11 gives onNeedUpdate, and 11 or lower gives onNoUpdate. A code of -1 means no
			// update, and any other code is a failure.
			if (code == 1) {
				UpdateModel updateInfo = UpdateModel.create().parse(json);
				if (updateInfo.isModelValid()) {
					int nowVersionCode = LDDeviceInfoHelper.defaultHelper().getAppVersionCode();
					if (updateInfo.getVersionCode() > nowVersionCode) {
						owner.listener.onNeedUpdate(updateInfo);
					} else {
						owner.listener.onNoUpdate();
					}
				} else {
					onFail();
				}
			} else if (code == -1) {
				owner.listener.onNoUpdate();
			} else {
				owner.listener.onFail();
			}
			owner.dispatchOnExecuteCompleteEvent();
		} catch (JSONException e) {
			e.printStackTrace();
			onFail();
		}
	}
	public final void onFail() {
		owner.listener.onFail();
		owner.dispatchOnExecuteCompleteEvent();
	}
}
