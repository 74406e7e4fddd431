/*
 * Parameters that send a batch of change events, as one string, for a document.
 */
package com.evtedor.app.editor.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.NativeParam;

@Keep
public class SaveChangeEventsParam extends NativeParam {
    /**
     * Holds the whole batch as a single string rather than a list.
     */
    public String events;
    public String docId;
}
