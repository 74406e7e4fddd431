/*
 * Upload response holding a list of uploaded image items, each with a file id and a uri.
 */
package com.evtedor.app.editor.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ImageUpLoadResponse extends ResponseBaseData {
    /**
     * Starts as an empty list rather than null, sized for one item.
     */
    public List<ImageItem> images = new ArrayList<>(1);

    @Keep
    public static class ImageItem {
        /**
         * Both fields start empty rather than null, so toString prints '' for unset values.
         */
        public String fileId = "";
        public String uri = "";

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("ImageItem{");
            sb.append("fileId='").append(fileId).append('\'');
            sb.append(", uri='").append(uri).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
