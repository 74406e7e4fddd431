/*
 * A one-method interface; revert() hands back a Single<Boolean> for the caller to subscribe to.
 */
package com.evtedor.app.contract.docmeta;

import io.reactivex.Single;

/**
 * 一次元数据操作的结果，可撤销
 */
public interface MetaOpResult {

    Single<Boolean> revert();
}
