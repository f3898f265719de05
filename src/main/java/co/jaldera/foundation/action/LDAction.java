/*
 * Runs a subclass's runCore either on the caller's thread or on a new thread named after the
 * concrete class, and reports completion once to the owning pool. The completed flag and the pool
 * are read together under the action's lock, and the pool removal happens after that lock is
 * released.
 */
package co.jaldera.foundation.action;

/**
 * <p>Title: LDAction.java</p>
 * 一个可执行的动作：execute 在调用线程执行，executeAysnc 在后台线程执行。
 * 动作完成时调用 dispatchOnExecuteCompleteEvent，重复调用只生效一次。
 */
public abstract class LDAction {

	private LDActionPool pool;
	private boolean completed;

	protected LDAction() {
	}

	protected abstract void runCore();

	public abstract LDAction setDelegate(LDActionDelegate delegate);

	public void execute() {
		runCore();
	}

	public void executeAysnc() {
		new Thread(new Runnable() {
			public void run() {
				runCore();
			}
		}, getClass().getSimpleName()).start();
	}

	/** 通知动作已完成，所在的池随即放开它 */
	public void dispatchOnExecuteCompleteEvent() {
		LDActionPool owner;
		synchronized (this) {
			if (completed) {
				return;
			}
			completed = true;
			owner = pool;
		}
		if (owner != null) {
			owner.remove(this);
		}
	}

	/** 取消动作，子类在此停止还在进行的工作 */
	public void cancel() {
	}

	synchronized void setPool(LDActionPool pool) {
		this.pool = pool;
	}
}
