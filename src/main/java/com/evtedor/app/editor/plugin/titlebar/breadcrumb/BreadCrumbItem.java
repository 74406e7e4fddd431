package com.evtedor.app.editor.plugin.titlebar.breadcrumb;

import androidx.annotation.Keep;

/**
 * One level of the drilled path, as the page sends it in node-drilled's dir list; the home root
 * and the "..." item have no id. maxWidth is the measured width the breadcrumb lays it out in.
 */
@Keep
public class BreadCrumbItem {

    private String id;

    private String text;

    /**
     * transient keeps it out of the serialized form, so an item read from the page holds 0 until
     * it is measured.
     */
    private transient int maxWidth;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    public String toString() {
        // Leaves out maxWidth and shows only the two fields the page sends.
        return "BreadCrumbItem{id='" + id + "', text='" + text + "'}";
    }
}
