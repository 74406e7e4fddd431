/*
 * Two-argument function that casts its inputs to a ProProduct and a PayType, in that order, and
 * returns what the activity's L1 gives for them. Swapped arguments make the casts throw.
 */
package com.evtedor.app.editor.pluginhost;

import kotlin.jvm.functions.Function2;

import com.evtedor.app.contract.setting.ProProduct;
import com.evtedor.setting.profile.PayType;

public final class ProductProfileConsumer implements Function2 {

    public final NewEditorDocumentHostActivity activity;

    @Override
    public final Object invoke(Object results, Object results2) {
        ProProduct proProduct = (ProProduct) results;
        PayType profile = (PayType) results2;
        return NewEditorDocumentHostActivity.L1(activity, proProduct, profile);
    }

    public ProductProfileConsumer(NewEditorDocumentHostActivity newEditorDocumentHostActivity) {
        this.activity = newEditorDocumentHostActivity;
    }
}
