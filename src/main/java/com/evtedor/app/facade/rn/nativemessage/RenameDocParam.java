/*
 * A NativeParam that names a document by id, gives its type (limited to the RNMessageApi.DocType
 * values) and carries a document name.
 */
package com.evtedor.app.facade.rn.nativemessage;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.NativeParam;
import com.evtedor.app.contract.rnbridge.RNMessageApi;

@Keep
public class RenameDocParam extends NativeParam {
    public String id;
    @RNMessageApi.DocType
    public String docType;
    public String docName;

    public RenameDocParam(String id, @RNMessageApi.DocType String docType, String docName) {
        this.id = id;
        this.docType = docType;
        this.docName = docName;
    }

}
