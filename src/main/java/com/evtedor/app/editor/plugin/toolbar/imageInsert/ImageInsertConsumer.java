package com.evtedor.app.editor.plugin.toolbar.imageInsert;

import com.evtedor.app.editor.bean.ImageUpLoadResponse;
import com.volcengine.tos.model.object.PutObjectFromFileInput;

import functional.Consumer2;

import java.util.List;

/**
 * Success handler shared by two upload paths; mode decides how result is cast, so mode and item type
 * must match.
 */
public final class ImageInsertConsumer implements Consumer2 {

    public final int mode;
    public final ImageInsertDelegate delegate;
    public final List files;

    public ImageInsertConsumer(ImageInsertDelegate delegate, List files, int mode) {
        this.mode = mode;
        this.delegate = delegate;
        this.files = files;
    }

    @Override
    public final void accept(Object result) {
        // Mode 0 expects a PutObjectFromFileInput, any other mode an ImageUpLoadResponse; a
        // mismatch throws ClassCastException.
        switch (mode) {
            case 0:
                delegate.onTosUploadSuccess(files, (PutObjectFromFileInput) result);
                break;
            default:
                delegate.onUploadSuccess(files, (ImageUpLoadResponse) result);
                break;
        }
    }
}
