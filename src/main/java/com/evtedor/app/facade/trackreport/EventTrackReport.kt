/*
 * Builds and sends the "client_file_open" analytics event when a document, folder or template is
 * opened. Each public method fixes the item type, and some fix the source or mode, then forwards
 * to clientOpenFileInner. That method adds only the values that are present to an ordered map and
 * makes one trackEventExt call. Document opens also attach the current list sort order, which
 * getFileManagerMode reads from MetaDataHelper.
 */
package com.evtedor.app.facade.trackreport

import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.constant.AnalyticConstant
import com.evtedor.app.contract.docmeta.MetaFieldDefine
import com.evtedor.app.facade.docmeta.MetaDataHelper

class EventTrackReport(private val analyticService: AnalyticService) {

    private fun clientOpenFileInner(@AnalyticConstant.ParamValue source: String?,
                                    @AnalyticConstant.ParamValue itemType: String,
                                    @AnalyticConstant.ParamValue fileManagerMode: String?,
                                    docCreateType: Int,
                                    @AnalyticConstant.ParamValue mode: String?, level: Int,
                                    docId: String?, folderId: String?, templateId: String?,
                                    exploreId: String?) {
        // LinkedHashMap keeps keys in insertion order, so iterating params follows the order in
        // which they are added below.
        val params = LinkedHashMap<String, Any>()
        // Null arguments are left out rather than sent as null, so the map only ever holds
        // non-null values.
        source?.also { params["source"] = it }
        params["item_type"] = itemType
        fileManagerMode?.also { params["file_manager_mode"] = it }
        // 仅在文档维度有效
        if (docCreateType != MetaFieldDefine.DocCreateType.UNKNOWN) {
            params["document_type"] = docCreateType
        }
        mode?.also { params["mode"] = it }
        // A negative level means there is no level: level -1 sends no "level" key, while level 0
        // sends 0.
        if (level >= 0) {
            params["level"] = level
        }
        docId?.also { params["document_id"] = it }
        folderId?.also { params["folder_id"] = it }
        templateId?.also { params["template_id"] = it }
        exploreId?.also { params["explore_id"] = it }
        analyticService.trackEventExt("client_file_open", params)
    }

    /**
     * Any sort type outside these four, including null, gives null, and then no
     * "file_manager_mode" key is sent.
     */
    private fun getFileManagerMode(): String? {
        return when (MetaDataHelper.getDocListSortType()) {
            "customSort" -> "custom"
            "updateTime" -> "sort_by_edit_time"
            "name" -> "sort_by_title"
            "createTime" -> "sort_by_create_time"
            else -> null
        }
    }

    fun clientOpenFile(@AnalyticConstant.ParamValue source: String?,
                       docCreateSource: Int, level: Int, id: String?) {
        clientOpenFileInner(source, "document", getFileManagerMode(),
                docCreateSource, "OUTLINE", level, id, null, null, null)
    }

    /**
     * A folder open sends the id as folder_id, with no document type, mode or sort mode.
     */
    fun clientOpenFolder(@AnalyticConstant.ParamValue source: String?, level: Int, id: String?) {
        clientOpenFileInner(source, "folder", null,
                MetaFieldDefine.DocCreateType.UNKNOWN, null, level, null, id, null, null)
    }

    /**
     * A template open uses "template" as both the source and the item type.
     */
    fun clientOpenTemplateFile(templateId: String?, level: Int) {
        clientOpenFileInner("template", "template", null,
                MetaFieldDefine.DocCreateType.UNKNOWN, "OUTLINE", level, null, null, templateId, null)
    }

    /**
     * A newly created document is reported with source "new" and the caller's creation type.
     */
    fun clientOpenFileByNewCreate(id: String, level: Int,
                                  @MetaFieldDefine.DocCreateType
                                  docCreateType: Int) {
        clientOpenFileInner("new", "document",
                getFileManagerMode(), docCreateType, "OUTLINE", level, id, null, null, null)
    }
}
