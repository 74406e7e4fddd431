/*
 * Reads editor data from the database by document id, with each query wrapped by
 * DataBaseManage.createSingle so that it runs only when the Single is subscribed. One method maps
 * a Definition row to a DocumentData holding its id, definition text and version; the other reads
 * the lock-keyboard switch of a Document row.
 */
package com.evtedor.app.editor.db;

import com.evtedor.app.database.DataBaseManage;
import com.evtedor.app.database.filemeta.model.Definition;
import com.evtedor.app.database.filemeta.model.Document;
import com.evtedor.app.editor.Constants;
import com.evtedor.app.editor.bean.DocumentData;
import com.evtedor.app.util.Log;

import io.reactivex.Single;

public class DocumentDataManager {

    private final static String TAG = Constants.PREFIX_TAG + "DocumentDataManager";

    public Single<DataBaseManage.Optional<DocumentData>> getDocumentDataByDocId(String docId) {
        return DataBaseManage.createSingle(realm -> {
            Definition definition = realm.where(Definition.class)
                    .equalTo(Constants.ID, docId).findFirst();
            // It stays null when no row matches, and is returned as is for createSingle to wrap in
            // the Optional result type.
            DocumentData documentData = null;
            if(definition != null) {
                documentData = new DocumentData();
                documentData.setId(definition.getId());
                // A null definition becomes "", so callers of a found row always get non-null
                // text.
                documentData.setDefinition(definition.getDefinition() == null ? "" : definition.getDefinition());
                documentData.setVersion(definition.getVersion());
            }
            return documentData;
        });
    }

    public Single<DataBaseManage.Optional<Boolean>> getDocumentLockKeyboardSwitchByDocId(String id) {
        Log.i(TAG, "getDocumentLockKeyboardSwitchByDocId");
        return DataBaseManage.createSingle(realm -> {
            Document document = realm.where(Document.class)
                    .equalTo(Constants.ID, id).findFirst();
            // A missing document reads as false, so an unknown id gives an unlocked switch rather
            // than an error.
            boolean result = false;
            if(document != null) {
                result = document.getLockKeyboardSwitch();
            }
            Log.i(TAG, "getDocumentLockKeyboardSwitchByDocId: result:" + result);
            return result;
        });
    }
}
