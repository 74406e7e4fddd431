/*
 * Stamps a Document with the current time inside a Realm transaction. Mode 0 sets updateTime and
 * records it through DocMetaUtil.updateModification; any other mode sets only showTime, with no
 * modification record.
 */
package docmeta.ops

import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import io.realm.Realm
import com.evtedor.app.database.filemeta.model.Document
import org.json.JSONObject

class UpdateDocTimeTransaction (private val targetDocument: Document, private val mode: Int) : Realm.Transaction {
    /**
     * realm is only dereferenced in mode 0, so a null realm throws there alone.
     */
    override fun execute(realm: Realm?) {
        when(mode) {
            0 -> {
                targetDocument.updateTime = System.currentTimeMillis()
                val contentJsonObject = JSONObject()
                contentJsonObject.put("updateTime", targetDocument.updateTime)
                DocMetaUtil.updateModification("document", targetDocument.id, contentJsonObject, realm!!)
            }
            else -> {
                targetDocument.showTime = System.currentTimeMillis()
            }
        }
    }
}
