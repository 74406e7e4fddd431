/*
 * Plain bean for list metadata: a master version number, a client id and an untyped modification
 * list, each read and written through its getter and setter. The list is stored by reference, so
 * changes the caller makes after setModification show through getModification.
 */
package com.evtedor.app.list.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LocalListMetaData {

    private long masterVersion;
    private String clientId;
    private List<Object> modification;

    public long getMasterVersion() {
        return masterVersion;
    }

    public void setMasterVersion(long masterVersion) {
        this.masterVersion = masterVersion;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public List<Object> getModification() {
        return modification;
    }

    public void setModification(List<Object> modification) {
        this.modification = modification;
    }
}
