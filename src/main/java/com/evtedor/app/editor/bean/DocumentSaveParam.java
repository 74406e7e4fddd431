/*
 * Parameters for saving a document: the id, a definition, and a new and an open name.
 */
package com.evtedor.app.editor.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.NativeParam;

@Keep
public class DocumentSaveParam extends NativeParam {

    public String newName;
    public String docId;
    public String define;
    public String openName;
}
