/*
 * Realm library module that limits its schema to the single class CollaborativeEdit.
 */
package com.evtedor.app.database.filedetail;

import io.realm.annotations.RealmModule;

import com.evtedor.app.database.filedetail.model.CollaborativeEdit;

@RealmModule(library = true, allClasses = false, classes = {
        CollaborativeEdit.class
})
public class FileDetailModule {
}
