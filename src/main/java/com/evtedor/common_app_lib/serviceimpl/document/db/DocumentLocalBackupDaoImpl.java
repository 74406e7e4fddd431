/*
 * Implements the backup DAO over a Room table of document backups. Writes that return nothing run
 * at once on the caller's thread, each in its own transaction, and they refuse the main thread.
 * Reads and document-id deletes are packed into callables and returned as RxJava Singles, which
 * run only when subscribed. Two row readers are shared with those callables: readSummary for
 * queries that leave out the definition column, and readBackup for full rows. The database field
 * and the document-id delete statement are package-visible because the callables in this package
 * use them.
 */
package com.evtedor.common_app_lib.serviceimpl.document.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.document.backup.DocumentLocalBackupDetail;
import dao.DocumentLocalBackupDao;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DocumentLocalBackupDaoImpl implements DocumentLocalBackupDao {
    /**
     * Shared with the callables, which run their queries and open their transactions through it.
     */
    final RoomDatabase database;

    /**
     * Writes whole backup rows, replacing any row that has the same id.
     */
    private final EntityInsertionAdapter<DocumentLocalBackupDetail> insertAdapter;

    /**
     * Prepared once and reused; each use must acquire it and then release it.
     */
    private final SharedSQLiteStatement deleteByIdAdapter;

    final SharedSQLiteStatement deleteByDocumentIdAdapter;

    public DocumentLocalBackupDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<DocumentLocalBackupDetail>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh id. An item
                // with id 0 becomes a new row, while an item with id 5 replaces row 5 through OR
                // REPLACE.
                return "INSERT OR REPLACE INTO `documentLocalBackupModel`(`id`,`lastUpdateTime`,`backupCreateTime`,`documentId`,`documentName`,`definition`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final DocumentLocalBackupDetail value) {
                // Binding positions must follow the column list in the query above: id, the two
                // times, documentId, documentName, definition.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getLastUpdateTime());
                stmt.bindLong(3, value.getBackupCreateTime());
                // Nullable text columns bind SQL NULL instead of a string.
                if (value.getDocumentId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDocumentId());
                }
                if (value.getDocumentName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDocumentName());
                }
                if (value.getDefinition() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDefinition());
                }
            }
        };
        this.deleteByIdAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE  FROM documentLocalBackupModel where id = ? ";
                return query;
            }
        };
        this.deleteByDocumentIdAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE  FROM documentLocalBackupModel where documentId = ? ";
                return query;
            }
        };
    }

    @Override
    public void deleteById(int id) {
        // Refuses the main thread, as the other synchronous writes here also do.
        database.assertNotMainThread();
        final SupportSQLiteStatement stmt = deleteByIdAdapter.acquire();
        int _argIndex = 1;
        stmt.bindLong(_argIndex, id);
        // The transaction must end and the statement be released in the finally block whether or
        // not the delete throws, so the shared statement can be acquired again.
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByIdAdapter.release(stmt);
        }
    }

    @Override
    public void deleteByIds(List<Integer> ids) {
        database.assertNotMainThread();
        // The statement is compiled afresh on each call because the number of placeholders depends
        // on the list size. For ids [4, 9] the SQL ends in in (?,?).
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE  FROM documentLocalBackupModel where id in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
            // A null entry binds NULL, which matches no row.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insert(DocumentLocalBackupDetail item) {
        database.assertNotMainThread();
        database.beginTransaction();
        // The adapter's insert runs inside this transaction, so a thrown failure leaves it
        // uncommitted.
        try {
            // Returns the row id SQLite assigned or kept for the item, as reported by
            // insertAndReturnId.
            long _result = insertAdapter.insertAndReturnId(item);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Single<List<DocumentLocalBackupDetail>> findByDocumentId(String documentId) {
        // Leaves out definition, which readSummary does not read. Rows come back with the oldest
        // backup first.
        final String _sql = "SELECT id,lastUpdateTime,backupCreateTime,documentId,documentName FROM documentLocalBackupModel WHERE documentId = ? order by backupCreateTime asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (documentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(1, documentId);
        }
        // Works like BackupListQueryCallable: each subscription reruns the bound query, and the
        // pooled query goes back to Room only when this callable is finalized.
        Callable<List<DocumentLocalBackupDetail>> callable = new Callable<List<DocumentLocalBackupDetail>>() {
            @Override
            public List<DocumentLocalBackupDetail> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false);
                try {
                    List<DocumentLocalBackupDetail> _result;
                    _result = new ArrayList<>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        DocumentLocalBackupDetail _item;
                        _item = readSummary(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        };
        // No query runs until the Single is subscribed, and no match gives an empty list.
        return Single.fromCallable(callable);
    }

    @Override
    public Single<List<DocumentLocalBackupDetail>> findAllMinimalModel() {
        // Returns every row without the definition column, in no set order.
        final String _sql = "SELECT id,lastUpdateTime,backupCreateTime,documentId,documentName FROM documentLocalBackupModel";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Single.fromCallable(new BackupListQueryCallable(this, _statement));
    }

    @Override
    public Single<DocumentLocalBackupDetail> findByBackupCreateTime(String documentId, long backupCreateTime) {
        // Selects all columns, so readBackup also fills definition.
        final String _sql = "SELECT * FROM documentLocalBackupModel WHERE documentId = ? and backupCreateTime = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (documentId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, documentId);
        }
        _statement.bindLong(2, backupCreateTime);
        // Emits the first matching row, or fails with EmptyResultSetException when no row matches.
        return Single.fromCallable(new SingleBackupQueryCallable(this, _statement));
    }

    @Override
    public Single<Integer> deleteByDocId(String documentId) {
        // The delete runs on subscription and emits the number of rows removed.
        return Single.fromCallable(new DeleteByDocumentIdCallable(this, documentId));
    }

    @Override
    public Single<Integer> deleteByDocIds(ArrayList<String> documentIds) {
        // Does the same for several document ids in one statement.
        return Single.fromCallable(new DeleteByDocumentIdsCallable(this, documentIds));
    }

    // Reads a backup row without its definition column.
    DocumentLocalBackupDetail readSummary(final Cursor cursor) {
        // Indexes are looked up by name for each row, so column order in the SELECT does not
        // matter.
        final int _cursorIndexOfId = cursor.getColumnIndex("id");
        final int _cursorIndexOfLastUpdateTime = cursor.getColumnIndex("lastUpdateTime");
        final int _cursorIndexOfBackupCreateTime = cursor.getColumnIndex("backupCreateTime");
        final int _cursorIndexOfDocumentId = cursor.getColumnIndex("documentId");
        final int _cursorIndexOfDocumentName = cursor.getColumnIndex("documentName");
        final DocumentLocalBackupDetail _item = new DocumentLocalBackupDetail();
        // -1 means the query did not select this column, so the setter is skipped.
        if (_cursorIndexOfId != -1) {
            final int _tmpId;
            _tmpId = cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
        }
        if (_cursorIndexOfLastUpdateTime != -1) {
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = cursor.getLong(_cursorIndexOfLastUpdateTime);
            _item.setLastUpdateTime(_tmpLastUpdateTime);
        }
        if (_cursorIndexOfBackupCreateTime != -1) {
            final long _tmpBackupCreateTime;
            _tmpBackupCreateTime = cursor.getLong(_cursorIndexOfBackupCreateTime);
            _item.setBackupCreateTime(_tmpBackupCreateTime);
        }
        if (_cursorIndexOfDocumentId != -1) {
            final String _tmpDocumentId;
            _tmpDocumentId = cursor.getString(_cursorIndexOfDocumentId);
            _item.setDocumentId(_tmpDocumentId);
        }
        if (_cursorIndexOfDocumentName != -1) {
            final String _tmpDocumentName;
            _tmpDocumentName = cursor.getString(_cursorIndexOfDocumentName);
            _item.setDocumentName(_tmpDocumentName);
        }
        return _item;
    }

    /**
     * Uses the same mapping as readSummary plus definition. getColumnIndex gives -1 for a missing
     * column, and that field is then left as the new object sets it.
     */
    DocumentLocalBackupDetail readBackup(final Cursor cursor) {
        final int _cursorIndexOfId = cursor.getColumnIndex("id");
        final int _cursorIndexOfLastUpdateTime = cursor.getColumnIndex("lastUpdateTime");
        final int _cursorIndexOfBackupCreateTime = cursor.getColumnIndex("backupCreateTime");
        final int _cursorIndexOfDocumentId = cursor.getColumnIndex("documentId");
        final int _cursorIndexOfDocumentName = cursor.getColumnIndex("documentName");
        final int _cursorIndexOfDefinition = cursor.getColumnIndex("definition");
        final DocumentLocalBackupDetail _item = new DocumentLocalBackupDetail();
        if (_cursorIndexOfId != -1) {
            final int _tmpId;
            _tmpId = cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
        }
        if (_cursorIndexOfLastUpdateTime != -1) {
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = cursor.getLong(_cursorIndexOfLastUpdateTime);
            _item.setLastUpdateTime(_tmpLastUpdateTime);
        }
        if (_cursorIndexOfBackupCreateTime != -1) {
            final long _tmpBackupCreateTime;
            _tmpBackupCreateTime = cursor.getLong(_cursorIndexOfBackupCreateTime);
            _item.setBackupCreateTime(_tmpBackupCreateTime);
        }
        if (_cursorIndexOfDocumentId != -1) {
            final String _tmpDocumentId;
            _tmpDocumentId = cursor.getString(_cursorIndexOfDocumentId);
            _item.setDocumentId(_tmpDocumentId);
        }
        if (_cursorIndexOfDocumentName != -1) {
            final String _tmpDocumentName;
            _tmpDocumentName = cursor.getString(_cursorIndexOfDocumentName);
            _item.setDocumentName(_tmpDocumentName);
        }
        if (_cursorIndexOfDefinition != -1) {
            final String _tmpDefinition;
            _tmpDefinition = cursor.getString(_cursorIndexOfDefinition);
            _item.setDefinition(_tmpDefinition);
        }
        return _item;
    }
}
