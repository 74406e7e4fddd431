/*
 * Implements both template callbacks with empty bodies, so a subclass can override only the event
 * it handles.
 */
package com.evtedor.app.list.template;

import com.evtedor.app.contract.template.bean.TemplateItemEntity;

public class SimpleSelectTemplateAdapter implements SelectTemplateDelegate {


    @Override
    public void onTemplateSingleClick(TemplateItemEntity template) {

    }

    @Override
    public void onTemplateLongClick(TemplateItemEntity template) {

    }
}
