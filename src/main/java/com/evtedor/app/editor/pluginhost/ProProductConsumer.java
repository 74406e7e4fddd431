/*
 * Function that keeps an activity, a pay type and a product id fixed at creation. When invoked
 * with a ProProduct, it passes all four to the activity's c2 and returns c2's result unchanged.
 */
package com.evtedor.app.editor.pluginhost;

import kotlin.jvm.functions.Function1;

import com.evtedor.app.contract.setting.ProProduct;
import com.evtedor.setting.profile.PayType;

public final class ProProductConsumer implements Function1 {

    public final NewEditorDocumentHostActivity activity;
    public final PayType profile;
    public final String productId;

    @Override
    public final Object invoke(Object results) {
        ProProduct proProduct = (ProProduct) results;
        return NewEditorDocumentHostActivity.c2(activity, profile, productId, proProduct);
    }

    public ProProductConsumer(NewEditorDocumentHostActivity activity, PayType profile, String productId) {
        this.activity = activity;
        this.profile = profile;
        this.productId = productId;
    }
}
