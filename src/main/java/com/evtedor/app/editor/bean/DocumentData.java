/*
 * Mutable holder for a document's id, version, definition string and keyboard-lock flag, with a
 * toString for logging.
 */
package com.evtedor.app.editor.bean;

import androidx.annotation.Keep;

@Keep
public class DocumentData {
    private String id;
    private long version;
    private String definition;
    /**
     * Starts false until setLockKeyboardSwitch is called.
     */
    private boolean lockKeyboardSwitch = false;

    public String getDefinition() {
        return definition;
    }

    public String getId() {
        return id;
    }

    public boolean getLockKeyboardSwitch() {
        return lockKeyboardSwitch;
    }

    public long getVersion() {
        return version;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLockKeyboardSwitch(boolean lockKeyboardSwitch) {
        this.lockKeyboardSwitch = lockKeyboardSwitch;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * Null string fields print as the text null, since StringBuilder appends that for a null
     * String. For example, a fresh instance prints id='null', definition='null', version=0 and
     * lockKeyboardSwitch=false. Long definitions are printed in full, so log lines can grow large.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DocumentData{");
        sb.append("id='").append(id).append('\'');
        sb.append(", definition='").append(definition).append('\'');
        sb.append(", version=").append(version);
        sb.append(", lockKeyboardSwitch=").append(lockKeyboardSwitch);
        sb.append('}');
        return sb.toString();
    }
}
