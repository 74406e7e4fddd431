/*
 * RxJava mapping step that fills an ImportFileParams with four multipart form parts built from the
 * values given at construction. The file body is wrapped in a ProgressRequestBody, so the listener
 * is told about upload progress while the request is written. The file name is used both as the
 * part's filename and as the separate title field. The incoming params object is changed in place
 * and then returned, so later stages see that same instance.
 */
package com.evtedor.app.main.fileimport;

import com.evtedor.app.facade.net.ProgressRequestBody;

import java.io.File;

import io.reactivex.functions.Function;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 设置上传文件参数
 */
public class FileUploadMapper implements Function<ImportFileParams, ImportFileParams> {

    private File file;
    private String fileName;
    private String fileType;
    private String folderId;
    private ProgressRequestBody.ProgressListener progressListener;

    public FileUploadMapper(File file, String fileName, String fileType, String folderId, ProgressRequestBody.ProgressListener progressListener) {
        this.file = file;
        this.fileName = fileName;
        this.fileType = fileType;
        this.folderId = folderId;
        // A null folder id is sent as "0", so the folderId part always has a value.
        if (this.folderId == null) {
            this.folderId = "0";
        }
        this.progressListener = progressListener;
    }

    @Override
    public ImportFileParams apply(ImportFileParams importFileParams) throws Exception {
        //file
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The wrapper sits between the file body and the multipart part, so progress is reported
        // as the file bytes are written.
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestFile, progressListener);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", fileName, progressRequestBody);
        //title
        MultipartBody.Part title =
                MultipartBody.Part.createFormData("title", fileName);
        //type
        MultipartBody.Part type =
                MultipartBody.Part.createFormData("type", fileType);
        //folderId
        MultipartBody.Part folderId =
                MultipartBody.Part.createFormData("folderId", this.folderId);

        importFileParams.file = body;
        importFileParams.title = title;
        importFileParams.type = type;
        importFileParams.folderId = folderId;

        return importFileParams;
    }
}
