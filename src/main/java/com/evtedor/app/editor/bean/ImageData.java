/*
 * Holds a list of preview images, a current index and a rectangle, all typed by nested
 * ImageViewerManager classes.
 */
package com.evtedor.app.editor.bean;

import androidx.annotation.Keep;

import com.evtedor.app.editor.plugin.imageviewer.ImageViewerManager;

import java.util.List;

@Keep
public class ImageData {
    public int curIndex;
    public List<ImageViewerManager.PreviewImageMessage.PreviewImageBean> list;
    public ImageViewerManager.PreviewImageMessage.PreviewImageBean.RectData rect;

    /**
     * Prints the list under the label urls, using each element's own toString.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ImageData{");
        sb.append("curIndex=").append(curIndex);
        sb.append(", urls=").append(list);
        sb.append(", rect=").append(rect);
        sb.append('}');
        return sb.toString();
    }
}
