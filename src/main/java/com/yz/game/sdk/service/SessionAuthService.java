/*
 * Lazily created singleton that verifies the stored session. doSessionAuth queues a verify request
 * for the current session's uuid in an action pool, and the request's listener stores the renewed
 * session on success; with no session nothing is sent. startSessionAuth starts a separate task,
 * and cancelSessionAuth cancels the alarm for that task's broadcast action.
 */
package com.yz.game.sdk.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import co.jaldera.foundation.action.LDActionPool;
import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.action.SessionVerifyRequest;
import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.model.Session;

/**
 * @see SessionVerifyRequest
 */
public class SessionAuthService {

	private static SessionAuthService instance;

	public static SessionAuthService alloc() {
		if (SessionAuthService.instance == null)
			SessionAuthService.instance = new SessionAuthService();
		return SessionAuthService.instance;
	}

	private SessionAuthService() {
	}

	private final LDActionPool actionPool = LDActionPool.allocPool();

	public void startSessionAuth() {
		new SessionAuthTask().start();
	}

	public void cancelSessionAuth() {
		Context context = LDContextHelper.getContext();
		// AlarmManager.cancel only finds a pending alarm whose PendingIntent matches this one, so
		// the action and request code 0 have to agree with how the alarm was set.
		PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, new Intent(SessionAuthTask.ACTION), 0);
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(broadcast);
	}

	public void doSessionAuth() {
		Session curSession = SessionManager.getInstance().getSession();
		if (curSession != null) {
			String uuid = curSession.getUuid();
			actionPool.addAction(
					SessionVerifyRequest.create(uuid)
					.withListener(new SessionAuthListener(this)));
		}
	}
}
