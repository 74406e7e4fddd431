/*
 * Request body for copying a document to the community, carrying only the source document id.
 */
package com.evtedor.app.share.beans;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.NativeParam;

@Keep
public class SyncDoc2CommunityParam extends NativeParam {

    private String srcDocId;

    public SyncDoc2CommunityParam(String docId) {
        srcDocId = docId;
    }
}
