/*
 * Turns image files into ResourceDataBean records for upload, one for each file in input order.
 * Each record gets a generated id and a matching ".jpg" file id, the absolute local path, the
 * "image" type, pixel dimensions read from the file header, and the file size.
 */
package upload2;

import android.graphics.BitmapFactory;

import com.evtedor.app.editor.bean.ResourceDataBean;
import com.evtedor.app.util.FileUtil;

import functional.Function2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FileToResourceBeanFun implements
        Function2<List<File>, ArrayList<ResourceDataBean>> {
    @Override
    public ArrayList<ResourceDataBean> apply(List<File> files) throws Exception {
        ArrayList<ResourceDataBean> fileList = new ArrayList<>(files.size());
        for (File file : files) {
            String resLocalPath = file.getAbsolutePath();
            ResourceDataBean bean = new ResourceDataBean();
            // Adding four UUID characters to the millisecond time makes collisions unlikely when
            // several files are handled in the same millisecond.
            String fileName = System.currentTimeMillis() + UUID.randomUUID().toString().substring(0, 4);
            bean.setId(fileName);
            bean.setFileId(fileName + ".jpg");
            bean.setLocalPath(resLocalPath);
            bean.setResType("image");
            int[] pics = new int[2];
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds, decodeFile reads only the bounds and allocates no bitmap.
            // If the file cannot be decoded, outWidth and outHeight come back as -1.
            options.inJustDecodeBounds = true;
            options.inSampleSize = 1;
            BitmapFactory.decodeFile(resLocalPath, options);
            pics[0] = options.outWidth;
            pics[1] = options.outHeight;
            bean.setResWidth(pics[0]);
            bean.setResHeight(pics[1]);
            bean.setResSize(FileUtil.getFileSize(new File(resLocalPath)));
            fileList.add(bean);
        }
        return fileList;
    }
}
