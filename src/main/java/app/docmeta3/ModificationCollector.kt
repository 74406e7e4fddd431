/*
 * Gathers every stored Modification as a ModificationEntity copy, together with the first User's
 * masterVersion, into the SyncMetaParam that SyncStepFunction branch 0 sends to the server.
 */
package app.docmeta3

import android.util.Log
import app.data.model.Modification
import app.data.model.User
import app.database2.DatabaseManager
import com.evtedor.app.contract.docmeta.bean.ModificationEntity
import com.evtedor.app.contract.docmeta.bean.SyncMetaParam
import io.realm.Realm

internal object ModificationCollector : DatabaseManager.DatabaseOperation<Any> {

    override fun run(realm: Realm): Any {

        val modifications1 = mutableListOf<ModificationEntity>()
        realm.where(Modification::class.java).findAll().forEach {
            modifications1.add(ModificationEntity(it.key, it.type, it.folderType, it.id, it.content))
        }

        val user = realm.where(User::class.java).findFirst()
        // With no User row the version sent is 0.
        val masterVersion = user?.masterVersion ?: 0L
        Log.i("DocMeta->DocMetaSync", "masterVersion: $masterVersion")
        return SyncMetaParam(masterVersion, modifications1)
    }
}
