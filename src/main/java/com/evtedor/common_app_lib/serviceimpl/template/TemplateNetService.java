/*
 * Retrofit declaration of the template endpoints. Fetching the list is a GET with no parameters,
 * and every other call POSTs its params object as the request body. Each method returns an RxJava
 * Flowable of a NetResponse wrapping the typed result. Delete and rename carry DataEmpty, while
 * add and push_event both return UploadResultResponse.
 */
package com.evtedor.common_app_lib.serviceimpl.template;

import com.evtedor.app.contract.template.bean.CreateTemplateParams;
import com.evtedor.app.contract.template.bean.DeleteTemplateParams;
import com.evtedor.app.contract.template.bean.RenameParams;
import com.evtedor.app.contract.template.bean.SetDocByTemplateParams;
import com.evtedor.app.contract.template.bean.SetDocByTemplateResponse;
import com.evtedor.app.contract.template.bean.TemplateEventParam;
import com.evtedor.app.contract.template.bean.TemplateGroupList;
import com.evtedor.app.contract.template.bean.TemplatePreviewParams;
import com.evtedor.app.contract.template.bean.TemplatePreviewResponse;
import com.evtedor.app.contract.template.bean.UploadResultResponse;
import com.evtedor.app.facade.net.NetResponse;
import com.evtedor.app.facade.net.transformer.DataEmpty;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Each path starts with "/", so Retrofit resolves it against the host root of the base URL and
 * drops any path segment the base URL has.
 */
public interface TemplateNetService {

    /**
     * 获取模板列表信息
     */
    @GET("/v3/api/template/get_list")
    Flowable<NetResponse<TemplateGroupList>> fetchTemplateList();

    /**
     * 用模板设置文档
     */
    @POST("/v3/api/template/set_doc")
    Flowable<NetResponse<SetDocByTemplateResponse>> setDocByTemplate(@Body SetDocByTemplateParams params);

    /**
     * 模板预览
     */
    @POST("/v3/api/template/view")
    Flowable<NetResponse<TemplatePreviewResponse>> fetchTemplatePreView(@Body TemplatePreviewParams params);

    /**
     * 创建模板
     */
    @POST("/v3/api/template/add")
    Flowable<NetResponse<UploadResultResponse>> addTemplate(@Body CreateTemplateParams params);

    /**
     * 删除模板
     */
    @POST("/v3/api/template/delete")
    Flowable<NetResponse<DataEmpty>> deleteTemplate(@Body DeleteTemplateParams params);

    /**
     * 重命名模板
     */
    @POST("/v3/api/template/rename")
    Flowable<NetResponse<DataEmpty>> renameTemplate(@Body RenameParams params);

    /**
     * 推送模板事件
     */
    @POST("/v3/api/template/push_event")
    Flowable<NetResponse<UploadResultResponse>> pushTemplateEvent(@Body TemplateEventParam params);
}
