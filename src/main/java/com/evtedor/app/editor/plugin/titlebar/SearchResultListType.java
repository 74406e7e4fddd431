/*
 * Captures the generic type List<SearchResultItem> as a Gson TypeToken; the title bar argument is
 * ignored.
 */
package com.evtedor.app.editor.plugin.titlebar;

import com.evtedor.app.editor.bean.SearchResultItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class SearchResultListType extends TypeToken<List<SearchResultItem>> {

    SearchResultListType(EditorTitleBar titleBar) {
        super();
    }
}
