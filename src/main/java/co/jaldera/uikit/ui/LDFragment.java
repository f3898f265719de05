/*
 * Ties fragment work to the lifetime of the view. A main-looper Handler exists only from
 * onViewCreated until release, and every action and HTTP request started here is tracked so that
 * release can stop it. uiPost and uiPostDelayed go through LDHandlerProtocolmpl, which drops tasks
 * while the handler is null.
 */
package co.jaldera.uikit.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionPool;
import co.jaldera.foundation.utils.extend.LDRequestHandle;
import co.jaldera.foundation.utils.extend.LDRequestParams;
import co.jaldera.foundation.utils.extend.LDToastHelper;
import co.jaldera.foundation.utils.net.LDHttpClient;
import co.jaldera.foundation.utils.net.LDResponseHandle;
import co.jaldera.uikit.ui.base.LDFragmentSwitcherProtocol;
import co.jaldera.uikit.ui.base.LDHandlerProtocolmpl;
import co.jaldera.uikit.ui.base.LDUIControllerProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * Base fragment. Subclasses build their view in onCreateView and hook in through
 * onBeforeViewCreated and onAfterViewCreated, which run once the view exists. When the view is
 * destroyed, release stops the actions and requests this fragment started, and later uiPost calls
 * are dropped.
 */
public class LDFragment extends Fragment implements LDUIControllerProtocol {

	/**
	 * Pool that holds the actions given to execute; it is released together with the fragment's
	 * view.
	 */
	private final LDActionPool actionPool = LDActionPool.allocPool();
	/**
	 * Handles of every request sent from here. It is guarded by its own lock, so adding a handle
	 * and cancelling the list never overlap.
	 */
	private final List<LDRequestHandle> requests = new ArrayList<LDRequestHandle>();
	/**
	 * volatile, so a null written by release is seen by threads that call uiPost; those calls then
	 * drop their tasks.
	 */
	private volatile Handler handler;

	public LDFragment() {
	}

	protected void onBeforeViewCreated(View rootView, Bundle savedInstanceState) {
	}

	protected void onAfterViewCreated(View rootView, Bundle savedInstanceState) {
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onBeforeViewCreated(view, savedInstanceState);
		// Created between the two hooks: uiPost calls made from onBeforeViewCreated are dropped
		// while the handler is still null, and those made from onAfterViewCreated are delivered.
		handler = new Handler(Looper.getMainLooper());
		onAfterViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		// A null handler means release already ran or no view was built, so release doesn't run
		// twice.
		if (handler != null) {
			release();
		}
		super.onDestroyView();
	}

	@Override
	public void release() {
		handler = null;
		actionPool.release();
		synchronized (requests) {
			for (LDRequestHandle request : requests) {
				// Cancels every request still tracked, then empties the list. Handles stay in the
				// list until this point, even for requests that have already finished.
				request.cancel();
			}
			requests.clear();
		}
	}

	/** 在栈中重新露出时调用 */
	public void onVisable() {
	}

	/** 在栈中被新的 Fragment 盖住时调用 */
	public void onInvisable() {
	}

	public void goBack() {
		goBack(0, 0);
	}

	public void goBack(int enterAnim, int exitAnim) {
		// Does nothing unless the host activity implements LDFragmentSwitcherProtocol.
		if (getActivity() instanceof LDFragmentSwitcherProtocol) {
			((LDFragmentSwitcherProtocol) getActivity()).goBack(enterAnim, exitAnim);
		}
	}

	@Override
	public void execute(LDAction action) {
		// Null actions are ignored.
		if (action != null) {
			actionPool.addAction(action);
		}
	}

	@Override
	public void uiPost(Runnable runnable) {
		LDHandlerProtocolmpl.post(handler, runnable);
	}

	@Override
	public void uiPostDelayed(Runnable runnable, long delayedTimeInMills) {
		LDHandlerProtocolmpl.postDelayed(handler, runnable, delayedTimeInMills);
	}

	private void keep(LDRequestHandle request) {
		synchronized (requests) {
			requests.add(request);
		}
	}

	@Override
	public void httpGet(String url) {
		httpGet(url, null, null);
	}

	@Override
	public void httpGet(String url, LDRequestParams params) {
		httpGet(url, params, null);
	}

	@Override
	public void httpGet(String url, LDRequestParams params, LDResponseHandle responseHandler) {
		keep(LDHttpClient.get(url, params, responseHandler));
	}

	@Override
	public void httpPost(String url, LDRequestParams params) {
		httpPost(url, params, null);
	}

	@Override
	public void httpPost(String url, LDRequestParams params, LDResponseHandle responseHandler) {
		keep(LDHttpClient.post(url, params, responseHandler));
	}

	@Override
	public void showToast(String msg) {
		LDToastHelper.show(msg);
	}

	@Override
	public void showToast(int resId) {
		LDToastHelper.show(resId);
	}
}
