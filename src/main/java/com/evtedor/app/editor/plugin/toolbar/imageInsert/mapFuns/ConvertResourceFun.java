/*
 * Maps image files to ResourceDataBean records, one per file in input order. Each record gets a
 * generated id, a ".jpg" file id, the absolute path, type "image", pixel width and height, and
 * byte size.
 */
package com.evtedor.app.editor.plugin.toolbar.imageInsert.mapFuns;

import com.evtedor.app.editor.bean.ResourceDataBean;
import com.evtedor.app.util.BitmapUtil;
import com.evtedor.app.util.FileUtil;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 从 File 转换为 ResourceDataBean
 */
public class ConvertResourceFun implements Function <List<File>, List<ResourceDataBean>>{
    private static final String TAG = "editor->ConvertResourceFun";

    @Override
    public List<ResourceDataBean> apply(List<File> files) throws Exception {
        List<ResourceDataBean> resources = new ArrayList<>(files.size());
        for (File file : files) {
            resources.add(fileConvert2Resource(file.getAbsolutePath()));
        }
        return resources;
    }

    private ResourceDataBean fileConvert2Resource(String localPath) {
        ResourceDataBean resource = new ResourceDataBean();
        // The id is the millisecond clock followed by the first four characters of a random UUID.
        // For example, time 1234567890123 and a UUID starting "3f2a" give "12345678901233f2a".
        // Files made in the same millisecond differ only by those four characters.
        String id = System.currentTimeMillis() + UUID.randomUUID().toString().substring(0,4);
        resource.setId(id);
        resource.setFileId(id + ".jpg");
        resource.setLocalPath(localPath);
        resource.setResType("image");
        // Index 0 is read as width and index 1 as height.
        int[] size = BitmapUtil.getImageSize(localPath);
        resource.setResWidth(size[0]);
        resource.setResHeight(size[1]);
        resource.setResSize(FileUtil.getFileSize(new File(localPath)));
        return resource;
    }
}
