/*
 * Captures a view as a PNG with a logo strip below it, then shares it, hands it to a share
 * channel, or saves it through ExportUtils, reporting save results to the attached HeatMapView.
 * Each public entry point subscribes to requestStoragePermission, whose stream turns the
 * permission answer into a file via captureHeatMap and delivers it on the main thread.
 * HeatMapConsumer kinds 0–6 route each file or error back to the static handlers here. attachView
 * must run first, because it fills permissionManager and shareService, which later calls
 * dereference; every subscription is registered through addDisposable.
 */
package app.heatmap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.contract.ShareService;
import com.evtedor.app.facade.common.BaseActivity;
import com.evtedor.app.util.ExportUtils;
import com.evtedor.app.util.FileUtil;
import com.evtedor.app.util.LogUtil;
import com.evtedor.app.util.ResourceBitmapUtil;
import com.evtedor.app.util.ShareUtils;
import com.evtedor.setting.R;

import androidx.core.content.ContextCompat;
import io.reactivex.internal.operators.observable.ObservableCreate;
import mvp.BasePresenter;
import mvp.MvpView;
import com.evtedor.app.contract.permission.PermissionCheckService;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import app.widgets.CustomToast;

import java.io.File;
import java.util.ArrayList;

public class HeatMapPresenter extends BasePresenter<HeatMapView>
{
    /**
     * Used as the context for permissions, resources, toasts and file export; it is also cast to
     * BaseActivity or Activity where those calls need it.
     */
    private final FragmentActivity activity;
    /**
     * Null until attachView runs; saveToGallery dereferences it.
     */
    private ShareService shareService;
    private PermissionCheckService permissionManager;

