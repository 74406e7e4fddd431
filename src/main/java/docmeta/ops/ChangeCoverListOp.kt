package docmeta.ops

import android.util.Log

import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil

import com.evtedor.app.database.filemeta.model.Folder
import app.database2.DatabaseManager
import com.evtedor.app.contract.docmeta.param.ChangeCoverOpInfo

import org.json.JSONObject

/**
 * Applies a batch of folder cover changes and records the previous covers so the batch can be
 * reverted.
 */
class ChangeCoverListOp(private val changeCoverListOpInfoList: List<ChangeCoverOpInfo>) :
    AbstractDocOperation() {

    private var revertOp: ChangeCoverListOp? = null

    /**
     * Running the revert consumes it: revertOp is cleared, so a second call returns false without
     * touching the database.
     */
    override fun revert(): Single<Boolean> {
        Log.i(TAG, "mRevertOp : " + (revertOp == null))
        val op = revertOp?.execute() ?: Single.just(false)
        revertOp = null
        return op
    }

    override fun execute(): Single<Boolean> {
        Log.i(TAG, " changeCoverListOpInfoList: $changeCoverListOpInfoList")
        // The value reports whether any folder was changed and so whether a revert was recorded.
        return DatabaseManager.queryOnDatabaseThread { prepareRevertOp(this, it) }.j { it.value }
    }

    companion object {

        private const val TAG = "DocMeta->ChangeCoverListOp"

        fun prepareRevertOp(
            operation: ChangeCoverListOp,
            realm: io.realm.Realm
        ): Boolean {
            val revertOpInfoList = ArrayList<ChangeCoverOpInfo>()
            // The revert list is filled inside the transaction and read after it returns.
            realm.executeTransaction { restoreFolderCovers(operation, revertOpInfoList, it) }
            // With no matching folders no revert op is set, so an earlier revertOp stays as it
            // was.
            return if (revertOpInfoList.isNotEmpty()) {
                operation.revertOp = ChangeCoverListOp(revertOpInfoList)
                true
            } else {
                false
            }
        }

        fun restoreFolderCovers(
            operation: ChangeCoverListOp,
            revertOpInfoList: ArrayList<ChangeCoverOpInfo>,
            realm: io.realm.Realm
        ) {
            if (operation.changeCoverListOpInfoList.isNotEmpty()) {
                for (changeCoverOpInfo in operation.changeCoverListOpInfoList) {
                    // Deleted folders (deleted != 0) and unknown ids are skipped and add nothing
                    // to the revert list.
                    val revertOpInfo = realm.where(Folder::class.java)
                        .equalTo("id", changeCoverOpInfo.id)
                        .and().equalTo("deleted", 0L)
                        .findFirst()?.let { targetFolder ->
                            // the folder's current cover becomes the revert info before it is overwritten
                            ChangeCoverOpInfo(
                                targetFolder.id,
                                targetFolder.bgImgUrl,
                                targetFolder.bgImgId,
                                targetFolder.groupId
                            ).also {
                                val jsObject = JSONObject()
                                // Only bgImgId goes into the modification record; cover and
                                // groupId change locally without being recorded.
                                jsObject.put("bgImgId", changeCoverOpInfo.bgImgId)
                                targetFolder.setBgImgUrl(changeCoverOpInfo.bgImgUrl)
                                targetFolder.setBgImgId(changeCoverOpInfo.bgImgId)
                                targetFolder.setGroupId(changeCoverOpInfo.groupId)
                                DocMetaUtil.updateModification(
                                    "folder",
                                    changeCoverOpInfo.id,
                                    jsObject,
                                    realm
                                )
                            }
                        } ?: null.also {
                            Log.w(
                                "DocMeta->BaseChangeCoverOp",
                                "targetFolder is null"
                            )
                        }
                    revertOpInfo?.let { revertOpInfoList.add(it) }
                }
            }
        }
    }
}
