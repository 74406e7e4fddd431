/*
 * Realm library module whose schema is exactly the eight listed model classes; with allClasses =
 * false, no other RealmObject in the build is part of a Realm opened with this module.
 */
package com.evtedor.app.database.filemeta;

import com.evtedor.app.database.filemeta.model.Document;
import com.evtedor.app.database.filemeta.model.Folder;
import app.data.model.IapTransaction;
import app.data.model.KeyValue;
import app.data.model.Modification;
import app.data.model.TaskRecord;
import app.data.model.User;

import com.evtedor.app.database.filemeta.model.AbConfig;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = false, library = true, classes = {
        TaskRecord.class,
        Document.class,
        Folder.class,
        Modification.class,
        KeyValue.class,
        User.class,
        IapTransaction.class,
        AbConfig.class
})
public class FileMetaModule {

}
