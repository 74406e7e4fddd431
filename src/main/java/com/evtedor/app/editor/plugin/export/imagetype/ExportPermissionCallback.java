/*
 * Bridges both halves of the save flow. As the permission callback of saveImages2 it calls
 * saveImagesAfterPermission, and as the observable source built there it performs the save through
 * checkStoragePermission. The int constructor argument is not stored.
 */
package com.evtedor.app.editor.plugin.export.imagetype;

import java.util.List;

import share.api2.ShareCallback;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
public final class ExportPermissionCallback implements ShareCallback, ObservableOnSubscribe {

    public final List files;
    public final ExportImagePresenter presenter;

    public ExportPermissionCallback(ExportImagePresenter presenter, List files, int ignored) {
        this.presenter = presenter;
        this.files = files;
    }

    @Override
    public void onResult(boolean arg) {
        ExportImagePresenter.saveImagesAfterPermission(presenter, files, arg);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        ExportImagePresenter.checkStoragePermission(presenter, files, emitter);
    }
}
