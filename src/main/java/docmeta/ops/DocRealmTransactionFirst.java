/*
 * Database operation carrying a DeleteOrRestoreOp, a boolean flag and a kind, and dispatching run2
 * to one of two static helpers.
 */
package docmeta.ops;

import app.database2.DatabaseManager;

public final class DocRealmTransactionFirst implements DatabaseManager.DatabaseOperation {
    public final int kind;

    public final DeleteOrRestoreOp op;

    public final boolean flag;

    public DocRealmTransactionFirst(DeleteOrRestoreOp op, boolean flag, int kind) {
        this.kind = kind;
        this.op = op;
        this.flag = flag;
    }

    @Override
    public final Object run2(io.realm.t_2 realm) {
        // kind 0 runs deleteDocument and every other value runs deleteFolder; flag and the realm
        // pass through unchanged.
        switch (this.kind) {
            case 0:
                return DeleteOrRestoreOp.deleteDocument(this.op, this.flag, realm);
            default:
                return DeleteOrRestoreOp.deleteFolder(this.op, this.flag, realm);
        }
    }
}
