/*
 * Delivers an OperationResult to FolderListPresenter together with the Boolean captured at
 * construction. Kind 0 calls onMoveResult and any other kind calls onReorderResult.
 */
package app.account.rx;

import functional.Consumer2;

import result.OperationResult;

public final class SwitchConsumer implements Consumer2<Object> {
    public final int kind;
    /**
     * Received as the constructor's move argument and passed first to whichever handler runs.
     */
    public final Boolean flag;
    public final FolderListPresenter owner;

    public SwitchConsumer(Boolean move, FolderListPresenter p, int kind) {
        super();
        this.kind=kind;
        this.flag = move;
        this.owner = p;
    }

    @Override
    public final void accept(Object obj) {
        switch(kind) {
        case 0: FolderListPresenter.onMoveResult(this.flag, this.owner, (OperationResult) obj); break;
        default: FolderListPresenter.onReorderResult(this.flag, this.owner, (OperationResult) obj); break;
        }
    }
}
