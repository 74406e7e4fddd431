/*
 * Builds one multipart form part for each resource bean, in input order. Each part wraps the
 * bean's local file in a ProgressRequestBody that reports to the listener given at construction,
 * so every part from one call shares that listener.
 */
package upload2;

import android.util.Log;

import com.evtedor.app.editor.bean.ResourceDataBean;
import com.evtedor.app.facade.net.ProgressRequestBody;

import functional.Function2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

//将ResourceDataBean转为MultipartBody.Part
public class ConvertImageUpParamsFun implements Function2<List<ResourceDataBean>, List<MultipartBody.Part>> {

    private ProgressRequestBody.ProgressListener uploadConfig;

    public ConvertImageUpParamsFun(ProgressRequestBody.ProgressListener uploadConfig) {
        this.uploadConfig = uploadConfig;
    }

    @Override
    public List<MultipartBody.Part> apply(List<ResourceDataBean> resourceDataBeans)
            throws Exception {
        Log.i("ConvertImageUpParamsFun", "apply: size: " + resourceDataBeans.size());
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < resourceDataBeans.size(); i++) {
            ResourceDataBean bean = resourceDataBeans.get(i);
            // OkHttp reads a File body when the request is written, so the file at the local path
            // must still exist when the upload runs.
            RequestBody imgFile = RequestBody
                    .create(MediaType.parse("multipart/form-data"), new File(bean.getLocalPath()));
            // Every part uses the field name "files" and a filename made of the bean id plus
            // ".jpg", whatever the file's real format.
            MultipartBody.Part part = MultipartBody.Part
                    .createFormData("files", bean.getId() + ".jpg",
                            new ProgressRequestBody(imgFile, uploadConfig));
            parts.add(part);
        }
        return parts;
    }
}
