/*
 * Database operation whose run2 calls RenameOperation's prepare step for a document or a folder,
 * chosen by kind.
 */
package docmeta.ops;

import app.database2.DatabaseManager;

public final class DocRealmTransactionFourth implements DatabaseManager.DatabaseOperation
{
    public final int kind;
    public final RenameOperation op;

    public DocRealmTransactionFourth(RenameOperation op, int kind)
    {
        this.kind = kind;
        this.op = op;
    }

    @Override
    public final Object run2(io.realm.t_2 realm)
    {
        // Only 0 selects the document path; any other kind, negatives included, prepares a folder
        // rename.
        switch (this.kind)
        {
            case 0:
                return RenameOperation.prepareRenameDocument(this.op, realm);
            default:
                return RenameOperation.prepareRenameFolder(this.op, realm);
        }
    }
}
