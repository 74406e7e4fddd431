/*
 * Parameters that save a document's keyboard-lock setting.
 */
package com.evtedor.app.editor.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.NativeParam;

@Keep
public class SaveDocLockKeyboardParam extends NativeParam {
    public String docId;
    /**
     * False unless set, so a sender must set it to ask for a lock.
     */
    public boolean lockKeyboardSwitch;
}
