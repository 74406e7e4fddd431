/*
 * Template operations, almost all returning Rx Singles: listing personal, recommended and recent
 * templates; creating templates and documents from them; renaming, deleting, previewing, and
 * filling an existing document. A listener registered through the register and unregister pair is
 * handed the personal and recent lists together when personal data changes.
 */
package com.evtedor.app.contract.template;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.template.bean.RecommendData;
import com.evtedor.app.contract.template.bean.SetDocByTemplateResponse;
import com.evtedor.app.contract.template.bean.Template;
import com.evtedor.app.contract.template.bean.TemplatePreviewResponse;

import io.reactivex.Single;

import java.util.ArrayList;

public interface TemplateService {

    void preloadData();

    /**
     * 获取个人模板列表
     */
    Single<ArrayList<Template>> getPersonalList();

    /**
     * 获取推荐列表
     */
    Single<RecommendData> getRecommendTemplatesList();

    /**
     * 获取最近使用列表
     */
    Single<ArrayList<Template>> getRecentList();


    /**
     * 新建模板
     */
    Single<String> createTemplate(@Nullable String title, @Nullable String fileId, AccountService.Account userEntity);

    /**
     * 从模板新建文档
     */
    Single<String> createDocByTemplate(@Nullable String title, @Nullable String fileId, String templateId);

    /**
     * Title is required and id may be null; success is reported as a Boolean.
     */
    Single<Boolean> rename(@NonNull String title, @Nullable String id);

    Single<Boolean> delete(@NonNull String id);

    Single<TemplatePreviewResponse> fetchTemplatePreview(String templateId);

    /**
     * Fills an existing document from a template on the server (the document keeps its id).
     */
    Single<SetDocByTemplateResponse> setDocByTemplate(String templateId, String docId, String title, String folderId);

    /**
     * Pair each registration with unregisterPersonalDataChangedListener, passing the same listener
     * instance.
     */
    void registerPersonalDataChangedListener(PersonalDataChangedListener listener);

    void unregisterPersonalDataChangedListener(PersonalDataChangedListener listener);

    interface PersonalDataChangedListener {
        /**
         * Both lists come in one call, so a listener can refresh its personal and recent views
         * together.
         */
        void onPersonalDataChange(ArrayList<Template> personalList, ArrayList<Template> recentList);
    }
}
