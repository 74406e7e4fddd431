/*
 * Copies a document into Realm by serializing CopyDocParam's new document to JSON with Gson, then
 * creating or updating the matching Document.
 */
package docmeta.ops

import com.google.gson.Gson
import com.evtedor.app.contract.docmeta.bean.CopyDocParam
import app.database2.DatabaseManager
import io.realm.Realm
import com.evtedor.app.database.filemeta.model.Document

class CopyDocTransaction(private val copyParam: CopyDocParam) : Realm.Transaction, DatabaseManager.DatabaseOperation<Any?> {
    override fun run(realm: Realm): Any? {
        // Runs a new instance of this class as the transaction, so execute does the write; returns
        // true whenever that transaction finishes without throwing.
        realm.executeTransaction(CopyDocTransaction(copyParam))
        return true;
    }

    override fun execute(realm: Realm?) {
        val newDocument = Gson().toJson(copyParam.newDoc)
        realm!!.createOrUpdateObjectFromJson(Document::class.java, newDocument)
    }
}
