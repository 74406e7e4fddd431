/*
 * RxJava mapping step that turns a CreateFileParam into a Single. It runs a TemplateOperationTask
 * of kind 0 for the captured name on the template Realm. It then chains a function that passes the
 * database result, with the captured folder id, path and name, to
 * TemplateServiceImpl.createFileFromTemplate.
 */
package app.template.impl;

import com.evtedor.app.contract.template.bean.CreateFileParam;

import app.database2.DatabaseManager;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class CreateFileMapper implements Function {

    public final TemplateServiceImpl service;
    public final String name;
    public final String folderId;
    public final String path;

    public CreateFileMapper(TemplateServiceImpl service, String name, String folderId, String path) {
        this.service = service;
        this.name = name;
        this.folderId = folderId;
        this.path = path;
    }

    @Override
    public final Object apply(Object createFileParam) {
        TemplateServiceImpl service = this.service;
        String name = this.name;
        String folderId = this.folderId;
        String path = this.path;
        CreateFileParam param = (CreateFileParam)createFileParam;
        Single dequeuedTask = DatabaseManager.queryOnTemplateRealm(new TemplateOperationTask(service, name, 0));
        // The lambda captures the local copies and the cast parameter, and it casts the task's
        // output to DatabaseResult, so the template Realm query must emit that type.
        Function createFileFactory = result -> TemplateServiceImpl.createFileFromTemplate(service, param, folderId, path, name, (DatabaseManager.DatabaseResult) result);
        return dequeuedTask.h(createFileFactory);
    }
}
