/*
 * Request body naming the document whose community share status is queried; it carries only
 * documentId.
 */
package com.evtedor.app.share.beans;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.NativeParam;

@Keep
public class ShareCommunityStatusParam extends NativeParam {

    private String documentId;

    public ShareCommunityStatusParam(String docId) {
        this.documentId = docId;
    }
}
