/*
 * Mutable holder for one file request's interception flag, id, image kind and thumbnail width;
 * @Keep stops code shrinking from removing or renaming it.
 */
package com.evtedor.app.facade.web.resource;

import androidx.annotation.Keep;

@Keep
public class InterceptParams {
    public String fileType;//原图或者缩略图
    public boolean intercepted;//是否拦截
    public String fileId;//文件id
    /**
     * The width is kept as text and is never parsed here.
     */
    public String w;//缩略图宽度

    @Override
    public String toString() {
        // Null string fields print as 'null' inside quotes.
        return "InterceptParams{"
                + "fileType='" + fileType + '\''
                + ", intercepted=" + intercepted
                + ", fileId='" + fileId + '\''
                + ", w='" + w + '\''
                + '}';
    }
}
