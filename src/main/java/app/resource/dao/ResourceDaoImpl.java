/*
 * Implements ResourceDao over a RoomDatabase with three prebuilt statement adapters:
 * insert-or-replace, delete by resId, and update-or-replace by resId. Each write method wraps its
 * adapter in its own transaction. The two lookups bind one string, or NULL, into a pooled query,
 * read only the first row through readResource, and return null when the cursor is empty.
 * readResource maps columns by name and leaves a field at its default when its column is absent.
 */
package app.resource.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class ResourceDaoImpl implements ResourceDao {

    private final RoomDatabase __db;

    /**
     * Holds the INSERT OR REPLACE statement and its binding for insertAll; the same adapter serves
     * every call.
     */
    private final EntityInsertionAdapter<ResourceModel> __insertionAdapterOfResourceModel;

    /**
     * Binds only resId, the WHERE key of the delete.
     */
    private final EntityDeletionOrUpdateAdapter<ResourceModel> __deletionAdapterOfResourceModel;

    /**
     * Binds all ten columns, then resId again as the WHERE key.
     */
    private final EntityDeletionOrUpdateAdapter<ResourceModel> __updateAdapterOfResourceModel;

    public ResourceDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfResourceModel = new EntityInsertionAdapter<ResourceModel>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // INSERT OR REPLACE removes any existing row that conflicts on a unique key before
                // inserting. nullif(?, 0) sends NULL for a resId of 0, which lets SQLite choose
                // the key: resId 0 inserts a new row, while resId 7 replaces the row keyed 7 if
                // there is one.
                return "INSERT OR REPLACE INTO `resourceModel`(`resId`,`fileId`,`docId`,`netUrl`,`localPath`,`resType`,`resName`,`resSize`,`createTime`,`localId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final ResourceModel entity) {
                // Placeholder indexes follow the column list in createQuery, from 1 for resId to
                // 10 for localId.
                statement.bindLong(1, entity.getResId());
                // Nullable strings must go through bindNull, so each string column repeats this
                // branch.
                if (entity.getFileId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFileId());
                }
                if (entity.getDocId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDocId());
                }
                if (entity.getNetUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getNetUrl());
                }
                if (entity.getLocalPath() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLocalPath());
                }
                if (entity.getResType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getResType());
                }
                if (entity.getResName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getResName());
                }
                // resSize and createTime are primitive longs, bound without a null check.
                statement.bindLong(8, entity.getResSize());
                statement.bindLong(9, entity.getCreateTime());
                if (entity.getLocalId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getLocalId());
                }
            }
        };
        this.__deletionAdapterOfResourceModel = new EntityDeletionOrUpdateAdapter<ResourceModel>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `resourceModel` WHERE `resId` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final ResourceModel entity) {
                // Only the key is bound, so the model's other fields play no part in which row is
                // deleted.
                statement.bindLong(1, entity.getResId());
            }
        };
        this.__updateAdapterOfResourceModel = new EntityDeletionOrUpdateAdapter<ResourceModel>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // With OR REPLACE, if the new values collide with another row's unique key, that
                // other row is removed instead of the update failing.
                return "UPDATE OR REPLACE `resourceModel` SET `resId` = ?,`fileId` = ?,`docId` = ?,`netUrl` = ?,`localPath` = ?,`resType` = ?,`resName` = ?,`resSize` = ?,`createTime` = ?,`localId` = ? WHERE `resId` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final ResourceModel entity) {
                statement.bindLong(1, entity.getResId());
                if (entity.getFileId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFileId());
                }
                if (entity.getDocId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDocId());
                }
                if (entity.getNetUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getNetUrl());
                }
                if (entity.getLocalPath() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLocalPath());
                }
                if (entity.getResType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getResType());
                }
                if (entity.getResName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getResName());
                }
                statement.bindLong(8, entity.getResSize());
                statement.bindLong(9, entity.getCreateTime());
                if (entity.getLocalId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getLocalId());
                }
                // SET and WHERE receive the same resId, so the key itself never changes and the
                // row is found by it.
                statement.bindLong(11, entity.getResId());
            }
        };
    }

    /**
     * Runs as one transaction: if any delete throws, endTransaction() ends it without setTransactionSuccessful(), so none of the
     * deletes are kept.
     */
    @Override
    public Integer deleteAll(final List<ResourceModel> resList) {
        // Rows actually removed, as counted by handleMultiple; for example, three models where one
        // has no matching resId give 2.
        int _totalChangedRows= 0;
        // Room check that fails fast when this blocking call is made from inside a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            _totalChangedRows+= this.__deletionAdapterOfResourceModel.handleMultiple(resList);
            this.__db.setTransactionSuccessful();
            // The return value is computed after setTransactionSuccessful, and finally still runs
            // endTransaction, which then commits.
            return _totalChangedRows;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(final ResourceModel model) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // A model whose resId matches no row deletes nothing and raises no error; the count
            // handle returns is dropped.
            this.__deletionAdapterOfResourceModel.handle(model);
            this.__db.setTransactionSuccessful();
        } finally {
            // Commits only if setTransactionSuccessful was reached; if handle throws, the delete
            // is rolled back.
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(final List<ResourceModel> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns one id per model, in list order; an empty input gives an empty list.
            final List<Long> _result = this.__insertionAdapterOfResourceModel.insertAndReturnIdsList(list);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public ResourceModel getByFileId(final String fileId) {
        // acquire takes a pooled statement sized for one argument; it must be released, which the
        // finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM resourceModel WHERE fileId = ?", 1);
        // A null fileId binds NULL, and because SQL's "= NULL" never matches, a null argument
        // always yields null.
        if (fileId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fileId);
        }
        this.__db.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor, so rows are read from the database cursor
        // directly.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            final ResourceModel _result;
            // The query has no ORDER BY, so when several rows share the fileId, which one comes
            // first is not fixed.
            if(_cursor.moveToFirst()) {
                _result = readResource(_cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool, also when
            // readResource throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ResourceModel getByLocalId(final String localId) {
        // Same flow as getByFileId, keyed on localId; a null localId likewise matches no row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM resourceModel WHERE localId = ?", 1);
        if (localId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, localId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            final ResourceModel _result;
            if(_cursor.moveToFirst()) {
                _result = readResource(_cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void update(final ResourceModel model) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // If no row has the model's resId, nothing is updated and, unlike insertAll, no row is
            // created.
            this.__updateAdapterOfResourceModel.handle(model);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Maps the cursor's current row to a new ResourceModel; callers must have moved the cursor
     * onto a row first.
     */
    @NonNull
    private ResourceModel readResource(Cursor cursor) {
        // Indexes are looked up by name, so the column order of SELECT * does not matter; -1 marks
        // a column the result lacks.
        final int _cursorIndexOfResId = cursor.getColumnIndex("resId");
        final int _cursorIndexOfFileId = cursor.getColumnIndex("fileId");
        final int _cursorIndexOfDocId = cursor.getColumnIndex("docId");
        final int _cursorIndexOfNetUrl = cursor.getColumnIndex("netUrl");
        final int _cursorIndexOfLocalPath = cursor.getColumnIndex("localPath");
        final int _cursorIndexOfResType = cursor.getColumnIndex("resType");
        final int _cursorIndexOfResName = cursor.getColumnIndex("resName");
        final int _cursorIndexOfResSize = cursor.getColumnIndex("resSize");
        final int _cursorIndexOfCreateTime = cursor.getColumnIndex("createTime");
        final int _cursorIndexOfLocalId = cursor.getColumnIndex("localId");
        // A field whose column is missing keeps whatever the no-argument constructor gave it.
        final ResourceModel _item = new ResourceModel();
        {
            if (_cursorIndexOfResId != -1){
                final long _tmpResId;
                _tmpResId = cursor.getLong(_cursorIndexOfResId);
                _item.setResId(_tmpResId);
            }
        }
        {
            if (_cursorIndexOfFileId != -1){
                final String _tmpFileId;
                // getString returns null for a NULL column, so a string bound as NULL comes back
                // as null.
                _tmpFileId = cursor.getString(_cursorIndexOfFileId);
                _item.setFileId(_tmpFileId);
            }
        }
        {
            if (_cursorIndexOfDocId != -1){
                final String _tmpDocId;
                _tmpDocId = cursor.getString(_cursorIndexOfDocId);
                _item.setDocId(_tmpDocId);
            }
        }
        {
            if (_cursorIndexOfNetUrl != -1){
                final String _tmpNetUrl;
                _tmpNetUrl = cursor.getString(_cursorIndexOfNetUrl);
                _item.setNetUrl(_tmpNetUrl);
            }
        }
        {
            if (_cursorIndexOfLocalPath != -1){
                final String _tmpLocalPath;
                _tmpLocalPath = cursor.getString(_cursorIndexOfLocalPath);
                _item.setLocalPath(_tmpLocalPath);
            }
        }
        {
            if (_cursorIndexOfResType != -1){
                final String _tmpResType;
                _tmpResType = cursor.getString(_cursorIndexOfResType);
                _item.setResType(_tmpResType);
            }
        }
        {
            if (_cursorIndexOfResName != -1){
                final String _tmpResName;
                _tmpResName = cursor.getString(_cursorIndexOfResName);
                _item.setResName(_tmpResName);
            }
        }
        {
            if (_cursorIndexOfResSize != -1){
                final long _tmpResSize;
                _tmpResSize = cursor.getLong(_cursorIndexOfResSize);
                _item.setResSize(_tmpResSize);
            }
        }
        {
            if (_cursorIndexOfCreateTime != -1){
                final long _tmpCreateTime;
                _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
            }
        }
        {
            if (_cursorIndexOfLocalId != -1){
                final String _tmpLocalId;
                _tmpLocalId = cursor.getString(_cursorIndexOfLocalId);
                _item.setLocalId(_tmpLocalId);
            }
        }
        return _item;
    }
}
