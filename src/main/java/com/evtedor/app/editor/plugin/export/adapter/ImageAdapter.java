/*
 * Binds export preview image files into a RecyclerView in one of two layouts chosen by the preview
 * mode. Every position reports the mode as its view type, so onCreateViewHolder and
 * bindDataToItemView branch on the same value. Long mode feeds each file to a zoomable subsampling
 * view scaled by the inverse of mScale. Segmented mode shows a numbered thumbnail through Glide
 * and, on an IO thread, reads only the image bounds to flag pages taller than the web view. The
 * setters need to be called before binding, and the decode subscriptions live until the adapter is
 * detached.
 */
package com.evtedor.app.editor.plugin.export.adapter;

import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.plugin.export.constant.ExportConstant;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.glide.PreviewBitmapTransformation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ImageAdapter extends RecyclerBaseAdapter<File, ViewHolder> {

    private static final String TAG = "ImageAdapter";
    /**
     * Holds a preview mode constant, 1 or 2; any other value makes onCreateViewHolder return null.
     */
    private int mImagePreviewMode;

    @ExportConstant.EXPORT_TYPE
    private String mExportType;

    /**
     * Web content scale whose inverse is the initial zoom of long-mode images, so the default 1
     * shows them at full size.
     */
    private float mScale = 1;

    /**
     * Collects the segmented-mode bounds decodes so they can be dropped when the adapter leaves
     * its RecyclerView.
     */
    private CompositeDisposable mCompositeDisposable;
    private Fragment mFragment;
    /**
     * Threshold compared with each decoded image height to decide whether a segmented page counts
     * as long; zero until setWebViewHeight is called.
     */
    private int mWebViewHeight;

    public ImageAdapter(Fragment fragment) {
        mFragment = fragment;
        mCompositeDisposable = new CompositeDisposable();
    }

    public void setWebViewHeight(int webViewHeight) {
        mWebViewHeight = webViewHeight;
    }

    public void setImagePreviewMode(int imagePreviewMode) {
        mImagePreviewMode = imagePreviewMode;
    }

    public void setExportType(@ExportConstant.EXPORT_TYPE String exportType) {
        mExportType = exportType;
    }

    public void setScale(float scale) {
        mScale = scale;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder itemViewHolder = null;
        if (mImagePreviewMode == ExportConstant.EXPORT_IMAGE_PREVIEW_MODE.LONG_MODE) {
            itemViewHolder = new LongImageViewHolder(
                    inflateItemView(parent, R.layout.editor_item_export_long));
        } else if (mImagePreviewMode == ExportConstant.EXPORT_IMAGE_PREVIEW_MODE.SEGMENTED_MODE) {
            itemViewHolder = new SegmentedImageViewHolder(
                    inflateItemView(parent, R.layout.editor_item_export_segmented));
        }
        return itemViewHolder;
    }

    @Override
    protected void bindDataToItemView(ViewHolder holder, File item) {
        try {
            Log.i(TAG, "bindDataToItemView()");
            if (holder.getItemViewType() == ExportConstant.EXPORT_IMAGE_PREVIEW_MODE.LONG_MODE) {
                LongImageViewHolder longHolder = (LongImageViewHolder) holder;
                ImageSource imageSource = ImageSource.uri(item.getAbsolutePath());
                // Example: mScale 0.5 gives zoom 2 and a maximum scale of 4, leaving room to zoom
                // past the starting size.
                float zoom = 1 / mScale;
                longHolder.mSsivImage.setMaxScale(zoom + 2);

                if (TextUtils.equals(mExportType, ExportConstant.EXPORT_TYPE.OUTLINE_LONG_IMAGE)
                        || TextUtils.equals(mExportType,
                        ExportConstant.EXPORT_TYPE.OUTLINE_SEGMENTED_IMAGE)) {
                    // Outline images open at the computed zoom with orientation 0; mind-map images
                    // get the view's default fit, and any other type leaves the view empty.
                    ImageViewState state = new ImageViewState(zoom, new PointF(0, 0), 0);
                    longHolder.mSsivImage.setImage(imageSource, state);
                } else if (TextUtils
                        .equals(mExportType, ExportConstant.EXPORT_TYPE.MIND_MAP_IMAGE)
                        || TextUtils
                        .equals(mExportType, ExportConstant.EXPORT_TYPE.MIND_MAP_PDF)) {
                    longHolder.mSsivImage.setImage(imageSource);
                }
            } else if (holder
                    .getItemViewType() == ExportConstant.EXPORT_IMAGE_PREVIEW_MODE.SEGMENTED_MODE) {
                SegmentedImageViewHolder blockHolder = (SegmentedImageViewHolder) holder;
                blockHolder.mTextView.setText(String.valueOf(holder.getLayoutPosition() + 1));
                // Position tags let the async result check that the recycled holder still shows
                // the same item before changing visibility.
                blockHolder.mIvLongSign.setTag(holder.getLayoutPosition());
                blockHolder.mIvShadow.setTag(holder.getLayoutPosition());
                Disposable decodeDispose = Observable.<Boolean>create(emitter -> {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Reads only the width and height, so no pixel memory is allocated for large
                    // pages.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(item.getAbsolutePath(), options);
                    if (!emitter.isDisposed()) {
                        // Example: an image 3000 tall with a web view height of 2000 emits true
                        // and shows both the long sign and the shadow.
                        emitter.onNext(options.outHeight > mWebViewHeight);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(isLongImage -> {
                            if (blockHolder.mIvLongSign.getTag()
                                    .equals(holder.getLayoutPosition())) {
                                blockHolder.mIvLongSign
                                        .setVisibility(isLongImage ? View.VISIBLE : View.INVISIBLE);
                            }
                            if (blockHolder.mIvShadow.getTag().equals(holder.getLayoutPosition())) {
                                blockHolder.mIvShadow
                                        .setVisibility(isLongImage ? View.VISIBLE : View.INVISIBLE);
                            }
                        }, throwable -> {
                            Log.e(TAG, "bindDataToItemView()...", throwable);
                        });
                // Once the composite is disposed on detach, RxJava disposes each later addition
                // immediately, so binds after that leave the marks unchanged.
                mCompositeDisposable.add(decodeDispose);

                // Glide loads the thumbnail tied to the fragment's lifecycle, downsampled so it
                // still covers the target, then applies the preview transformation.
                Glide.with(mFragment).asBitmap()
                        .downsample(DownsampleStrategy.CENTER_OUTSIDE)
                        .load(item)
                        .dontAnimate()
                        .transform(new PreviewBitmapTransformation())
                        .into(blockHolder.mIvImage);
            } else {
                Log.d(TAG, "bindDataToItemView unknown type");
            }
        } catch (Exception e) {
            // Any binding exception, such as a holder cast that does not match the mode, is
            // reported instead of crashing the list.
            Log.reportException("bindDataToItemView()...", e);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mCompositeDisposable.dispose();
    }

    @Override
    public int getItemViewType(int position) {
        return mImagePreviewMode;
    }

    private static class SegmentedImageViewHolder extends ViewHolder {

        private ImageView mIvImage;
        private ImageView mIvShadow;
        private ImageView mIvLongSign;
        private TextView mTextView;

        private SegmentedImageViewHolder(View itemView) {
            super(itemView);
            mIvImage = itemView.findViewById(R.id.iv_image);
            mIvShadow = itemView.findViewById(R.id.iv_image_shadow);
            mIvLongSign = itemView.findViewById(R.id.iv_long_sign);
            mTextView = itemView.findViewById(R.id.tv_order);
        }
    }

    private static class LongImageViewHolder extends ViewHolder {

        private SubsamplingScaleImageView mSsivImage;

        private LongImageViewHolder(View itemView) {
            super(itemView);
            mSsivImage = itemView.findViewById(R.id.iv_image);
        }
    }
}
