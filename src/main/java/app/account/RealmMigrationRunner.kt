/*
 * A realm transaction that passes one group of model classes to m0 on the stored realm, chosen by
 * kind. Kind 0 passes the collaborative edit class. Kind 1 passes the three template classes. Any
 * other kind passes the folder, document, task record and modification classes.
 */
package app.account

import app.collab.CollaborativeEdit
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import app.data.model.Modification
import app.data.model.TaskRecord
import template.cache.TemplateDefinition
import template.cache.TemplateOperation
import template.cache.TemplateRecord
import io.realm.Realm

class RealmMigrationRunner(val realm: Realm, val kind: Int) : Realm.Transaction {
    override fun execute(realm2x: Realm) {
        when (kind) {
            0 -> {
                // Every call goes to the realm given at construction, not to the realm passed into
                // execute.
                realm.m0(CollaborativeEdit::class.java)
            }
            1 -> {
                realm.m0(TemplateRecord::class.java)
                realm.m0(TemplateDefinition::class.java)
                realm.m0(TemplateOperation::class.java)
            }
            else -> {
                realm.m0(Folder::class.java)
                realm.m0(Document::class.java)
                realm.m0(TaskRecord::class.java)
                realm.m0(Modification::class.java)
            }
        }
    }
}
