/*
 * Singleton Function2 that turns a CreateDocParam into a document-creation call. It looks up
 * DocMetaService through ServiceLocator on each apply and returns whatever createDoc returns. It
 * passes the fixed type string "document" along with the param's file id, name and folder id.
 */
package app.template.impl;

import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.template.bean.CreateDocParam;

import functional.Function2;
import app.locator.ServiceLocator;

public final class CreateDocParamMapper implements Function2 {
    public static final CreateDocParamMapper INSTANCE;
    
    static {
        INSTANCE = new CreateDocParamMapper();
    }

    private CreateDocParamMapper() {
    }
    
    @Override
    public final Object apply(final Object o) {
        final CreateDocParam createDocParam = (CreateDocParam)o;
        final DocMetaService docMetaService = ServiceLocator.get(DocMetaService.class);

        final String s = "document";
        // the last argument is the numeric doc create type
        return docMetaService.createDoc(s, createDocParam.getFileId(), createDocParam.getDocName(), createDocParam.getFolderId(), 5);
    }
}
