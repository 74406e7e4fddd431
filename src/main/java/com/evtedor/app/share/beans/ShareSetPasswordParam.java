/*
 * Native-bridge parameter pairing a document id with the new share password; both are stored as
 * given, without checks.
 */
package com.evtedor.app.share.beans;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.NativeParam;

/**
 * 设置分享密码
 */
@Keep
public class ShareSetPasswordParam extends NativeParam{

    private String docId;
    private String password;

    public ShareSetPasswordParam(String docId, String password) {
        this.docId = docId;
        this.password = password;
    }
}
