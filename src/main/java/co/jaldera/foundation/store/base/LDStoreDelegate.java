package co.jaldera.foundation.store.base;

/**
 * <p>Title: LDStoreDelegate.java</p>
 * 数据集的代理（标记接口），各数据集用自己的子接口
 */
public interface LDStoreDelegate {
}
