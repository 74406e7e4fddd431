/*
 * Database operation that runs EncryptOp's folder or document transaction with the given realm,
 * chosen by kind.
 */
package docmeta.ops;

import app.database2.DatabaseManager;

public final class DocRealmTransactionThird implements DatabaseManager.DatabaseOperation
{
    public final int kind;
    public final EncryptOp op;

    public DocRealmTransactionThird(EncryptOp op, int kind)
    {
        this.kind = kind;
        this.op = op;
    }

    @Override
    public final Object run2(io.realm.t_2 realm)
    {
        // Unlike the sibling classes, kind 0 here selects the folder path and any other value the
        // document path.
        switch (this.kind)
        {
            case 0:
                return EncryptOp.encryptFolderTransaction(this.op, realm);
            default:
                return EncryptOp.encryptDocumentTransaction(this.op, realm);
        }
    }
}
