/*
 * Combines a document with an account and returns the document unchanged, so the account only has
 * to be present before the combined stream emits.
 */
package app.editor.document;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.editor.bean.DocumentData;

import io.reactivex.functions.BiFunction;

public final class DocumentAccountCombiner implements BiFunction<DocumentData, AccountService.Account, DocumentData> {

    public static final DocumentAccountCombiner INSTANCE = new DocumentAccountCombiner();

    private DocumentAccountCombiner() {}

    @Override
    public DocumentData apply(final DocumentData document, final AccountService.Account account) {
        return document;
    }
}
