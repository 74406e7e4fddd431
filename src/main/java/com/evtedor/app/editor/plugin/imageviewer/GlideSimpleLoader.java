/*
 * Resolves an image to a local file off the main thread and returns it with its detected type. It
 * looks up fileId in the offline resource database, prefers the file Luban returns for the stored
 * path and falls back to that path. Only when neither exists does it download webUrl through
 * Glide. The work runs on the io scheduler and results arrive on the main thread. Each request is
 * tied to the target view through an attach-state listener kept in the view's tag, which disposes
 * it when the view leaves the window.
 */
package com.evtedor.app.editor.plugin.imageviewer;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.request.FutureTarget;
import com.evtedor.app.facade.web.resource.offline.OfflineDatabase;
import com.evtedor.app.facade.web.resource.offline.ResourceModel;
import com.evtedor.app.util.ImageTypeUtil;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.Luban;
import com.evtedor.app.util.glide.CommonGlideUrl;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class GlideSimpleLoader implements ImageLoader {

    private static final String TAG = "editor->GlideSimpleLoader";

    @Override
    public void loadFile(final View targetView, final String webUrl,
            final String fileId, final LoadCallback callback) {

        // Read on the calling thread, because the work below runs on io.
        final Context context = targetView.getContext();

        Flowable<LoadResultBean> loadResultBeanFlowable = Flowable
                .create(emitter -> {
                    // Stops early when the subscription was disposed before the io thread started.
                    if (emitter.isCancelled()) {
                        return;
                    }

                    Log.i(TAG, "load webUrl:" + webUrl);
                    ResourceModel resourceModel = OfflineDatabase.Companion.getInstance(context)
                            .resourceDataDao().loadResourceDataByFileId(fileId);

                    File tempFile = null;
                    if (resourceModel != null) {
                        // A null result or a file that does not exist falls through to the next
                        // source.
                        tempFile = Luban
                                .getLuBanFileAndSetLastModified(context, resourceModel.getLocalPath());
                        if (tempFile == null) {
                            tempFile = new File(resourceModel.getLocalPath());
                        }

                        if (!tempFile.exists()) {
                            tempFile = null;
                        }
                    }

                    if (tempFile == null) {
                        FutureTarget<File> futureTarget = Glide.with(context)
                                .asFile().load(new CommonGlideUrl(webUrl))
                                .submit();
                        // Blocks the io thread until Glide has the file; a failed download throws
                        // here and reaches the error branch of subscribe.
                        tempFile = futureTarget.get();
                    }

                    // The detected type lets the caller choose a GIF view or a still-image view.
                    ImageHeaderParser.ImageType imageType = ImageTypeUtil.getImageType(tempFile);

                    emitter.onNext(new LoadResultBean(tempFile, imageType));

                    emitter.onComplete();
                }, BackpressureStrategy.BUFFER);
        // BUFFER makes no difference here, since at most one item is emitted.
        Disposable disposable = loadResultBeanFlowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loadResultBean -> {
                    Log.i(TAG, "accept..." + loadResultBean.getResult().getAbsolutePath());
                    callback.onLoadSucceed(loadResultBean);
                    // After a result the listener is dropped, so a later detach disposes nothing.
                    removeTargetViewAttachStateChangeListener(targetView);
                }, throwable -> {
                    Log.e(TAG, "accept...", throwable);
                    removeTargetViewAttachStateChangeListener(targetView);
                    callback.onLoadFailed(throwable.getMessage());
                });

        final Disposable finaDisposable = disposable;
        View.OnAttachStateChangeListener onAttachStateChangeListener
                = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                //View脱离窗口时取消请求
                finaDisposable.dispose();
            }
        };

        // The listener is kept in the view's tag, so a new load on the same view disposes the
        // previous load, drops its listener, and only the newest load is cancelled on detach.
        Object previous = targetView.getTag();
        if (previous instanceof View.OnAttachStateChangeListener) {
            ((View.OnAttachStateChangeListener) previous).onViewDetachedFromWindow(targetView);
        }
        removeTargetViewAttachStateChangeListener(targetView);
        targetView.addOnAttachStateChangeListener(onAttachStateChangeListener);
        targetView.setTag(onAttachStateChangeListener);
    }

    /**
     * Only a listener stored in the tag is removed and cleared; any other tag value is left alone.
     */
    private void removeTargetViewAttachStateChangeListener(final View targetView) {
        Object tempTag = targetView.getTag();
        if (tempTag instanceof View.OnAttachStateChangeListener) {
            targetView
                    .removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) tempTag);
            targetView.setTag(null);
        }
    }
}
