/*
 * String list filled at construction with the key of each PutObjectFromFileInput in the given
 * list, in the same order. An empty list gives an empty result, and an element of another type
 * throws ClassCastException.
 */
package com.evtedor.app.editor.plugin.toolbar.imageInsert;

import com.volcengine.tos.model.object.PutObjectFromFileInput;

import java.util.ArrayList;
import java.util.List;

/**
 * 由上传对象的 key 组成的 list
 */
class ImageKeyList extends ArrayList<String> {

    final ImageInsertDelegate this$0;
    final List val$imageItems;

    ImageKeyList(ImageInsertDelegate imageInsertDelegate, List list) {
        super();
        this.this$0 = imageInsertDelegate;
        this.val$imageItems = list;
        for (PutObjectFromFileInput putObjectFromFileInput : (List<PutObjectFromFileInput>) list) {
            add(putObjectFromFileInput.getKey());
        }
    }
}
