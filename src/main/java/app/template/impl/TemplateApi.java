/*
 * Retrofit interface for the template endpoints under /v3/api/template. Each method returns an
 * RxJava Flowable of NetResponse wrapping that endpoint's response bean, and any transport or
 * parsing failure arrives through the Flowable rather than as a thrown exception.
 */
package app.template.impl;

import io.reactivex.Flowable;
import com.evtedor.app.contract.template.bean.CreateTemplateParams;
import com.evtedor.app.contract.template.bean.SetDocByTemplateParams;
import com.evtedor.app.contract.template.bean.SetDocByTemplateResponse;
import com.evtedor.app.contract.template.bean.TemplateEventParam;
import com.evtedor.app.contract.template.bean.TemplateGroupList;
import com.evtedor.app.contract.template.bean.TemplatePreviewParams;
import com.evtedor.app.contract.template.bean.TemplatePreviewResponse;
import com.evtedor.app.contract.template.bean.UploadResultResponse;
import com.evtedor.app.facade.net.NetResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 对于模板的API
 */

public interface TemplateApi {

    /**
     * The only GET takes no parameters and returns all template groups as one TemplateGroupList.
     */
    @GET("/v3/api/template/get_list")
    Flowable<NetResponse<TemplateGroupList>> getTemplateList();

    /**
     * Each POST sends its single parameter as the request body, serialized by the Retrofit
     * converter.
     */
    @POST("/v3/api/template/set_doc")
    Flowable<NetResponse<SetDocByTemplateResponse>> setDocByTemplate(
        @Body SetDocByTemplateParams setDocByTemplateParams);

    @POST("/v3/api/template/add")
    Flowable<NetResponse<UploadResultResponse>> createTemplate(
        @Body CreateTemplateParams createDocByTemplateParams);

    /**
     * Reports a template event and reuses UploadResultResponse, the same result type as add.
     */
    @POST("/v3/api/template/push_event")
    Flowable<NetResponse<UploadResultResponse>> pushTemplateEvent(
        @Body TemplateEventParam templateEventParam);

    @POST("/v3/api/template/view")
    Flowable<NetResponse<TemplatePreviewResponse>> viewTemplate(
        @Body TemplatePreviewParams previewParams);

}
