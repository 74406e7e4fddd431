/*
 * Declares the Room database of document backups: version 1, one entity, no exported schema, and
 * an abstract accessor for its DAO.
 */
package com.evtedor.common_app_lib.serviceimpl.document.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import dao.DocumentLocalBackupDao;
import app.document.backup.DocumentLocalBackupModel;

@Database(entities = {DocumentLocalBackupModel.class}, version = 1,  exportSchema = false)
public abstract class DocumentLocalBackupDatabase extends RoomDatabase {

    public abstract DocumentLocalBackupDao backupDao();
}
