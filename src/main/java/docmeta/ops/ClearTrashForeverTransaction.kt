/*
 * Realm write transaction whose mode is fixed by the public constructor used. With a folder list,
 * it sets each folder's deleted state to 4 and its delete time to 0, then records the change
 * through the owner. With a single document held in a Ref, it passes that document to the owner's
 * document routine with expire time 0 and status 4.
 */
package docmeta.ops

import com.evtedor.common_app_lib.serviceimpl.docmeta.op.BaseDeleteOrRestoreOp
import android.text.TextUtils
import android.util.Log
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

/**
 * mode 0：彻底清除回收站中的文件夹；mode 1：彻底删除单个文档
 */
class ClearTrashForeverTransaction private constructor(
	private val mode : Int,
	private val owner : BaseDeleteOrRestoreOp,
	private val folderItems : RealmResults<Folder>?,
	private val delDocument : Ref.ObjectRef<Document>?
) : Realm.Transaction {

	constructor(
		folderItems : RealmResults<Folder>,
		owner : ClearFoldersOp,
		expireTime : Long,
		status : Long
	) : this(0, owner, folderItems, null)

	constructor(
		owner : BaseDeleteOrRestoreOp,
		delDocument : Ref.ObjectRef<Document>,
		expireTime : Long,
		status : Long
	) : this(1, owner, null, delDocument)

	override fun execute(realm : Realm) {
		when (mode) {
			0 -> {
				for (folder in folderItems!!) {
					folder.setDeleted(4L)
					folder.setDeleteTime(0L)
					if (!TextUtils.isEmpty(null)) {
						folder.setFolderId(null)
					}
					// The values are read back from the folder after being set, so the recorded
					// modification matches what was just stored.
					owner.updateModificationInTransaction(folder.deleted, folder.deleteTime.toLong(),
						"folder", folder.id, null, realm)
					Log.d(TAG, "insertOrUpdate delDocument: $folder")
				}
			}
			else -> {
				// Any mode other than 0 takes this path; the Ref's element is read when the
				// transaction runs, not when it is built.
				owner.doDeleteOrRestoreDocumentInTransaction(delDocument!!.element, 0L, 4L, null, realm)
			}
		}
	}

	private companion object {
		private const val TAG = "DocMeta->ClearTrashForeverOp"
	}
}
