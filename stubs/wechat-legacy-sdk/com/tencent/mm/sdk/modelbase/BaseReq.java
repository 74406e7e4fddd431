// Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk), which no registry serves: only the members the tree calls.
package com.tencent.mm.sdk.modelbase;

/** A request sent to WeChat. */
public abstract class BaseReq {
    public String transaction;
}
