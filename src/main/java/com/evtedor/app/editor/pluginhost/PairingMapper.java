/*
 * Maps a Boolean result to a Pair of the stored document and that result. Every kind builds the
 * same pair; for example, document D and true give Pair(D, true). A non-Boolean result throws
 * ClassCastException.
 */
package com.evtedor.app.editor.pluginhost;

import android.util.Pair;

import document.DocumentData2;

public final class PairingMapper implements io.reactivex.functions.Function {
    public PairingMapper(DocumentData2 input, int kind) {
        this.kind = kind;
        this.input = input;
    }

    @Override
    public final Object apply(final Object result) {
        switch (this.kind) {
            case 0: {
                final boolean isForeground = NewEditorDocumentHostActivity.sIsForeground;
                return new Pair(input, (Boolean) result);
            }
            case 1: {
                final boolean isForeground = NewEditorDocumentHostActivity.sIsForeground;
                return new Pair(input, (Boolean) result);
            }
            default:
                return new Pair(input, (Boolean) result);
        }
    }

    public final int kind;
    public final DocumentData2 input;
}
