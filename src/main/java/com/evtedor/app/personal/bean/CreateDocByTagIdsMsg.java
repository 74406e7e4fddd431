/*
 * Carries a document's id and name as a JSBody message, kept by @Keep.
 */
package com.evtedor.app.personal.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.JSBody;

@Keep
public class CreateDocByTagIdsMsg extends JSBody {
    public String docId;
    public String docName;
}
