/*
 * Retrofit endpoint that posts export params as the request body to a full URL and streams back
 * the raw response.
 */
package com.evtedor.app.editor.plugin.export.filetype;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ExportFileNetApi {
    String EXPORT_PATH = "/convert/export";

    @POST
    Flowable<ResponseBody> exportFile(@Url String url, @Body ExportFileParams exportFileParams);
}
