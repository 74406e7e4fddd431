package app.resource.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.c_2;
import androidx.room.d_2;
import androidx.room.j_2;
import androidx.room.l_2;

import java.util.List;

import k0.f_2;

/**
 * Implements Room access to the resourceModel table. Reads, writes and deletes take the entity's
 * fields in a fixed column order.
 */
public final class ResourceDaoImpl implements ResourceDao {

    private final j_2 __db;

    private final d_2<ResourceModel> __insertionAdapterOfResourceModel;

    private final c_2<ResourceModel> __deletionAdapterOfResourceModel;

    private final c_2<ResourceModel> __updateAdapterOfResourceModel;

    public ResourceDaoImpl(@NonNull final j_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfResourceModel = new d_2<ResourceModel>(__db) {
            @Override
            @NonNull
            public String b() {
                // nullif(?, 0) turns a resId of 0 into NULL, so a new entity gets a generated id.
                // Because the statement is INSERT OR REPLACE, a row with the same key is
                // overwritten and not rejected.
                return "INSERT OR REPLACE INTO `resourceModel`(`resId`,`fileId`,`docId`,`netUrl`,`localPath`,`resType`,`resName`,`resSize`,`createTime`,`localId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(@NonNull final f_2 statement,
                    final ResourceModel entity) {
                // The bind indexes 1 to 10 follow the column list of the SQL above; reordering
                // either one on its own puts values in the wrong columns.
                statement.H(1, entity.getResId());
                if (entity.getFileId() == null) {
                    statement.Y(2);
                } else {
                    statement.l(2, entity.getFileId());
                }
                if (entity.getDocId() == null) {
                    statement.Y(3);
                } else {
                    statement.l(3, entity.getDocId());
                }
                if (entity.getNetUrl() == null) {
                    statement.Y(4);
                } else {
                    statement.l(4, entity.getNetUrl());
                }
                if (entity.getLocalPath() == null) {
                    statement.Y(5);
                } else {
                    statement.l(5, entity.getLocalPath());
                }
                if (entity.getResType() == null) {
                    statement.Y(6);
                } else {
                    statement.l(6, entity.getResType());
                }
                if (entity.getResName() == null) {
                    statement.Y(7);
                } else {
                    statement.l(7, entity.getResName());
                }
                statement.H(8, entity.getResSize());
                statement.H(9, entity.getCreateTime());
                if (entity.getLocalId() == null) {
                    statement.Y(10);
                } else {
                    statement.l(10, entity.getLocalId());
                }
            }
        };
        this.__deletionAdapterOfResourceModel = new c_2<ResourceModel>(__db) {
            @Override
            @NonNull
            public String b() {
                // Rows are matched by resId only, so other fields of the entity play no part in
                // the delete.
                return "DELETE FROM `resourceModel` WHERE `resId` = ?";
            }

            @Override
            public void d(@NonNull final f_2 statement,
                    final ResourceModel entity) {
                statement.H(1, entity.getResId());
            }
        };
        this.__updateAdapterOfResourceModel = new c_2<ResourceModel>(__db) {
            @Override
            @NonNull
            public String b() {
                // The new resId is bound at index 1 and the old one for the WHERE at index 11;
                // both take the same getter, so the key never changes.
                return "UPDATE OR REPLACE `resourceModel` SET `resId` = ?,`fileId` = ?,`docId` = ?,`netUrl` = ?,`localPath` = ?,`resType` = ?,`resName` = ?,`resSize` = ?,`createTime` = ?,`localId` = ? WHERE `resId` = ?";
            }

            @Override
            public void d(@NonNull final f_2 statement,
                    final ResourceModel entity) {
                statement.H(1, entity.getResId());
                if (entity.getFileId() == null) {
                    statement.Y(2);
                } else {
                    statement.l(2, entity.getFileId());
                }
                if (entity.getDocId() == null) {
                    statement.Y(3);
                } else {
                    statement.l(3, entity.getDocId());
                }
                if (entity.getNetUrl() == null) {
                    statement.Y(4);
                } else {
                    statement.l(4, entity.getNetUrl());
                }
                if (entity.getLocalPath() == null) {
                    statement.Y(5);
                } else {
                    statement.l(5, entity.getLocalPath());
                }
                if (entity.getResType() == null) {
                    statement.Y(6);
                } else {
                    statement.l(6, entity.getResType());
                }
                if (entity.getResName() == null) {
                    statement.Y(7);
                } else {
                    statement.l(7, entity.getResName());
                }
                statement.H(8, entity.getResSize());
                statement.H(9, entity.getCreateTime());
                if (entity.getLocalId() == null) {
                    statement.Y(10);
                } else {
                    statement.l(10, entity.getLocalId());
                }
                statement.H(11, entity.getResId());
            }
        };
    }

