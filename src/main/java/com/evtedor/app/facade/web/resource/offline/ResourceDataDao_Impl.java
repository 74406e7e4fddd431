/*
 * Stores and reads ResourceModel rows in the resourceModel table through one RoomDatabase. The
 * constructor builds three statement adapters on that database: insert-or-replace, delete by
 * resId, and update-or-replace by resId. Each write method runs its adapter inside its own
 * transaction, so a batch is committed or rolled back as a whole. The only read looks a row up by
 * fileId and maps the first match with readResourceModel, returning null when nothing matches.
 */
package com.evtedor.app.facade.web.resource.offline;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResourceDataDao_Impl implements ResourceDataDao {
    // Shared by the adapters and every method; all transactions begin and end on this instance.
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ResourceModel> __insertionAdapterOfResourceModel;
    private final EntityDeletionOrUpdateAdapter<ResourceModel> __deletionAdapterOfResourceModel;
    private final EntityDeletionOrUpdateAdapter<ResourceModel> __updateAdapterOfResourceModel;

    public ResourceDataDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfResourceModel = new EntityInsertionAdapter<ResourceModel>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a resId of 0 into NULL, so a model with resId 0 is written
                // without an explicit id. OR REPLACE makes a row that clashes on a constraint
                // overwrite the existing one instead of failing.
                return "INSERT OR REPLACE INTO `resourceModel`(`resId`,`fileId`,`docId`,`netUrl`,`localPath`,`resType`,`resName`,`resSize`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ResourceModel value) {
                // Bind positions 1 to 9 follow the column list in createQuery, so the list and
                // these calls must change together.
                stmt.bindLong(1, value.getResId());
                // bindString does not accept null, so each nullable text field binds SQL NULL on
                // its own branch.
                if (value.getFileId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFileId());
                }
                if (value.getDocId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDocId());
                }
                if (value.getNetUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNetUrl());
                }
                if (value.getLocalPath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLocalPath());
                }
                if (value.getResType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getResType());
                }
                if (value.getResName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getResName());
                }
                stmt.bindLong(8, value.getResSize());
                stmt.bindLong(9, value.getCreateTime());
            }
        };
        this.__deletionAdapterOfResourceModel = new EntityDeletionOrUpdateAdapter<ResourceModel>(__db) {
            @Override
            public String createQuery() {
                // Matches on resId alone; the model's other fields play no part in the delete.
                return "DELETE FROM `resourceModel` WHERE `resId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ResourceModel value) {
                stmt.bindLong(1, value.getResId());
            }
        };
        this.__updateAdapterOfResourceModel = new EntityDeletionOrUpdateAdapter<ResourceModel>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 9 set the columns and placeholder 10 selects the row by its
                // current resId. OR REPLACE resolves a constraint clash by dropping the
                // conflicting row.
                return "UPDATE OR REPLACE `resourceModel` SET `resId` = ?,`fileId` = ?,`docId` = ?,`netUrl` = ?,`localPath` = ?,`resType` = ?,`resName` = ?,`resSize` = ?,`createTime` = ? WHERE `resId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ResourceModel value) {
                stmt.bindLong(1, value.getResId());
                if (value.getFileId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFileId());
                }
                if (value.getDocId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDocId());
                }
                if (value.getNetUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNetUrl());
                }
                if (value.getLocalPath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLocalPath());
                }
                if (value.getResType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getResType());
                }
                if (value.getResName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getResName());
                }
                stmt.bindLong(8, value.getResSize());
                stmt.bindLong(9, value.getCreateTime());
                // Gets the same value as position 1, so the key of the updated row stays as it
                // was.
                stmt.bindLong(10, value.getResId());
            }
        };
    }

    @Override
    public List<Long> insertResourceDatas(final List<ResourceModel> resourceModels) {
        // Checks the caller is not inside a suspending transaction before the blocking transaction
        // below opens.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns one row id per input model, in list order; an empty list gives an empty
            // list.
            List<Long> _result = __insertionAdapterOfResourceModel.insertAndReturnIdsList(resourceModels);
            // endTransaction in the finally block commits only after this mark, so an exception on
            // any model rolls back the whole batch.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteResourceData(final ResourceModel resourceModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count of affected rows is dropped; a resId that matches no row deletes nothing
            // and raises no error.
            __deletionAdapterOfResourceModel.handle(resourceModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Integer deleteAll(final List<ResourceModel> resourceModels) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _result = 0;
            // handleMultiple sums the rows each model deleted. For three models of which only one
            // resId exists, the result is 1; an empty list gives 0.
            _result += __deletionAdapterOfResourceModel.handleMultiple(resourceModels);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateResourceData(final ResourceModel resourceModels) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // As with delete, an update whose resId matches no row changes nothing and reports
            // nothing.
            __updateAdapterOfResourceModel.handle(resourceModels);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ResourceModel loadResourceDataByFileId(final String fileId) {
        final String _sql = "SELECT * FROM resourceModel WHERE fileId = ?";
        // Takes a pooled statement with one argument slot; it must be released, which the finally
        // block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (fileId == null) {
            // SQL "fileId = NULL" is never true, so a null fileId matches no row and the method
            // returns null.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fileId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Only the first row is read; with no ORDER BY, which row comes first when several
            // share a fileId is left to SQLite.
            if (_cursor.moveToFirst()) {
                final ResourceModel _result = readResourceModel(_cursor);
                return _result;
            } else {
                return null;
            }
        } finally {
            // Closing and releasing in finally returns the statement to the pool even when mapping
            // the row throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Maps the cursor's current row. Columns are found by name, so the order of SELECT * does not
    // matter; a column that is absent gives -1 and leaves that field at the value the new
    // ResourceModel starts with.
    private ResourceModel readResourceModel(Cursor cursor) {
        final int iDIndex = cursor.getColumnIndex("resId");
        final int iFILEIDINDEX = cursor.getColumnIndex("fileId");
        final int iDOCIDINDEX = cursor.getColumnIndex("docId");
        final int iNETURLINDEX = cursor.getColumnIndex("netUrl");
        final int iLOCALPATHINDEX = cursor.getColumnIndex("localPath");
        final int iRESTYPEINDEX = cursor.getColumnIndex("resType");
        final int iRESNAMEINDEX = cursor.getColumnIndex("resName");
        final int iRESSIZEINDEX = cursor.getColumnIndex("resSize");
        final int iCREATETIMEINDEX = cursor.getColumnIndex("createTime");

        final ResourceModel resourceModel = new ResourceModel();
        if (iDIndex != -1) {
            resourceModel.setResId(cursor.getLong(iDIndex));
        }
        if (iFILEIDINDEX != -1) {
            resourceModel.setFileId(cursor.getString(iFILEIDINDEX));
        }
        if (iDOCIDINDEX != -1) {
            resourceModel.setDocId(cursor.getString(iDOCIDINDEX));
        }
        if (iNETURLINDEX != -1) {
            resourceModel.setNetUrl(cursor.getString(iNETURLINDEX));
        }
        if (iLOCALPATHINDEX != -1) {
            resourceModel.setLocalPath(cursor.getString(iLOCALPATHINDEX));
        }
        if (iRESTYPEINDEX != -1) {
            resourceModel.setResType(cursor.getString(iRESTYPEINDEX));
        }
        if (iRESNAMEINDEX != -1) {
            resourceModel.setResName(cursor.getString(iRESNAMEINDEX));
        }
        if (iRESSIZEINDEX != -1) {
            resourceModel.setResSize(cursor.getLong(iRESSIZEINDEX));
        }
        if (iCREATETIMEINDEX != -1) {
            resourceModel.setCreateTime(cursor.getLong(iCREATETIMEINDEX));
        }
        return resourceModel;
    }
}
