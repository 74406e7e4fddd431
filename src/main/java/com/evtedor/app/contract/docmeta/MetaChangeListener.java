/*
 * A single-method callback, so a lambda can stand for it wherever one is passed.
 */
package com.evtedor.app.contract.docmeta;

/**
 * 元数据有变化
 */
public interface MetaChangeListener {

    void onChanged();
}
