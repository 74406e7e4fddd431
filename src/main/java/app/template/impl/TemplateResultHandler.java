/*
 * Consumer2 that casts a value and forwards it, with the service instance, to one of four static
 * TemplateServiceImpl callbacks: 0 for list loaded, 1 for list error, 2 for upload done, and any
 * other value for list reloaded.
 */
package app.template.impl;

import com.evtedor.app.contract.template.bean.TemplateGroupList;

import functional.Consumer2;

public final class TemplateResultHandler implements Consumer2 {
    // selects which service callback receives the value
    public final int index;
    public final TemplateServiceImpl service;
    
    public TemplateResultHandler(final TemplateServiceImpl service, final int index) {
        this.index = index;
        this.service = service;
    }
    
    @Override
    public final void accept(final Object o) {
        switch (this.index) {
            case 0: {
                TemplateServiceImpl.onTemplateListLoaded(this.service, (TemplateGroupList)o);
                return;
            }
            case 1: {
                TemplateServiceImpl.onTemplateListError(this.service, (Throwable)o);
                return;
            }
            // The Boolean cast only checks the type; a null value passes through unchanged to
            // onUploadLocalDone.
            case 2: {
                TemplateServiceImpl.onUploadLocalDone(this.service, (Boolean)o);
                return;
            }
            // Uses the same TemplateGroupList type as index 0 but a different callback, so 0 and
            // other values are not interchangeable.
            default: {
                TemplateServiceImpl.onTemplateListReloaded(this.service, (TemplateGroupList)o);
                return;
            }
        }
    }
}
