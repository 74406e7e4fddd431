/*
 * Holds the four multipart parts of an import request, which are filled in by FileUploadMapper.
 */
package com.evtedor.app.main.fileimport;

import androidx.annotation.Keep;

import okhttp3.MultipartBody;

/**
 * 导入文档接口参数
 */
@Keep
public class ImportFileParams {
    public MultipartBody.Part file;
    public MultipartBody.Part title;
    public MultipartBody.Part type;
    public MultipartBody.Part folderId;
}
