/*
 * Callback holding seven final values. When l receives a realm, it passes them with that realm to
 * DeleteOrRestoreListOp.applyDeleteOrRestore and keeps no other state.
 */
package docmeta.ops;

public final class DocRealmMigrationCallback implements io.realm.t_2.a_2
{
    public final io.realm.g0_2 firstItem;
    public final DeleteOrRestoreListOp op;
    public final long firstLong;
    public final long secondLong;
    public final io.realm.g0_2 secondItem;
    public final long thirdLong;
    public final long fourthLong;

    public DocRealmMigrationCallback(io.realm.g0_2 firstItem, DeleteOrRestoreListOp op, long firstLong, long secondLong,
                                     io.realm.g0_2 secondItem, long thirdLong, long fourthLong)
    {
        this.firstItem = firstItem;
        this.op = op;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
        this.secondItem = secondItem;
        this.thirdLong = thirdLong;
        this.fourthLong = fourthLong;
    }

    @Override
    public final void l(io.realm.t_2 realm)
    {
        // Arguments keep constructor order with the realm last. Swapping same-typed fields here
        // would still compile but would mix up the two g0_2 values or the four longs.
        DeleteOrRestoreListOp.applyDeleteOrRestore(this.firstItem, this.op, this.firstLong, this.secondLong,
                this.secondItem, this.thirdLong, this.fourthLong, realm);
    }
}
