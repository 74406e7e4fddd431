/*
 * Shared stateless consumer that takes a PriceSettingResponse and does nothing with it. The
 * argument must be of that type, or null, for the cast to pass.
 */
package com.evtedor.app.editor.pluginhost;

import com.evtedor.app.contract.setting.PriceSettingResponse;

import functional.Consumer2;

public final class PriceIgnoreConsumer implements Consumer2 {

    public static final PriceIgnoreConsumer INSTANCE = new PriceIgnoreConsumer();

    @Override
    public final void accept(Object result) {
        PriceSettingResponse priceSettingResponse = (PriceSettingResponse) result;
        boolean isForeground = NewEditorDocumentHostActivity.sIsForeground;
    }

    private PriceIgnoreConsumer() {
    }
}
