/*
 * Stand-in for WeChat's request base class (com.tencent.mm.sdk.modelbase.BaseReq); the WeChat SDK
 * that registries serve has other package names. It holds nothing the SDK reads.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * Lacks the real class's transaction field and abstract getType.
 */
public abstract class BaseReq {
}
