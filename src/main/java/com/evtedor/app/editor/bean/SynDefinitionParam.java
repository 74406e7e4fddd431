/*
 * Parameters that ask for a document definition sync, with syncType preset to 1.
 */
package com.evtedor.app.editor.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.NativeParam;

@Keep
public class SynDefinitionParam extends NativeParam {

    public String docId;
    public int    syncType = 1;
}
