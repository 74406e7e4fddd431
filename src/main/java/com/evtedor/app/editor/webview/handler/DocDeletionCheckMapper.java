/*
 * Stateless RxJava mapper that passes a DocData through unchanged unless the document carries a
 * delete time.
 */
package com.evtedor.app.editor.webview.handler;

import com.evtedor.app.contract.docmeta.callbackdata.DocData;

public final class DocDeletionCheckMapper implements io.reactivex.functions.Function {
    public static final DocDeletionCheckMapper INSTANCE = new DocDeletionCheckMapper();

    @Override
    public final Object apply(Object object) {
        DocData documentData2 = (DocData)object;
        // Any nonzero delete time counts as deleted. The thrown exception turns the stream into an
        // error, so the downstream error handler runs instead of the success path.
        if (documentData2.getDeleteTime() != 0L) {
            throw new IllegalStateException("doc was deleted");
        }
        return documentData2;
    }

    private DocDeletionCheckMapper() {}
}
