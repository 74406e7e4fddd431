/*
 * Shared predicate that lets through only accounts whose isAnonymUser is false; a null account
 * throws NullPointerException, and a value that is not an account throws ClassCastException.
 */
package com.evtedor.app.editor.pluginhost;

import com.evtedor.app.contract.AccountService;

public final class NonAnonymousAccountFilter implements io.reactivex.functions.Predicate {
    public static final NonAnonymousAccountFilter INSTANCE = new NonAnonymousAccountFilter();
    @Override
    public final boolean test(final Object value) {
        final AccountService.Account account = (AccountService.Account) value;
        final boolean isForeground = NewEditorDocumentHostActivity.sIsForeground;
        return !account.isAnonymUser();
    }

    private NonAnonymousAccountFilter() {
    }
}
