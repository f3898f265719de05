/*
 * Shared between the caller and the request thread. The volatile flags make a cancel from any
 * thread visible to the callback check, and cancel also interrupts the task of an attached Future.
 */
package co.jaldera.foundation.utils.extend;

import java.util.concurrent.Future;

/**
 * <p>Title: LDRequestHandle.java</p>
 * 一个已发出的请求，可以取消；取消后不再有回调
 */
public class LDRequestHandle {

	private volatile boolean cancelled;
	private volatile boolean finished;
	private Future<?> future;

	public void setFuture(Future<?> future) {
		this.future = future;
	}

	public void cancel() {
		cancelled = true;
		if (future != null) {
			future.cancel(true);
		}
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished() {
		finished = true;
	}
}
