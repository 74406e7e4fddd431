package com.evtedor.app.editor.pluginhost;

import function.BiModuleDeclaration;

import com.evtedor.app.contract.setting.ProProduct;
import com.evtedor.setting.profile.PayType;

/**
 * Two-argument callback whose arguments arrive in the order (ProProduct, PayType), then are passed
 * on in that order.
 */
public final class ProductProfileConsumer implements BiModuleDeclaration {

    public final NewEditorDocumentHostActivity activity;

    @Override
    public final Object invoke(Object results, Object results2) {
        ProProduct proProduct = (ProProduct) results;
        PayType profile = (PayType) results2;
        NewEditorDocumentHostActivity.handleProductProfile(activity, proProduct, profile);
        return null;
    }

    public ProductProfileConsumer(NewEditorDocumentHostActivity newEditorDocumentHostActivity) {
        this.activity = newEditorDocumentHostActivity;
    }
}
