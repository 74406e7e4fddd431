/*
 * Builds client_file_open events for documents, folders and templates and sends them through the
 * given StatisticsService. Each public report method fixes the item type, mode and source for its
 * case, then forwards to sendFileOpenEvent. That method adds a key only when its value is present:
 * nulls are skipped, and a documentType of -1 or a negative level is left out. Document events
 * also carry the list sort order read from SettingsStore.
 */
package app.list.analytics

import com.evtedor.app.contract.StatisticsService
import app.bralevia.SettingsStore

/**
 * 文档或文件夹打开埋点上报。
 */
class FileOpenAnalytics(private val analyticService: StatisticsService) {

    private fun sendFileOpenEvent(
        source: String?,
        itemType: String,
        fileManagerMode: String?,
        documentType: Int,
        mode: String?,
        level: Int,
        documentId: String?,
        folderId: String?,
        templateId: String?,
        extra: String? // 未使用
    ) {
        // For example, reportFolderOpen("home", 2, "f1") yields source home, item_type folder,
        // level 2 and folder_id f1, with no document_type because it is -1.
        val params = mutableMapOf<String, Any>()
        source?.let { params["source"] = it }
        params["item_type"] = itemType
        fileManagerMode?.let { params["file_manager_mode"] = it }
        if (documentType != -1) {
            params["document_type"] = documentType
        }
        mode?.let { params["mode"] = it }
        if (level >= 0) {
            params["level"] = level
        }
        documentId?.let { params["document_id"] = it }
        folderId?.let { params["folder_id"] = it }
        templateId?.let { params["template_id"] = it }
        analyticService.trackPage("client_file_open", params)
    }

    /**
     * listSort defaults to "updateTime" when unset, so "name" maps to sort_by_title. An unknown
     * value maps to null, and file_manager_mode is then dropped.
     */
    private fun getSortParam(): String? {
        when (SettingsStore["listSort", "updateTime"] as String? ?: "updateTime") {
            "name" -> return "sort_by_title"
            "customSort" -> return "custom"
            "createTime" -> return "sort_by_create_time"
            "updateTime" -> return "sort_by_edit_time"
            else -> return null
        }
    }

    fun reportDocumentOpen(source: String?, documentType: Int, level: Int, documentId: String?) {
        sendFileOpenEvent(
            source,
            "document",
            getSortParam(),
            documentType,
            "OUTLINE",
            level,
            documentId,
            null,
            null,
            null
        )
    }

    /**
     * A creation is reported as an open with source "new" and mode OUTLINE, using the caller's
     * level and document type.
     */
    fun reportDocumentCreate(id: String, level: Int, documentType: Int) {
        sendFileOpenEvent(
            "new",
            "document",
            getSortParam(),
            documentType,
            "OUTLINE",
            level,
            id,
            null,
            null,
            null
        )
    }

    fun reportFolderOpen(source: String?, level: Int, folderId: String?) {
        sendFileOpenEvent(
            source,
            "folder",
            null,
            -1,
            null,
            level,
            null,
            folderId,
            null,
            null
        )
    }

    fun reportTemplateOpen(templateId: String?, level: Int) {
        sendFileOpenEvent(
            "template",
            "template",
            null,
            -1,
            "OUTLINE",
            level,
            null,
            null,
            templateId,
            null
        )
    }
}
