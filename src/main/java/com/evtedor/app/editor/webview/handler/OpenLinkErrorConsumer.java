/*
 * Error consumer for the document lookup started by OpenLinkHandler. It logs the failure and still
 * records a document-open event, passing the requested id because no DocData was returned.
 */
package com.evtedor.app.editor.webview.handler;

import android.util.Log;

class OpenLinkErrorConsumer implements io.reactivex.functions.Consumer {
    final OpenLinkHandler handler;
    final String linkType;
    final int level;
    final String docId;

    OpenLinkErrorConsumer(OpenLinkHandler handler, String linkType, int level, String docId) {
        this.handler = handler;
        this.linkType = linkType;
        this.level = level;
        this.docId = docId;
    }

    @Override
    public void accept(Object o) throws Exception {
        Throwable throwable = (Throwable) o;
        Log.e("", "OpenLinkHandler", throwable);
        // -1 is the create type constant from MetaFieldDefine.DocCreateType
        handler.openDocReporter.reportDocumentOpen(linkType, -1, level, docId);
    }
}
