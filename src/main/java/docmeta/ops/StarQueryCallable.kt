/*
 * Database-thread operation that empties the trash. For clearType 0, it passes every document with
 * deleted state 1 or 2 to the delete routine with status 4 and returns their ids. For any other
 * value, it clears every folder in those states and returns true.
 */
package docmeta.ops

import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import app.database2.DatabaseManager
import io.realm.Realm
import java.util.ArrayList

/**
 * clearType 0：彻底删除回收站中的文档并返回其id；其他：彻底清除回收站中的文件夹
 */
class StarQueryCallable(
    private val owner : ClearFoldersOp,
    private val clearType : Int
) : DatabaseManager.DatabaseOperation<Any?> {
    override fun run(realm : Realm) : Any? {
        if (clearType == 0) {
            val deletedDocuments = realm.where(Document::class.java)
                .`in`("deleted", arrayOf(1L, 2L)).findAll()
            val temp = ArrayList<String>()
            // The id list is filled inside the transaction and is returned only after the
            // transaction commits.
            realm.executeTransaction(DeleteForeverTransaction(deletedDocuments,
                owner, 0L, 4L, temp))
            return temp
        } else {
            val deletedFolders = realm.where(Folder::class.java)
                .`in`("deleted", arrayOf(1L, 2L)).findAll()
            realm.executeTransaction(
                ClearTrashForeverTransaction(deletedFolders, owner, 0L, 4L)
            )
            return true
        }
    }
}
