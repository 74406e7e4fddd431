/*
 * Runs the owner's doDeleteOrRestoreFolderInTransaction on the referenced folder with the four
 * stored Longs and a null, using this transaction's Realm; the !! throws if the reference is
 * empty.
 */
package docmeta.ops

import com.evtedor.app.database.filemeta.model.Folder
import io.realm.Realm
import kotlin.jvm.internal.Ref

class DeleteFolderTransaction2(
    private val owner: DeleteOrRestoreOperation,
    private val delFolder: Ref.ObjectRef<Folder>,
    private val enabled: Long,
    private val disabled: Long,
    private val del: Long,
    private val restore: Long
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        owner.doDeleteOrRestoreFolderInTransaction(delFolder.element!!, enabled, disabled, del, restore, null, realm)
    }
}
