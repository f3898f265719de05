/*
 * Base for data sets whose subclasses supply load and delegate wiring; release does nothing by
 * default.
 */
package co.jaldera.foundation.store.base;

/**
 * <p>Title: LDBaseStore.java</p>
 * 数据集：load 加载数据，结果交给代理；release 停止加载
 */
public abstract class LDBaseStore {

	protected LDBaseStore() {
	}

	public abstract LDBaseStore setDelegate(LDStoreDelegate delegate);

	public abstract void load();

	public void release() {
	}
}