    public HeatMapPresenter(final FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void attachView(@NonNull final HeatMapView view) {
        super.attachView(view);
        // Both services come from the view, so they are replaced on each attach.
        this.permissionManager = view.getService(PermissionCheckService.class);
        this.shareService = view.getService(ShareService.class);
    }

    public Observable<File> requestStoragePermission(final View view) {
        // A result other than 0 (PERMISSION_GRANTED) shows the explanation toast, but only on a
        // BaseActivity; captureHeatMap hides it again once the permission answer arrives.
        if (ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_EXTERNAL_STORAGE") != 0 && this.activity instanceof BaseActivity) {
            ((BaseActivity)this.activity).showTopToast("存储权限使用说明", "帮助用户保存状态卡片图片");
        }
        // A denial makes captureHeatMap return null, and RxJava 2 turns a null from map into a
        // NullPointerException, so denial reaches the caller's error consumer rather than its
        // success consumer.
        return this.permissionManager.checkPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE", this.activity.getString(R.string.MubuNative_Common_PermissionStorage)).map(granted -> captureHeatMap(this, view, granted)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public void shareHeatMap(final View view) {
        // Kind 0 shares the captured file, and kind 1 shows the share-failed toast on any error,
        // including a denied permission.
        this.addDisposable(this.requestStoragePermission(view).subscribe(new HeatMapConsumer(this, 0), new HeatMapConsumer(this, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    public static void toastShareFailed(final HeatMapPresenter heatMapPresenter, final Throwable t) {
        CustomToast.showPlain(heatMapPresenter.activity, heatMapPresenter.activity.getText(R.string.MubuNative_Share_ShareFailed));
    }

    /**
     * ShareUtils.shareFiles takes a list, so the single file is wrapped in one.
     */
    public static void shareFile(final HeatMapPresenter heatMapPresenter, final File file) {
        final ArrayList<File> list = new ArrayList<File>();
        list.add(file);
        ShareUtils.shareFiles((Activity)heatMapPresenter.activity, list, heatMapPresenter.activity.getString(R.string.MubuNative_Common_Share));
    }

    public void saveHeatMapAs(final String channelType, final View view) {
        // The success path passes the caller's channel string to saveToGallery, and kind 2 toasts
        // any error.
        this.addDisposable(this.requestStoragePermission(view).subscribe(file -> saveToGallery(this, channelType, file), new HeatMapConsumer(this, 2), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    public static void saveToGallery(final HeatMapPresenter heatMapPresenter, final String channelType, final File file) {
        heatMapPresenter.shareService.shareImageByChannelType(heatMapPresenter.activity, channelType, file);
    }

    public static void toastShareError(final HeatMapPresenter heatMapPresenter, final Throwable t) {
        CustomToast.showPlain(heatMapPresenter.activity, heatMapPresenter.activity.getText(R.string.MubuNative_Share_ShareFailed));
    }

    public void saveHeatMap(final View view) {
        // This is the first of two stages: kind 3 starts saveImage with the captured file, and
        // kind 4 reports capture or permission errors as a failed save.
        this.addDisposable(this.requestStoragePermission(view).subscribe(new HeatMapConsumer(this, 3), new HeatMapConsumer(this, 4), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    public static void saveImage(final HeatMapPresenter heatMapPresenter, final File file) {
        // This is the second stage: checkShareAllowed does the export on an io thread and emits
        // one Boolean. Kind 5 handles that result, and kind 6 falls to the default branch,
        // onSaveError.
        heatMapPresenter.addDisposable(new ObservableCreate<>(emitter -> checkShareAllowed(heatMapPresenter, file, emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HeatMapConsumer(heatMapPresenter, 5), new HeatMapConsumer(heatMapPresenter, 6), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /**
     * The view may already be detached when an async result lands, so a missing view is only
     * logged; the NullPointerException is built just to give the log a stack trace, not thrown.
     */
    private void notifySaveFailed() {
        final HeatMapView heatMapView = this.getView();
        if (heatMapView != null) {
            heatMapView.showSaveFailed();
        }
        else {
            final NullPointerException ex = new NullPointerException("onSaveFailed IHeatMapMvpView == null");
            final int logState = LogUtil.noErrorCode;
            Log.w("", "IHeatMapMvpView == null", (Throwable)ex);
        }
    }

    public static File captureHeatMap(final HeatMapPresenter heatMapPresenter, final View view, final Boolean granted) throws Exception {
        if (heatMapPresenter.activity instanceof BaseActivity) {
            ((BaseActivity)heatMapPresenter.activity).hideTopToast();
        }
        File savedFile = null;
        if (granted) {
            // The drawing cache is read into a new bitmap before it is disabled again, so the
            // capture does not rely on the cache afterwards.
            view.setDrawingCacheEnabled(true);
            final Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            final FragmentActivity activity = heatMapPresenter.activity;
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            final Bitmap logo = ResourceBitmapUtil.fromDrawable(heatMapPresenter.activity, R.drawable.setting_ic_logo);
            final int logoWidth = logo.getWidth();
            final int logoHeight = logo.getHeight();
            final int dimensionPixelOffset = heatMapPresenter.activity.getResources().getDimensionPixelOffset(R.dimen.space_kit_len_16);
            // Example: a 1080×1500 view, a 120×40 logo and a 48 px offset give a 1080×1588 output.
            // The logo is drawn at x = 1080 − 48 − 120 = 912, y = 1500, so it sits right-aligned
            // with a 48 px margin, and 48 px of blank strip remain below it.
            final Bitmap output = Bitmap.createBitmap(width, logoHeight + height + dimensionPixelOffset, bitmap.getConfig());
            final Canvas canvas = new Canvas(output);
            final Paint paint = new Paint();
            // The background fill goes first so the added strip has the body colour and is not
            // transparent.
            canvas.drawColor(heatMapPresenter.activity.getResources().getColor(R.color.bg_body));
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            canvas.drawBitmap(logo, (float)(width - dimensionPixelOffset - logoWidth), (float)height, paint);
            savedFile = FileUtil.saveBitmap(activity, output, ExportUtils.newImageFilePath(heatMapPresenter.activity), Bitmap.CompressFormat.PNG);
        }
        return savedFile;
    }

    public static void handleSaveError(final HeatMapPresenter heatMapPresenter, final Throwable t) {
        heatMapPresenter.notifySaveFailed();
    }

    /**
     * True shows success on the view; false goes through the same failure path as an error.
     */
    public static void onSaveResult(final HeatMapPresenter heatMapPresenter, final Boolean isSaveSuccess) {
        final String value = String.valueOf(isSaveSuccess);
        final StringBuilder sb = new StringBuilder("saveImages()... isSaveSuccess = ");
        sb.append(value);
        final int logState = LogUtil.noErrorCode;
        Log.i("HeatMapPresenter", sb.toString());
        if (isSaveSuccess) {
            final HeatMapView heatMapView = heatMapPresenter.getView();
            if (heatMapView != null) {
                heatMapView.showSaveSucceeded();
                return;
            }
            final NullPointerException ex = new NullPointerException("onSaveSucceed IHeatMapMvpView == null");
            Log.w("", "IHeatMapMvpView == null", (Throwable)ex);
        }
        else {
            heatMapPresenter.notifySaveFailed();
        }
    }

    public static void onSaveError(final HeatMapPresenter heatMapPresenter, final Throwable t) {
        final int logState = LogUtil.noErrorCode;
        Log.e("HeatMapPresenter", "saveImages()...", t);
        heatMapPresenter.notifySaveFailed();
    }

    /**
     * The save runs inside the Observable's subscribe on an io thread. It emits exactly one value
     * and then completes, but only if the subscriber has not disposed.
     */
    public static void checkShareAllowed(final HeatMapPresenter heatMapPresenter, final File file, final ObservableEmitter emitter) {
        final ArrayList<File> list = new ArrayList<File>();
        list.add(file);
        final boolean saveImages3 = ExportUtils.saveImages3(heatMapPresenter.activity, list);
        if (!emitter.isDisposed()) {
            emitter.onNext(saveImages3);
            emitter.onComplete();
        }
    }
}
