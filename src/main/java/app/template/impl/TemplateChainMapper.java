/*
 * RxJava function whose type selects one step of the template preview chain. Type 0 hands a
 * database result to handlePreviewResult. Types 1, 3 and any value other than 0 to 4 run a task on
 * the template Realm and unwrap its DatabaseResult, and 1 and 3 then emit the original preview
 * through PreviewPassThrough. Type 2 calls prefetchPreview and emits the preview directly. Type 4
 * takes a TemplateDefinition and maps the task result through TemplateMapper type 14.
 */
package app.template.impl;

import com.evtedor.app.contract.template.bean.TemplatePreviewResponse;

import app.database2.DatabaseManager;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleMap;

import docmeta.ops.MultiTaskRunnable;

import template.cache.TemplateDefinition;

public final class TemplateChainMapper implements Function {

    public final TemplateServiceImpl service;
    public final String templateId;
    /**
     * Decides both the branch taken in apply and the class the input is cast to; a mismatched
     * input throws ClassCastException, which RxJava delivers as an error.
     */
    public final int type;

    public TemplateChainMapper(TemplateServiceImpl service, String templateId, int type) {
        this.type = type;
        this.service = service;
        this.templateId = templateId;
    }

    @Override
    public final Object apply(Object templatePreviewResponse) {
        switch (type) {
            case 0:
                return TemplateServiceImpl.handlePreviewResult(this.service, this.templateId,
                        (DatabaseManager.DatabaseResult) templatePreviewResponse);
            case 1:
                TemplateServiceImpl service = this.service;
                String templateId = this.templateId;
                TemplatePreviewResponse preview = (TemplatePreviewResponse) templatePreviewResponse;
                // Runs TemplateOperationTask kind 2 for the template id and unwraps its Boolean,
                // then PreviewPassThrough drops that Boolean so downstream receives the preview.
                Single viewCount = DatabaseManager.queryOnTemplateRealm(new TemplateOperationTask(service, templateId, 2));
                Function<DatabaseManager.DatabaseResult<Boolean>, Boolean> unpack = (Function<DatabaseManager.DatabaseResult<Boolean>, Boolean>) DatabaseManager.DatabaseResult::getValue;
                SingleMap countFlag = new SingleMap<>(viewCount, unpack);
                PreviewPassThrough returnPreview = new PreviewPassThrough(preview, 0);
                return new SingleMap<>(countFlag, returnPreview);
            case 2:
                TemplateServiceImpl service_2 = this.service;
                String templateId_2 = this.templateId;
                TemplatePreviewResponse preview_2 = (TemplatePreviewResponse) templatePreviewResponse;
                // prefetchPreview runs synchronously inside the map step, so any exception it
                // throws fails the chain instead of emitting the preview.
                TemplateServiceImpl.prefetchPreview(service_2, templateId_2, preview_2);
                return preview_2;
            case 3:
                String templateId_3 = this.templateId;
                TemplatePreviewResponse preview_3 = (TemplatePreviewResponse) templatePreviewResponse;
                // Type 3 and the default branch build the same MultiTaskRunnable from the id and
                // preview; they differ only in whether the preview or the unwrapped Boolean is
                // emitted.
                Single beforeCount = DatabaseManager.queryOnTemplateRealm(new MultiTaskRunnable(templateId_3, preview_3));
                Function<DatabaseManager.DatabaseResult<Boolean>, Boolean> unpack_2 = (Function<DatabaseManager.DatabaseResult<Boolean>, Boolean>) DatabaseManager.DatabaseResult::getValue;
                SingleMap eraseFlag = new SingleMap<>(beforeCount, unpack_2);
                PreviewPassThrough returnPreview_2 = new PreviewPassThrough(preview_3, 1);
                return new SingleMap<>(eraseFlag, returnPreview_2);
            case 4:
                TemplateServiceImpl service_4 = this.service;
                String templateId_4 = this.templateId;
                // Here the input is a TemplateDefinition rather than a preview.
                TemplateDefinition definition = (TemplateDefinition) templatePreviewResponse;
                Single markAndQueryCount = DatabaseManager.queryOnTemplateRealm(new MultiTaskRunnable(templateId_4, definition));
                // TemplateMapper type 14 passes the DatabaseResult to resolveStringAfterCreate.
                TemplateMapper syncResult = new TemplateMapper(service_4, 14);
                return new SingleMap<>(markAndQueryCount, syncResult);
            default:
                String templateId_21 = this.templateId;
                TemplatePreviewResponse templatePreview_21 = (TemplatePreviewResponse) templatePreviewResponse;
                Single queriedTemplateResponse = DatabaseManager.queryOnTemplateRealm(new MultiTaskRunnable(templateId_21, templatePreview_21));
                Function<DatabaseManager.DatabaseResult<Boolean>, Boolean> deleteResult = (Function<DatabaseManager.DatabaseResult<Boolean>, Boolean>) DatabaseManager.DatabaseResult::getValue;
                // The default branch emits the task's Boolean itself instead of the preview.
                return new SingleMap<>(queriedTemplateResponse, deleteResult);
        }
    }
}
