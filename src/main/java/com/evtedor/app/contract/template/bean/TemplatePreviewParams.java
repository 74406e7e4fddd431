package com.evtedor.app.contract.template.bean;

import androidx.annotation.Keep;

/**
 * Request of the template preview: the uuid of the template to show.
 */
@Keep
public class TemplatePreviewParams {

    /**
     * 模板UUID
     */
    private String uuid;

    /**
     * Returns null until setUuid runs; no default uuid is assigned.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
