package co.jaldera.foundation.action;

/**
 * <p>Title: LDActionDelegate.java</p>
 * 动作的代理（标记接口），各动作用自己的子接口
 */
public interface LDActionDelegate {
}
