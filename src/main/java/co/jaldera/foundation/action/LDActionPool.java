/*
 * Holds actions from the moment they start until they report completion, so release can cancel
 * whatever is still unfinished. The list is guarded by its own lock.
 */
package co.jaldera.foundation.action;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: LDActionPool.java</p>
 * 动作池：加入即执行，保存到动作完成；release 取消还在执行的动作
 */
public class LDActionPool {

	private final List<LDAction> actions = new ArrayList<LDAction>();

	private LDActionPool() {
	}

	public static LDActionPool allocPool() {
		return new LDActionPool();
	}

	public void addAction(LDAction action) {
		synchronized (actions) {
			actions.add(action);
		}
		// The pool is attached before execute, so a runCore that finishes synchronously can still
		// remove itself.
		action.setPool(this);
		action.execute();
	}

	void remove(LDAction action) {
		synchronized (actions) {
			actions.remove(action);
		}
	}

	public void release() {
		List<LDAction> running;
		synchronized (actions) {
			running = new ArrayList<LDAction>(actions);
			actions.clear();
		}
		for (LDAction action : running) {
			action.setPool(null);
			action.cancel();
		}
	}
}
