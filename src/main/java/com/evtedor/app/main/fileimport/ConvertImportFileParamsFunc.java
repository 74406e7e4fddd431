/*
 * Turns a local file plus its name, type and target folder id into four multipart form parts. It
 * fills them into the ImportFileParams it receives and returns that same object. The constructor
 * captures all inputs once, and each apply call builds fresh parts from them.
 */
package com.evtedor.app.main.fileimport;

import com.evtedor.app.facade.net.ProgressRequestBody;

import io.reactivex.functions.Function;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ConvertImportFileParamsFunc implements Function<ImportFileParams, ImportFileParams> {

    @SuppressWarnings("unused")
    private static final String TAG = "ConvertImportFileParamsFunc";
    private File   mFile;
    private String mFileName;
    private String mFileType;
    private String mFolderId;
    private ProgressRequestBody.ProgressListener mNetProgressListener;

    public ConvertImportFileParamsFunc(File file, String fileName, String type, String folderId,
                                       ProgressRequestBody.ProgressListener progressListener) {
        mFile = file;
        mFileName = fileName;
        mFileType = type;
        mFolderId = folderId;
        // A null folder id is replaced with "0", so the folderId form field is never empty; for
        // example, folderId null sends folderId=0.
        if (folderId == null) {
            mFolderId = "0";
        }
        mNetProgressListener = progressListener;
    }

    @Override
    public ImportFileParams apply(ImportFileParams importFileParams) throws Exception {

        // The file body is always sent as application/octet-stream; mFileType travels only as the
        // separate "type" field.
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), mFile);
        // The plain file body is wrapped together with mNetProgressListener, and that wrapper is
        // what goes into the "file" part.
        RequestBody fileProgressRequestBody = new ProgressRequestBody(fileRequestBody, mNetProgressListener);
        // mFileName is used twice: as the multipart filename here and as the "title" field below.
        MultipartBody.Part multipartFile = MultipartBody.Part.createFormData("file", mFileName, fileProgressRequestBody);
        MultipartBody.Part multipartFileName = MultipartBody.Part.createFormData("title", mFileName);
        MultipartBody.Part multipartFileType = MultipartBody.Part.createFormData("type", mFileType);
        MultipartBody.Part multipartFolderId = MultipartBody.Part.createFormData("folderId", mFolderId);

        // The incoming instance is changed in place and returned rather than copied.
        importFileParams.file = multipartFile;
        importFileParams.title = multipartFileName;
        importFileParams.type = multipartFileType;
        importFileParams.folderId = multipartFolderId;

        return importFileParams;
    }
}
