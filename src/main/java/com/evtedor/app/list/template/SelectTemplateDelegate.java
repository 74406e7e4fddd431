/*
 * Receives single-tap and long-press events, each carrying the template item involved.
 */
package com.evtedor.app.list.template;

import com.evtedor.app.contract.template.bean.TemplateItemEntity;

public interface SelectTemplateDelegate {
    void onTemplateSingleClick(TemplateItemEntity template);
    void onTemplateLongClick(TemplateItemEntity template);
}
