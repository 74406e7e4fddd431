/*
 * Two timeouts in milliseconds, for opening a document and loading the web layer, with defaults of
 * 30000 and 10000.
 */
package com.evtedor.app.editor.bean;

import androidx.annotation.Keep;

@Keep
public class OpenDocCloudConfigBean {
    /**
     * 30000 ms is 30 seconds.
     */
    private int openDocTimeoutMs = 30000;

    /**
     * 10000 ms is 10 seconds.
     */
    private int loadWebTimeoutMs = 10000;

    public int getLoadWebTimeoutMs() {
        return loadWebTimeoutMs;
    }

    public int getOpenDocTimeoutMs() {
        return openDocTimeoutMs;
    }

    /**
     * Takes any int, zero or negative included.
     */
    public void setLoadWebTimeoutMs(int loadWebTimeoutMs) {
        this.loadWebTimeoutMs = loadWebTimeoutMs;
    }

    public void setOpenDocTimeoutMs(int openDocTimeoutMs) {
        this.openDocTimeoutMs = openDocTimeoutMs;
    }
}
