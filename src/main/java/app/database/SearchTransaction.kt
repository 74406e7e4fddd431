/*
 * Runs one file list query inside a Realm supplied by DatabaseManager. The constructor chosen
 * fixes the mode. The owner-first constructor delegates to FileListRepository.loadTrashItems, with
 * keywords used as the folder id. The keywords-first constructor runs a name search and returns a
 * Pair of folder beans and document beans.
 */
package app.database

import app.database2.DatabaseManager
import io.realm.Realm
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import app.report.ListBeanMapper

/**
 * Mode 0 loads the trash items of a folder, any other mode searches folders and documents by name.
 */
class SearchTransaction : DatabaseManager.DatabaseOperation<Any> {

    val owner: FileListRepository
    val keywords: String
    val mode: Int

    /**
     * Only the order of the parameters selects the mode, so swapping the arguments changes what
     * run does.
     */
    constructor(owner: FileListRepository, keywords: String) {
        this.mode = 0
        this.owner = owner
        this.keywords = keywords
    }

    constructor(keywords: String, owner: FileListRepository) {
        this.mode = 1
        this.keywords = keywords
        this.owner = owner
    }

    override fun run(realm: Realm): Any {
        when (this.mode) {
            0 -> return owner.loadTrashItems(keywords, realm)
            else -> {
                //查询文档
                val documentQuery = realm.where(Document::class.java)
                // Only non-deleted records whose name contains keywords match; the beans are
                // mapped in Realm's result order, with no sort applied.
                documentQuery.equalTo("deleted", 0)
                documentQuery.contains("name", keywords)
                val documentResult = documentQuery.findAll()

                //查询文件夹
                val folderQuery = realm.where(Folder::class.java)
                folderQuery.equalTo("deleted", 0)
                folderQuery.contains("name", keywords)
                val folderResult = folderQuery.findAll()
                val filteredFolders = mutableListOf<Any>()
                for (folder in folderResult) {
                    filteredFolders.add(ListBeanMapper.toSearchFolderBean(folder))
                }

                val filteredDocs = mutableListOf<Any>()
                for (document in documentResult) {
                    filteredDocs.add(ListBeanMapper.toSearchDocumentBean(document))
                }

                // Folder list first, then document list, which is the shape PairResultMapper casts
                // to.
                return Pair(filteredFolders, filteredDocs)
            }
        }
    }
}
