/*
 * An RxJava mapping step that turns each ResourceDataBean into an okhttp multipart part under the
 * form field "files". Each part reads the file at the bean's local path, and its upload progress
 * goes to the listener given at construction. Parts keep input order, and an empty list maps to an
 * empty list.
 */
package com.evtedor.app.editor.plugin.toolbar.imageInsert.mapFuns;

import com.evtedor.app.editor.bean.ResourceDataBean;
import com.evtedor.app.facade.net.ProgressRequestBody;
import com.evtedor.app.util.Log;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ConvertImageUpParamsFun implements Function<List<ResourceDataBean>, List<MultipartBody.Part>> {

    private static final String TAG = "ConvertImageUpParamsFun";

    public ConvertImageUpParamsFun(ProgressRequestBody.ProgressListener netProgressListener) {
        this.mNetProgressListener = netProgressListener;
    }

    private ProgressRequestBody.ProgressListener mNetProgressListener;

    @Override
    public List<MultipartBody.Part> apply(List<ResourceDataBean> resources) throws Exception {
        Log.i(TAG, "apply: size: " + resources.size());
        List<MultipartBody.Part> partList = new ArrayList<>();
        for (int i=0;i<resources.size();i++) {
            ResourceDataBean res = resources.get(i);
            RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(res.getLocalPath()));
            // The part's file name is the bean id plus ".jpg", the same value ConvertResourceFun
            // stores as fileId. Every part reports to the one shared listener.
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", res.getId()+".jpg", new ProgressRequestBody(imgBody, mNetProgressListener));
            partList.add(part);
        }
        return partList;
    }
}
