/*
 * Wraps a DeleteOrRestoreOperation as a database operation whose run2 picks one of two static
 * helpers by kind.
 */
package docmeta.ops;

import app.database2.DatabaseManager;

public final class DocRealmTransactionFifth implements DatabaseManager.DatabaseOperation
{
    public final int kind;
    public final DeleteOrRestoreOperation op;

    public DocRealmTransactionFifth(DeleteOrRestoreOperation op, int kind)
    {
        this.kind = kind;
        this.op = op;
    }

    @Override
    public final Object run2(io.realm.t_2 realm)
    {
        // kind 0 deletes a document; any other value, such as 1, deletes a folder, and both are
        // given the realm.
        switch (this.kind)
        {
            case 0:
                return DeleteOrRestoreOperation.deleteDocument(this.op, realm);
            default:
                return DeleteOrRestoreOperation.deleteFolder(this.op, realm);
        }
    }
}
