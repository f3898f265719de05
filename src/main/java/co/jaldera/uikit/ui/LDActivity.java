/*
 * Base activity that gives subclasses a fixed creation order, an action pool, UI-thread posting,
 * HTTP calls tied to the activity, toasts and a hand-kept fragment stack. onCreate runs the before
 * hook, creates the Handler, then runs the after hook. release clears the Handler, cancels this
 * activity's requests when allowed and releases the pool; it is reached from both finish and
 * onDestroy. Fragment switching, back navigation and switchToHome all work on fragmentStack, whose
 * top is the visible fragment, and each change is committed as one FragmentTransaction.
 */
package co.jaldera.uikit.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import co.jaldera.foundation.action.LDAction;
import co.jaldera.foundation.action.LDActionPool;
import co.jaldera.foundation.utils.extend.LDRequestParams;
import co.jaldera.foundation.utils.extend.LDToastHelper;
import co.jaldera.foundation.utils.net.LDHttpClient;
import co.jaldera.foundation.utils.net.LDResponseHandle;
import co.jaldera.uikit.ui.base.LDFragmentSwitcherProtocol;
import co.jaldera.uikit.ui.base.LDHandlerProtocolmpl;
import co.jaldera.uikit.ui.base.LDUIControllerProtocol;

import java.util.Stack;

public abstract class LDActivity extends FragmentActivity implements LDUIControllerProtocol, LDFragmentSwitcherProtocol {

	/**
	 * Navigation history kept here instead of the FragmentManager back stack; the top is the
	 * current fragment, and it changes only alongside a committed transaction.
	 */
	protected Stack<LDFragment> fragmentStack = new Stack<LDFragment>();
	private LDActionPool actionPool;
	private Handler handler;

	/**
	 * The pool exists from construction, so execute works even before onCreate.
	 */
	public LDActivity() {
		this.actionPool = LDActionPool.allocPool();
	}

	/**
	 * Runs after super.onCreate but before the Handler exists, so uiPost here passes a null
	 * Handler on.
	 */
	protected void onBeforeOnCreate(Bundle savedInstanceState) {

	}

	protected void onAfterOnCreate(Bundle savedInstanceState) {
	}

	/**
	 * The default -1 makes switchToFragment do nothing; subclasses must return a positive
	 * container id.
	 */
	protected int getFragmentContainerId() {
		return -1;
	}

	/**
	 * 退出页面时是否取消本页面所发起的所有网络请求
	 * 
	 * @return true 默认取消网络请求
	 */
	protected boolean isCancelAllNetworkRequestWhenExitPage() {
		return true;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		onBeforeOnCreate(savedInstanceState);

		this.handler = new Handler();

		onAfterOnCreate(savedInstanceState);
	}

	/**
	 * finish and onDestroy both call release, so for a finished activity it normally runs twice,
	 * including actionPool.release.
	 */
	@Override
	public void finish() {
		super.finish();
		release();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		release();
	}

	@Override
	public void release() {
		handler = null;

		if (isCancelAllNetworkRequestWhenExitPage()) {
			LDHttpClient.cancelRelatedRequest(this);
		}
		actionPool.release();
	}

	/**
	 * Back is always consumed and routed to goBack, which pops a fragment or finishes; other keys
	 * keep the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			goBack();
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	public void execute(LDAction action) {
		// Null actions are dropped silently.
		if (action != null) {
			actionPool.addAction(action);
		}
	}

	@Override
	public final void uiPost(Runnable runnable) {
		LDHandlerProtocolmpl.post(handler, runnable);
	}

	@Override
	public final void uiPostDelayed(Runnable runnable, long delayedTimeInMills) {
		LDHandlerProtocolmpl.postDelayed(handler, runnable, delayedTimeInMills);
	}

	@Override
	public final void httpGet(String url) {
		// Requests pass this activity along, which lets release cancel them together when the page
		// exits.
		LDHttpClient.get(this, url, null, null);
	}

	@Override
	public final void httpGet(String url, LDRequestParams params) {
		LDHttpClient.get(this, url, params, null);
	}

	@Override
	public void httpGet(String url, LDRequestParams params, LDResponseHandle responseHandler) {
		LDHttpClient.get(this, url, params, responseHandler);
	}

	@Override
	public final void httpPost(String url, LDRequestParams params) {
		LDHttpClient.post(this, url, params, null);
	}

	@Override
	public final void httpPost(String url, LDRequestParams params, LDResponseHandle responseHandler) {
		LDHttpClient.post(this, url, params, responseHandler);
	}

	@Override
	public void showToast(String msg) {
		LDToastHelper.show(msg);
	}

	@Override
	public void showToast(int resId) {
		LDToastHelper.show(resId);
	}

	@Override
	public void switchToFragment(LDFragment fragment, boolean addToBackStack) {
		switchToFragment(fragment, addToBackStack, 0, 0);
	}

	@Override
	public void switchToFragment(LDFragment fragment, boolean addToBackStack, int enterAnim, int exitAnim) {
		if (fragment != null) {

			if (getFragmentContainerId() > 0) {
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

				ft.setCustomAnimations(enterAnim, exitAnim);
				// When stacking, the current fragment is told it is hidden but stays attached, and
				// the new one is added above it. Otherwise the current top is removed and
				// replaced, so no history grows; with an empty stack this just adds.
				if (addToBackStack && !fragmentStack.isEmpty()) {
					fragmentStack.peek().onInvisable();
					ft.add(getFragmentContainerId(), fragment);
				} else {

					if (!fragmentStack.isEmpty())
						ft.remove(fragmentStack.pop());

					ft.add(getFragmentContainerId(), fragment);
				}
				fragmentStack.push(fragment);

				ft.commit();
			}
		}
	}

	@Override
	public void goBack() {
		goBack(0, 0);
	}

	@Override
	public void goBack(int enterAnim, int exitAnim) {
		// With one fragment or none left, back finishes the activity with no exit animation.
		if (fragmentStack.size() > 1) {
			removeCurrentFragment(enterAnim, exitAnim);
		} else {
			finish();
			overridePendingTransition(0, 0);
		}
	}

	/**
	 * Pops every fragment above the bottom one of the stack; the bottom one is told it is visible
	 * again.
	 */
	public void switchToHome() {
		if (fragmentStack.size() > 1) {
			// All upper fragments go in one transaction without custom animations.
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			while (fragmentStack.size() > 1) {
				ft.remove(fragmentStack.pop());
			}
			ft.commit();
			fragmentStack.peek().onVisable();
		}
	}

	private void removeCurrentFragment(int enterAnim, int exitAnim) {
		if (!fragmentStack.isEmpty()) {

			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

			ft.setCustomAnimations(enterAnim, exitAnim);
			// The fragment beneath becomes the top and is told it is visible again; onInvisable
			// was called on it when the removed one was stacked.
			ft.remove(fragmentStack.pop());
			ft.commit();

			if (!fragmentStack.isEmpty()) {
				fragmentStack.peek().onVisable();
			}

		}
	}

}
