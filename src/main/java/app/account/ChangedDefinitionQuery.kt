/*
 * Inside a database operation, reads every task record whose changed flag is true and copies each
 * field by field into a definition entity list. The list is empty when no record is flagged.
 */
package app.account

import app.data.model.TaskRecord
import app.database2.DatabaseManager
import com.evtedor.app.contract.docmeta.bean.DefinitionEntity
import io.realm.Realm

object ChangedDefinitionQuery : DatabaseManager.DatabaseOperation<Any> {
    override fun run(realm: Realm): Any {
        val taskRecords = realm.where(TaskRecord::class.java)
                .equalTo("changed", true)
                .findAll()
        return ArrayList<DefinitionEntity>().apply {
            taskRecords.forEach { task ->
                add(DefinitionEntity(task.id, task.title, task.timestamp, task.path, task.url, task.remark, task.isChanged))
            }
        }
    }
}
