/*
 * Success consumer for OpenLinkHandler's document lookup. It reports a document-open event with
 * the link label, the document's type, the link level and the document id taken from the returned
 * DocData.
 */
package com.evtedor.app.editor.webview.handler;

import com.evtedor.app.contract.docmeta.callbackdata.DocData;

class OpenLinkSuccessConsumer implements io.reactivex.functions.Consumer {
    final OpenLinkHandler handler;
    final String linkType;
    final int level;

    OpenLinkSuccessConsumer(OpenLinkHandler handler, String linkType, int level) {
        this.handler = handler;
        this.linkType = linkType;
        this.level = level;
    }
    @Override
    public void accept(Object o) throws Exception {
        DocData documentData = (DocData) o;
        handler.openDocReporter.reportDocumentOpen(linkType, documentData.getType(), level, documentData.getId());
    }
}
