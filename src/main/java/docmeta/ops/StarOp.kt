/*
 * Stars or unstars one document or folder by id on the database thread, emitting true only when
 * the item exists. A newly starred item gets a star index one below the smallest index among
 * starred, non-deleted documents and folders, so it comes first in ascending order. Unstarring
 * sets both the star flag and the star index to 0. After a successful run, revertOp holds the
 * opposite op, and revert replays it once before clearing it.
 */
package docmeta.ops

import android.util.Log
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import app.database2.DatabaseManager
import com.evtedor.app.contract.docmeta.Operation
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import io.reactivex.Single
import io.realm.Realm
import io.realm.Sort
import org.json.JSONObject

/**
 * 标星或取消标星
 */
class StarOp(
	private val metaType : String,
	private val id : String,
	private val isStared : Boolean
) : Operation {

	/**
	 * 撤销用以回退的操作
	 */
	private var revertOp : StarOp? = null

	override fun revert() : Single<Boolean> {
		Log.i(TAG, "mRevertOp : ${revertOp == null}")
		val map = revertOp?.execute() ?: Single.just(false)
		revertOp = null
		return map
	}

	override fun execute() : Single<Boolean> {
		Log.i(TAG, "metaType: $metaType id: $id isStared: $isStared")
		// Only "folder" selects the folder path; any other metaType is treated as a document.
		return if ("folder" == metaType) {
			DatabaseManager.queryOnDatabaseThread { realm -> starFolder(this, realm) }
				.map(StarFolderResultMapper)
		} else {
			DatabaseManager.queryOnDatabaseThread { realm -> starDocument(this, realm) }
				.map(StarDocumentResultMapper)
		}
	}

	/**
	 * Takes the first row of each ascending query as its smallest star index and caps it at 0. The
	 * result is the lower of the two values, or 0 when nothing is starred.
	 */
	private fun computeNextStarIndex(realm : Realm) : Long {
		// 查找最顶部的一个星
		val stardedDocuments =
            realm.where(Document::class.java).equalTo("deleted", 0L)
				.and().equalTo("stared", 1L).sort("starIndex", Sort.ASCENDING)
				.findAll()
		val stardedFolders =
			realm.where(Folder::class.java).equalTo("deleted", 0L)
				.and().equalTo("stared", 1L).sort("starIndex", Sort.ASCENDING)
				.findAll()
		// 当前最小的starIndex
		var minStarIndexInStardedDocuments = 0L
		var minStarIndexInStardedFolders = 0L
		// Because of the cap at 0, positive indexes never raise the result. For example, documents
		// starting at 3 and folders starting at -5 give -5.
		if (stardedDocuments.size > 0) {
			minStarIndexInStardedDocuments =
                minOf(stardedDocuments[0]?.starIndex ?: 0L, 0L)
		}
		if (stardedFolders.size > 0) {
			minStarIndexInStardedFolders =
                minOf(stardedFolders[0]?.starIndex ?: 0L, 0L)
		}
		// 最终的最小值，如果没有任何标星则使用0
		val minStarIndex = minOf(minStarIndexInStardedFolders, minStarIndexInStardedDocuments)
		return minStarIndex
	}

	private fun applyStarToDocument(document : Document, op : StarOp, realm : Realm) {
		document.setStared(if (op.isStared) 1L else 0L)
		document.setStarIndex(
			when {
				// Worked case: when the smallest starred index is -5, the item gets -6; when
				// nothing is starred, it gets -1.
				op.isStared -> 	op.computeNextStarIndex(realm) - 1
				else -> 0L
			}
		)
		// Both fields are read back after being set and recorded together, so the modification
		// carries the stored star flag and index.
		val starInfo = JSONObject()
		starInfo.put("stared", document.stared.toLong())
		starInfo.put("starIndex", document.starIndex)
		DocMetaUtil.updateModification(op.metaType, op.id, starInfo, realm)
	}

	private fun applyStarToFolder(folder : Folder, op : StarOp, realm : Realm) {
		folder.setStared(if (op.isStared) 1L else 0L)
		folder.setStarIndex(
			when {
				op.isStared -> 	op.computeNextStarIndex(realm) - 1
				else -> 0L
			}
		)
		val starInfo = JSONObject()
		starInfo.put("stared", folder.stared.toLong())
		starInfo.put("starIndex", folder.starIndex)
		DocMetaUtil.updateModification(op.metaType, op.id, starInfo, realm)
	}

	private companion object {
		private const val TAG = "DocMeta->StarOp"

		/**
		 * 对文档收藏处理
		 */
		fun starDocument(op: StarOp, realm: Realm) : Boolean {
			// 当前需要标星的文件
			val targetDocument = realm.where(Document::class.java)
					.equalTo("id", op.id).findFirst()
			return if (targetDocument != null) {
				val thisOp = op
				realm.executeTransaction(object : Realm.Transaction {
					override fun execute(realm : Realm) {
						thisOp.applyStarToDocument(targetDocument, thisOp, realm)
					}
				})
					// This is set only after the transaction commits; a transaction that throws
					// leaves the previous revertOp in place.
					op.revertOp = StarOp(op.metaType, op.id, !op.isStared)
				true
			} else {
				Log.w(TAG, "targetDocument is null")
				false
			}
		}

		/**
		 * 对文件夹收藏处理
		 */
		fun starFolder(op: StarOp, realm: Realm) : Boolean {
			// 当前需要标星的文件
			val targetDocument = realm.where(Folder::class.java)
				.equalTo("id", op.id).findFirst()
			return if (targetDocument != null) {
				val thisOp = op
				realm.executeTransaction(object : Realm.Transaction {
					override fun execute(realm : Realm) {
						thisOp.applyStarToFolder(targetDocument, thisOp, realm)
					}
				})
					op.revertOp = StarOp(op.metaType, op.id, !op.isStared)
				true
			} else {
				Log.w(TAG, "targetDocument is null")
				false
			}
		}
	}
}
