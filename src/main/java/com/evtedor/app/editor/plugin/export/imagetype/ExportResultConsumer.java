/*
 * Routes RxJava callbacks to presenter handlers by kind: 0 handles temporary mind map errors, 1
 * handles the boolean save result and any other value handles save errors. The argument must match
 * the type expected by its kind.
 */
package com.evtedor.app.editor.plugin.export.imagetype;

import functional.Consumer2;

public final class ExportResultConsumer implements Consumer2 {

    public final int kind;
    public final ExportImagePresenter owner;

    public ExportResultConsumer(ExportImagePresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0:
                ExportImagePresenter.onTemporaryMindMapError(owner, (Throwable) arg);
                return;
            case 1:
                ExportImagePresenter.onSaveResult(owner, (Boolean) arg);
                return;
            default:
                ExportImagePresenter.onSaveError(owner, (Throwable) arg);
        }
    }
}
