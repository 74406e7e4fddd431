/*
 * Reorders the entries in a folder's relation string. Execute moves the chosen items either to the
 * top or to just after a given anchor item, then writes the new order in a Realm transaction.
 * Before changing anything, it saves the old relation string. Revert writes that saved string back
 * once through the same transaction type and then forgets it. Both paths run on the database
 * thread and emit false when no folder has the id.
 */
package docmeta.ops

import android.text.TextUtils
import android.util.Log
import com.evtedor.app.database.filemeta.model.Folder
import app.database2.DatabaseManager
import app.docmeta2.SortFolderOpInfo
import com.evtedor.app.contract.docmeta.Operation
import com.evtedor.app.contract.docmeta.bean.RelationEntity
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import io.reactivex.Single
import io.realm.Realm

/**
 * 文件夹排序
 */
class SortFolderOp(private val sortFolderOpInfo: SortFolderOpInfo) : Operation {

    /**
     * 撤销时用以回退的排序关系
     */
    private var previousRelation: String? = null

    override fun revert(): Single<Boolean> {
        Log.i(TAG, "mRevertOp : ${previousRelation == null}")
        // An empty or missing saved relation means there is no sort to undo, so revert emits false
        // without touching the database.
        val opSingle = if (TextUtils.isEmpty(previousRelation)) {
            Single.just(false)
        } else {
            val oldRelation = previousRelation!!
            // The saved relation is cleared before the query runs, so a second revert emits false
            // even if this one finds no folder.
            previousRelation = null
            DatabaseManager.queryOnDatabaseThread { realm -> moveFolderTo(this, oldRelation, realm) }
                    .map(BooleanResultUnwrapper)
        }
        return opSingle
    }

    override fun execute(): Single<Boolean> {
        Log.i(TAG, "sortFolderId: ${sortFolderOpInfo.sortFolderId} " +
                "moveIDs size: ${sortFolderOpInfo.moveObjects.size} " +
            "moveDownId: ${sortFolderOpInfo.moveDownObject}")
        return DatabaseManager.queryOnDatabaseThread { realm -> sortChildFolders(this, realm) }.map(BooleanResultUnwrapper)
    }

    companion object {
        private const val TAG = "DocMeta->SortFolderOp"

        /**
         * 将文件夹恢复到指定位置
         */
        private fun moveFolderTo(sortFolderOp: SortFolderOp, oldRelation: String, realm: Realm): Boolean {
            // 查找文件夹
            val sortFolder = realm.where(Folder::class.java)
                    .equalTo("id", sortFolderOp.sortFolderOpInfo.sortFolderId).findFirst()
            // 更新位置
            return if (sortFolder != null) {
                realm.executeTransaction(MultiTaskRunnable(sortFolder, oldRelation))
                true
            } else {
                Log.w(TAG, "sortFolder is null id: ${sortFolderOp.sortFolderOpInfo.sortFolderId}")
                false
            }
        }

        /**
         * 文件夹排序
         */
        private fun sortChildFolders(sortFolderOp: SortFolderOp, realm: Realm): Boolean {
            // 查找文件夹
            val sortFolder = realm.where(Folder::class.java)
                    .equalTo("id", sortFolderOp.sortFolderOpInfo.sortFolderId).findFirst()
            // 更新位置
            return if (sortFolder != null) {
                // This takes a reversed copy of moveObjects, so a second execute on the same op sees
                // the list in the same order.
                val reversedMoveObjects = sortFolderOp.sortFolderOpInfo.moveObjects.reversed()
                // The relation is captured before any change so that revert can put it back
                // unchanged.
                sortFolderOp.previousRelation = sortFolder.relation
                // 移动文件到新的位置
                val relationEntities = DocMetaUtil.parseRelationList(sortFolder.relation)
                // The items are walked backwards while each is inserted at the same spot, which
                // leaves them in their given order. For [A, B] with no anchor, B goes to index 0
                // and then A goes to index 0, giving A, B, and then the rest.
                for (sortItem in reversedMoveObjects) {
                    val sortRelationEntity =
                            RelationEntity(sortItem.id, if (sortItem.type == "folder") "folder" else "doc")
                    // The item's existing entry is removed first, based on RelationEntity
                    // equality, so the insert below moves it rather than adding a second copy.
                    relationEntities.remove(sortRelationEntity)
                    if (sortFolderOp.sortFolderOpInfo.moveDownObject == null) {
                        relationEntities.add(0, sortRelationEntity)
                    } else {
                        val downRelationEntity =
                                RelationEntity(sortFolderOp.sortFolderOpInfo.moveDownObject!!.id,
                                        if (sortFolderOp.sortFolderOpInfo.moveDownObject!!.type == "folder") "folder" else "doc")
                        // The anchor's index is looked up again on each pass because removals can
                        // shift it. With anchor D and items [A, B], B goes right after D and then
                        // A goes right after D, giving D, A, B. If the anchor is absent, indexOf
                        // gives -1 and the item goes to index 0.
                        relationEntities.add(relationEntities.indexOf(downRelationEntity) + 1, sortRelationEntity)
                    }
                }
                //更新排序
                realm.executeTransaction(MultiTaskRunnable(sortFolder, relationEntities))
                true
            } else {
                Log.w(TAG, "sortFolder is null id: ${sortFolderOp.sortFolderOpInfo.sortFolderId}")
                false
            }
        }
    }
}
