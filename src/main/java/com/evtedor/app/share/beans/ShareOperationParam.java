/*
 * Native-bridge parameter carrying only the id of the document that a share operation targets.
 */
package com.evtedor.app.share.beans;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.NativeParam;

/**
 * 分享操作
 */
@Keep
public class ShareOperationParam extends NativeParam {

    private String docId;

    public ShareOperationParam(String id) {
        this.docId = id;
    }
}
