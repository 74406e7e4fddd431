/*
 * RxJava function that forwards a DatabaseResult and the captured list to TemplateServiceImpl:
 * type 0 goes to uploadTemplatesFromList and any other type to sendTemplateEvents.
 */
package app.template.impl;

import app.database2.DatabaseManager;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public final class UploadResultMapper implements Function {

    public final TemplateServiceImpl service;
    /**
     * When TemplateMapper type 6 builds this with type 1, the list holds the operation ids that
     * PendingEventCollector type 0 appends.
     */
    public final ArrayList templates;
    public final int type;

    public UploadResultMapper(TemplateServiceImpl service, ArrayList templates, int type) {
        this.type = type;
        this.service = service;
        this.templates = templates;
    }

    @Override
    public final Object apply(Object databaseResult) {
        switch (type) {
            case 0:
                return TemplateServiceImpl.uploadTemplatesFromList(service, templates, (DatabaseManager.DatabaseResult) databaseResult);
            default:
                return TemplateServiceImpl.sendTemplateEvents(service, templates, (DatabaseManager.DatabaseResult) databaseResult);
        }
    }
}
