/*
 * Posted to the main thread by TurboPngCallback when the PNG is fully written. It hands the file
 * at the stored path, an empty segment list and the ratio to notifyImageFile.
 */
package com.evtedor.app.editor.plugin.export.imagetype;

import java.io.File;
import java.util.ArrayList;

public final class ImageSaveTask implements Runnable {

    public final TurboPngCallback owner;
    public final String path;
    public final float ratio;

    @Override
    public final void run() {
        TurboPngCallback callback = owner;
        String filePath = path;
        float ratioValue = ratio;
        callback.presenter.notifyImageFile(new File(filePath), new ArrayList<>(0), ratioValue);
    }

    public ImageSaveTask(TurboPngCallback callback, String path, float ratio) {
        this.owner = callback;
        this.path = path;
        this.ratio = ratio;
    }
}
