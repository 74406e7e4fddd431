package com.evtedor.app.main.fileimport

import com.evtedor.app.facade.net.NetResponse
import io.reactivex.Flowable
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * Uploads a file for the server to convert into a document in the given folder.
 */
interface FileImportApi {

    /**
     * The URL comes with each call instead of from the annotation. Retrofit leaves a null part out
     * of the request body.
     */
    @Multipart
    @POST
    fun importFile(
        @Url url: String,
        @Part file: MultipartBody.Part?,
        @Part title: MultipartBody.Part?,
        @Part type: MultipartBody.Part?,
        @Part folderId: MultipartBody.Part?
    ): Flowable<NetResponse<ImportFileResponse>>
}
