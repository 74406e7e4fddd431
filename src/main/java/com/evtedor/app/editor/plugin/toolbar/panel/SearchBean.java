/*
 * Holds one search result from the sdk: document id, name, type and a list of integer lists for
 * highlights, with a toString that prints every field.
 */
package com.evtedor.app.editor.plugin.toolbar.panel;

import java.util.List;

/**
 * 查找功能的sdk结果的Bean
 *
 */

public class SearchBean {
    public List<List<Integer>> highlights;
    public String docId;
    public String name;
    public String type;

    @Override
    public String toString() {
        return "SearchBean{" +
                "highlights=" + highlights +
                ", docId='" + docId + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
