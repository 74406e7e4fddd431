package docmeta.ops

import com.evtedor.common_app_lib.serviceimpl.docmeta.op.BaseDeleteOrRestoreOp
import android.util.Log
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import app.database2.DatabaseManager
import com.evtedor.app.contract.docmeta.param.DeleteOrRestoreOpInfo
import io.reactivex.Single
import io.realm.Realm
import java.util.Calendar

/**
 * 删除，恢复操作
 */
class DeleteOrRestoreOp(
	private val isVip: Boolean,
	private val isRestoreOp: Boolean,
	private val deleteOrRestoreOpInfo: DeleteOrRestoreOpInfo
) : BaseDeleteOrRestoreOp() {

    /**
     * 撤销用以回退的操作
     */
    private var revertOp: DeleteOrRestoreOp? = null

    /**
     * Runs the stored inverse operation once and then drops it, so a second call emits false.
     */
    override fun revert(): Single<Boolean> {
        Log.i(TAG, "mRevertOp : ${revertOp == null}")
        val map = revertOp?.execute() ?: Single.just(false)
        revertOp = null
        return map
    }

    override fun execute(): Single<Boolean> {
        val docMetaType = deleteOrRestoreOpInfo.metaType
        val id = deleteOrRestoreOpInfo.id
        Log.i(TAG, "vip: $isVip isRestoreOp: $isRestoreOp docMetaType: $docMetaType id: $id")
        return if ("document" == docMetaType) {
            val isRestore = isRestoreOp
            DatabaseManager.queryOnDatabaseThread(DatabaseManager.DatabaseOperation { realm -> deleteDocument(this, isRestore, realm) })
                .map(BooleanResultMapper)
        } else {
            val isRestore = isRestoreOp
            DatabaseManager.queryOnDatabaseThread(DatabaseManager.DatabaseOperation { realm -> deleteFolder(this, isRestore, realm) })
                .map(BooleanResultUnboxer)
        }
    }

    private companion object {
		private const val TAG = "DocMeta->DeleteOrRestoreOp"

		/**
		 * 文档删除，恢复操作
		 */
		fun deleteDocument(op: DeleteOrRestoreOp, isRestore: Boolean, realm: Realm) : Boolean {
			val deleteDocument = realm.where(Document::class.java)
				.equalTo("id", op.deleteOrRestoreOpInfo.id).findFirst()
			return if (deleteDocument != null) {
				val expireTime = when {
					// A restore clears the expiry time. A VIP deletion uses a fixed far-future
					// timestamp, and other deletions expire seven days from now.
					isRestore -> 0L
					op.isVip -> 9999999999999L
					else -> {
						// 一周后过期
						val calendar = Calendar.getInstance()
						// Calendar rolls DATE past the end of the month, so the 28th plus 7 lands
						// in the next month.
						calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 7)
						calendar.timeInMillis
					}
				}
				val status = when {
					isRestore -> 0L
					else -> 2L
				}
				realm.executeTransaction(object : Realm.Transaction {

					override fun execute(realm: Realm) {
						op.doDeleteOrRestoreDocumentInTransaction(deleteDocument, expireTime, status, null, realm)
					}
				})
				// The inverse operation is recorded only after the transaction commits. It flips
				// isRestore on the same id.
				op.revertOp = DeleteOrRestoreOp(
					op.isVip, !isRestore,
					DeleteOrRestoreOpInfo(op.deleteOrRestoreOpInfo.metaType, op.deleteOrRestoreOpInfo.id)
				)
				true
			} else {
				false
			}
		}

		/**
		 * 文件夹删除，恢复操作
		 */
		fun deleteFolder(op: DeleteOrRestoreOp, isRestore: Boolean, realm: Realm) : Boolean {
			val deleteFolder = realm.where(Folder::class.java)
				.equalTo("id", op.deleteOrRestoreOpInfo.id).findFirst()
			return if (deleteFolder != null) {
				val status = when {
					isRestore -> 0L
					else -> 2L
				}
				val expireTime = when {
					isRestore -> 0L
					op.isVip -> 9999999999999L
					else -> {
						// 一周后过期
						val calendar = Calendar.getInstance()
						calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 7)
						calendar.timeInMillis
					}
				}
				// Deletion cascades to documents and restore cascades to folders. The flags are
				// opposites and are never both 1.
				val deleteDocumentRecursively = if (isRestore) 0L else 1L
				val deleteFolderRecursively = if (isRestore) 1L else 0L
				realm.executeTransaction(object : Realm.Transaction {

					override fun execute(realm: Realm) {
						op.doDeleteOrRestoreFolderInTransaction(
							deleteFolder,
							expireTime,
							status,
							deleteDocumentRecursively,
							deleteFolderRecursively,
							null,
							realm
						)
					}
				})
				op.revertOp = DeleteOrRestoreOp(
					op.isVip, !isRestore,
					DeleteOrRestoreOpInfo(op.deleteOrRestoreOpInfo.metaType, op.deleteOrRestoreOpInfo.id)
				)
				true
			} else {
				false
			}
		}
	}
}
