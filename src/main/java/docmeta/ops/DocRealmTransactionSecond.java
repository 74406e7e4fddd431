/*
 * Database operation that forwards run2 to StarOp's document or folder helper according to kind.
 */
package docmeta.ops;

import app.database2.DatabaseManager;

public final class DocRealmTransactionSecond implements DatabaseManager.DatabaseOperation
{
    public final int kind;
    public final StarOp op;

    public DocRealmTransactionSecond(StarOp op, int kind)
    {
        this.kind = kind;
        this.op = op;
    }

    @Override
    public final Object run2(io.realm.t_2 realm)
    {
        // kind 0 stars a document and anything else stars a folder; run2 returns the helper's
        // result.
        switch (this.kind)
        {
            case 0:
                return StarOp.starDocument(this.op, realm);
            default:
                return StarOp.starFolder(this.op, realm);
        }
    }
}
