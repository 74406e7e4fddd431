/*
 * Loads an image file for a view and delivers it, with its detected image type, to
 * ImageViewerPlugin. The lookup runs on an IO thread: a copy recorded in the offline resource
 * database is used if it exists on disk, and otherwise Glide downloads the file with a blocking
 * call. The result arrives on the main thread. The view's tag slot holds the attach-state listener
 * of the load in progress. Detaching the view disposes that load, and starting a new load on the
 * same view disposes the previous one first. Success and failure both remove the listener and
 * clear the tag.
 */
package com.evtedor.app.editor.plugin.imageviewer;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ImageHeaderParser;
import com.evtedor.app.facade.web.resource.offline.OfflineDatabase;
import com.evtedor.app.util.ImageTypeUtil;
import com.evtedor.app.util.Luban;
import app.resource.dao.ResourceModel;
import app.glide.CustomGlideUrl;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.flowable.FlowableCreate;
import io.reactivex.BackpressureStrategy;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

public class GlideImageLoader implements ImageLoader {

    /**
     * Starts an asynchronous load for targetView and ties its lifetime to the view through an
     * attach-state listener kept in the view's tag.
     */
    public void load(final View targetView, String imgUrl, final String fileId, final LoadCallback callback) {
        final Context context = targetView.getContext();
        // The lambda runs on subscription, so downloadImage executes on the IO scheduler and
        // reports through the emitter rather than returning a value.
        final FlowableOnSubscribe<Object> source = emitter -> downloadImage(imgUrl, context, fileId, emitter);
        // BUFFER keeps the single emitted result until the main-thread observer takes it, so it is
        // not dropped while the thread switch is pending.
        final BackpressureStrategy mode = BackpressureStrategy.BUFFER;
        Objects.requireNonNull(mode, "mode is null");
        // subscribeOn keeps the database query and the blocking Glide get off the main thread;
        // observeOn moves delivery back to the main thread, where the views are touched.
        final Flowable flowable = new FlowableCreate<>(source, mode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // In RxJava's subscribe(onNext, onError), the first consumer receives the LoadResult and
        // the second receives any error thrown by downloadImage.
        final Disposable disposable = flowable.subscribe(new ResultConsumer(this, callback, targetView), new ResultConsumer(this, targetView, callback));
        final View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // Once disposed, a result emitted later is not delivered, so a view that has left
                // the window is not updated.
                disposable.dispose();
            }
        };
        // Must run before setTag, since the tag slot holds the listener of the previous load and
        // is overwritten next. The previous load is disposed so it can no longer deliver.
        final Object previous = targetView.getTag();
        if (previous instanceof View.OnAttachStateChangeListener) {
            ((View.OnAttachStateChangeListener) previous).onViewDetachedFromWindow(targetView);
        }
        // Removes the previous listener and nulls the tag, so after the next two lines only the
        // new load's listener is registered and tagged.
        clearAttachListener(targetView);
        targetView.addOnAttachStateChangeListener(listener);
        targetView.setTag(listener);
    }

    /**
     * Does something only if the tag is an attach-state listener; a tag of any other type is left
     * in place.
     */
    private void clearAttachListener(View targetView) {
        final Object tag = targetView.getTag();
        if (tag instanceof View.OnAttachStateChangeListener) {
            targetView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) tag);
            targetView.setTag(null);
        }
    }

    /**
     * Checked exceptions from the blocking Glide get are thrown out of the subscribe lambda, and
     * FlowableCreate turns them into an onError on the emitter.
     */
    public static void downloadImage(String webUrl, Context context, String fileId, FlowableEmitter emitter)
            throws InterruptedException, ExecutionException {

        // Cancellation is checked only here, before any work; a load disposed after this point
        // still runs to the end.
        if (!emitter.isCancelled()) {
            Log.i("editor->GlideSimpleLoader", "load webUrl:".concat(String.valueOf(webUrl)));

            File file;
            // 从本地缓存获取图片
            ResourceModel model =
                    OfflineDatabase.Companion.getDatabase(context).getResourceDao().getByFileId(fileId);

            // file stays null unless a database record exists and one of its candidate files is
            // present on disk.
            file = null;
            if (model != null) {
                // The Luban cache file for the recorded local path is preferred; if it is null,
                // the raw local path is used. A missing file sends the code to the download step.
                File localFile = Luban.getCacheFile(context, model.getLocalPath());
                localFile = localFile != null ? localFile : new File(model.getLocalPath());
                file = localFile.exists() ? localFile : null;
            }

            // 没有本地缓存则去下载
            if (file == null) {
                // Blocks this IO thread until Glide has the file on disk; a failed download throws
                // here.
                file = Glide.with(context).asFile().load(new CustomGlideUrl(webUrl)).submit().get();
            }
            final ImageHeaderParser.ImageType type = ImageTypeUtil.getImageType(file);
            emitter.onNext(new LoadResult(file, type));
            emitter.onComplete();
        }
    }

    /**
     * Called with the delivered result. The callback must be an
     * ImageViewerPlugin.LoadCallbackImpl, or the cast throws ClassCastException.
     */
    public static void onLoadSuccess(GlideImageLoader loader, LoadCallback callback, View targetView, LoadResult loadResult) {

        Log.i("editor->GlideSimpleLoader", "accept..." + loadResult.file.getAbsolutePath());
        ImageViewerPlugin.showImage(((ImageViewerPlugin.LoadCallbackImpl) callback).outer, loadResult);
        // The load is finished, so its detach listener and tag are no longer needed.
        loader.clearAttachListener(targetView);
    }

    /**
     * Logs the failure, removes the load's listener before showing the error, and uses the same
     * LoadCallbackImpl cast as onLoadSuccess.
     */
    public static void onLoadError(GlideImageLoader loader, View targetView, LoadCallback callback, Throwable throwable) {
        Log.e("editor->GlideSimpleLoader", "accept...", throwable);
        loader.clearAttachListener(targetView);
        String errorMessage = throwable.getMessage();
        ImageViewerPlugin.showError(((ImageViewerPlugin.LoadCallbackImpl) callback).outer);
    }
}
