/*
 * Realm write transaction that hands each document to the owner's delete routine with expire time
 * 0 and status 4, adding its id to the caller's list so the caller can read the handled ids
 * afterwards.
 */
package docmeta.ops

import com.evtedor.app.database.filemeta.model.Document
import io.realm.Realm
import io.realm.RealmResults
import java.util.ArrayList

class DeleteForeverTransaction (
    private val documents : RealmResults<Document>,
    private val owner : ClearFoldersOp,
    expireTime : Long,
    status : Long,
    private val deleteForeverIds : ArrayList<String>
) : Realm.Transaction {
    override fun execute(realm : Realm) {
        for (delDocument in documents) {
            owner.doDeleteOrRestoreDocumentInTransaction(delDocument, 0L, 4L, null, realm)
            deleteForeverIds.add(delDocument.id)
        }
    }
}
