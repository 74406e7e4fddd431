/*
 * Request fields for an at-list query, with option preset to 3 and the other fields left at their
 * defaults.
 */
package com.evtedor.app.editor.bean;

import androidx.annotation.Keep;

@Keep
public class AtListParam {

    public long   option   = 3;
    public String keywords;
    public long   userId;
    public String docId;
}
