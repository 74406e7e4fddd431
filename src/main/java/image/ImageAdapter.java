/*
 * Adapter for export previews of image files, shown either as one zoomable long image or as a list
 * of numbered segment thumbnails. The single value given to setViewType decides both which holder
 * onCreateViewHolder inflates and which branch bindItem takes for every row. Segment rows load the
 * thumbnail through Glide and read the file's height on an IO thread to decide whether to show the
 * long-image marker and shadow. Those background jobs are collected in one CompositeDisposable and
 * cancelled when the adapter leaves its RecyclerView.
 */
package image;

import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.evtedor.app.editor.R;
import com.evtedor.app.util.LogUtil;

import io.reactivex.internal.functions.Functions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.observable.ObservableCreate;

import java.io.File;

import io.reactivex.schedulers.Schedulers;

import app.glide.PreviewBitmapTransformation;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ImageAdapter extends BaseItemAdapter {
    /**
     * Shared by all positions: 1 selects the long-image layout, 2 the segmented layout, and any
     * other value yields no holder.
     */
    private int viewType;
    /**
     * Export scale, stored as given; binding uses its reciprocal as the zoom.
     */
    private float scale = 1.0f;
    /**
     * Pixel height above which a segment counts as long. It is zero until set, so until then any
     * image with a positive height counts as long.
     */
    private int maxHeight;
    private CompositeDisposable disposables;
    private Fragment fragment;
    /**
     * Chooses how the long image is first placed; values other than the four checked leave the
     * long view without an image.
     */
    private String imageType;

    public ImageAdapter(Fragment fragment) {
        this.fragment = fragment;
        disposables = new CompositeDisposable();
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Object data) {
        File iimg = (File) data;
        // Any failure while binding is reported through LogUtil instead of crashing the list.
        try {
            Log.i("ImageAdapter", "bindDataToItemView()");

            // 1: long image, 2: segmented images
            if (holder.getItemViewType() == 1) {
                SubsamplingViewHolder viewHolder = (SubsamplingViewHolder) holder;
                ImageSource is = ImageSource.uri(iimg.getAbsolutePath());
                // For example, scale 0.5 gives realScale 2, so the view opens at 2x and may zoom
                // up to 4x.
                float realScale = 1.0f / scale;
                viewHolder.scaleImageView.setMaxScale(realScale + 2f);
                if (TextUtils.equals(imageType, "outline_long_image") || TextUtils.equals(imageType, "outline_segmented_image")) {
                    // Outline images open already zoomed to realScale at source point (0,0)
                    // instead of the view's default fit.
                    viewHolder.scaleImageView.setImage(is, new ImageViewState(realScale, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                } else if (TextUtils.equals(imageType, "mind_map_image") || TextUtils.equals(imageType, "mind_map_pdf")) {
                    viewHolder.scaleImageView.setImage(is);
                }
            } else if (holder.getItemViewType() == 2) {
                SegmentedImageViewHolder viewHolder = (SegmentedImageViewHolder) holder;
                // The order label is 1-based, so the first row shows 1.
                viewHolder.orderText.setText(String.valueOf(holder.getLayoutPosition() + 1));
                // Tagging both overlay views with the position lets ItemVisibilityConsumer ignore
                // a result that arrives after this holder was rebound to another row.
                viewHolder.longSignImage.setTag(holder.getLayoutPosition());
                viewHolder.shadowImage.setTag(holder.getLayoutPosition());
                // the long-image marker and shadow are shown only when the image is taller than maxHeight
                disposables.add(new ObservableCreate<Boolean>(e -> {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Reads only the image dimensions into options without decoding pixels, so the
                    // check stays cheap even for very tall files.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(iimg.getAbsolutePath(), options);
                    if (!e.isDisposed()) {
                        // For example, with maxHeight 4000 a file 6000 pixels tall emits true, and
                        // the marker and shadow become visible.
                        e.onNext(options.outHeight > maxHeight);
                        e.onComplete();
                    }
                })
                        // generate data
                        .subscribeOn(Schedulers.io())
                        // consumer
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ItemVisibilityConsumer((SegmentedImageViewHolder) holder, holder), ErrorLogConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

                // Loads the thumbnail tied to the fragment's lifecycle and applies the preview
                // transformation after downsampling.
                Glide.with(fragment)
                        .asBitmap()
                        // 更改downsample策略为CENTER_OUTSIDE，
                        // 从而在保持长宽比的情况下，使得图片的两边都大于或等于设定的尺寸
                        // 使最终的结果达到CenterCrop的效果
                        .downsample(DownsampleStrategy.CENTER_OUTSIDE)
                        .load(iimg)
                        // 使图片不显示动画效果
                        .dontAnimate()
                        .transform(new PreviewBitmapTransformation())
                        .into(((SegmentedImageViewHolder) holder).image);
            } else {
                Log.d("ImageAdapter", "bindDataToItemView unknown type");
            }

        } catch (Exception e) {
            LogUtil.reportException("bindDataToItemView()...", e, "");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same type for every position, so one adapter never mixes the two layouts.
        return viewType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reads the field rather than the viewType parameter; both come from getItemViewType, so
        // they match.
        if (this.viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.editor_item_export_long, parent, false);
            return new SubsamplingViewHolder(view);
        } else if (this.viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.editor_item_export_segmented, parent, false);
            return new SegmentedImageViewHolder(view);
        } else {
            // Any other configured type gets no holder, so setViewType must be given 1 or 2 before
            // the list lays out.
            return null;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cancels pending height checks so none of them updates views after detach; a disposed
        // composite also disposes anything added to it later.
        disposables.dispose();
    }

    private static class SubsamplingViewHolder extends RecyclerView.ViewHolder {
        private SubsamplingScaleImageView scaleImageView;

        SubsamplingViewHolder(View v) {
            super(v);
            scaleImageView = v.findViewById(R.id.iv_image);
        }
    }

    static class SegmentedImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        ImageView shadowImage;
        ImageView longSignImage;
        private TextView orderText;

        SegmentedImageViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.iv_image);
            shadowImage = v.findViewById(R.id.iv_image_shadow);
            longSignImage = v.findViewById(R.id.iv_long_sign);
            orderText = v.findViewById(R.id.tv_order);
        }
    }
}
