/*
 * Plain data holder for one At search result, with its document id, name, type, highlight lists
 * and the raw response datum.
 */
package com.evtedor.app.editor.plugin.toolbar.panel;

import com.evtedor.app.editor.bean.AtListResponse;

import java.util.List;

/**
 * 搜索@ 列表
 *
 */
public class AtSearchBean {

    public List<List<Integer>> highlights;
    public String              docId;
    public String              name;
    public String              type;

    public AtListResponse.Datum datum;

    @Override
    public String toString() {
        // The datum is left out of the string form.
        return "SearchBean{" + "highlights=" + this.highlights + ", docId='" + this.docId + '\'' + ", name='"
               + this.name + '\'' + ", type='" + this.type + '\'' + '}';
    }
}
