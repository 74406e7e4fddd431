/*
 * Mutable search query settings: source, sort order, target folder and keywords.
 */
package com.evtedor.app.list.search.bean

import androidx.annotation.Keep

@Keep
class SearchParams {

    var source = ""
    var sort = ""
    var folderId = "0"
    var keywords = ""
}