    /**
     * Runs as one transaction: if any delete throws, h() ends it without q(), so none of the
     * deletes are kept.
     */
    public Integer deleteAll(final List<ResourceModel> resList) {
        int _totalChangedRows= 0;
        this.__db.b();
        this.__db.c();
        try {
            // The count adds up the rows that were removed; entities with no matching row add 0.
            _totalChangedRows+= this.__deletionAdapterOfResourceModel.f(resList);
            this.__db.q();
            return _totalChangedRows;
        } finally {
            this.__db.h();
        }
    }

    public void delete(final ResourceModel model) {
        this.__db.b();
        this.__db.c();
        try {
            this.__deletionAdapterOfResourceModel.e(model);
            this.__db.q();
        } finally {
            this.__db.h();
        }
    }

    /**
     * Returns the row ids in list order; all of them are written in a single transaction.
     */
    public List<Long> insertAll(final List<ResourceModel> list) {
        this.__db.b();
        this.__db.c();
        try {
            final List<Long> _result = this.__insertionAdapterOfResourceModel.f(list);
            this.__db.q();
            return _result;
        } finally {
            this.__db.h();
        }
    }

    /**
     * Only the first matching row is returned; a result of null means no row matched.
     */
    public ResourceModel getByFileId(final String fileId) {
        final l_2 _statement = l_2.o("SELECT * FROM resourceModel WHERE fileId = ?", 1);
        // A null fileId is bound as SQL NULL, and "fileId = NULL" never matches, so the result is
        // null.
        if (fileId == null) {
            _statement.Y(1);
        } else {
            _statement.l(1, fileId);
        }
        this.__db.b();
        final Cursor _cursor = j0.a_2.b(this.__db, _statement, false);
        try {
            final ResourceModel _result;
            if(_cursor.moveToFirst()) {
                _result = readResource(_cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Both the cursor and the statement are released on every path, including when reading
            // a row throws.
            _cursor.close();
            _statement.u();
        }
    }

    public ResourceModel getByLocalId(final String localId) {
        final l_2 _statement = l_2.o("SELECT * FROM resourceModel WHERE localId = ?", 1);
        // As in getByFileId, a null localId matches no row and returns null.
        if (localId == null) {
            _statement.Y(1);
        } else {
            _statement.l(1, localId);
        }
        this.__db.b();
        final Cursor _cursor = j0.a_2.b(this.__db, _statement, false);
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
            _statement.u();
        }
    }

    public void update(final ResourceModel model) {
        this.__db.b();
        this.__db.c();
        try {
            this.__updateAdapterOfResourceModel.e(model);
            this.__db.q();
        } finally {
            this.__db.h();
        }
    }

    @NonNull
    private ResourceModel readResource(Cursor cursor) {
        // Columns are looked up by name, so a SELECT * is read the same way whatever order the
        // columns come in.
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
        final ResourceModel _item = new ResourceModel();
        {
            // An index of -1 means the column is missing; the field then keeps ResourceModel's
            // default value.
            if (_cursorIndexOfResId != -1){
                final long _tmpResId;
                _tmpResId = cursor.getLong(_cursorIndexOfResId);
                _item.setResId(_tmpResId);
            }
        }
        {
            if (_cursorIndexOfFileId != -1){
                final String _tmpFileId;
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
