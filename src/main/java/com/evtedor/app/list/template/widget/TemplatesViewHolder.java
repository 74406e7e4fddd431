/*
 * Fills one template card from a `TemplateItemEntity`. It sets the title (falling back to an
 * "untitled" string), the changed marker, the view and use counts, and the preview and tag images
 * loaded through Glide. After the data is bound, `update` applies one of two size sets chosen by
 * the `type` given at construction: main-screen sizes or template-center sizes. The static and
 * instance count helpers turn raw counts into short strings. Values from 10000 up are scaled down
 * by 10000 and suffixed with "W".
 */
package com.evtedor.app.list.template.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evtedor.app.contract.template.bean.TemplateItemEntity;
import com.evtedor.app.list.R;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.glide.CommonGlideUrl;
import com.evtedor.app.util.glide.PreviewBitmapTransformation;

public class TemplatesViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "TemplatesViewHolder";
    private TextView smallTitle;
    private ImageView ivTemplate;
    private TextView useCount;
    private ImageView ivTemplateChange;
    private TextView beViewedCount;
    private RoundedImageView beViewedIcon;
    private ImageView ivTemplateTag;
    private ImageView ivTemplateDesShadow;
    private RelativeLayout templateDesRL;
    private RelativeLayout templateDesContainer;
    /**
     * Only 0 selects the main sizes; every other value, not just 1, selects the template-center
     * sizes.
     */
    private int type = 0;//0 main  1 template center

    /**
     * Chooses between each item's default image and its dark image.
     */
    private boolean isDefaultAppTheme;

    /**
     * Views are looked up once here and reused on every rebind. The bold title is also applied
     * only here, so it persists across recycling.
     */
    public TemplatesViewHolder(View itemView, boolean isDefaultAppTheme, int type) {
        super(itemView);
        this.isDefaultAppTheme = isDefaultAppTheme;
        this.type = type;
        smallTitle = itemView.findViewById(R.id.smallTitle);
        ivTemplate = itemView.findViewById(R.id.ivTemplate);
        beViewedCount = itemView.findViewById(R.id.template_des_be_viewed_count);
        useCount = itemView.findViewById(R.id.template_use_count);
        ivTemplateChange = itemView.findViewById(R.id.ivTemplateChange);
        beViewedIcon = itemView.findViewById(R.id.template_des_be_viewed_icon);
        ivTemplateTag = itemView.findViewById(R.id.ivTemplateTag);
        ivTemplateDesShadow = itemView.findViewById(R.id.template_des_shadow);
        templateDesRL = itemView.findViewById(R.id.template_des);
        templateDesContainer = itemView.findViewById(R.id.template_des_container);
        setTitleWeight();
    }

    /**
     * Builds the bold face from the current typeface so the font family is kept. If the view has
     * no typeface, it falls back to the default bold face.
     */
    private void setTitleWeight() {
        Typeface typeface = smallTitle.getTypeface();
        if (typeface == null) {
            smallTitle.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            smallTitle.setTypeface(Typeface.create(typeface, Typeface.BOLD));
        }
    }


    /**
     * Each visibility is set on both branches because holders are recycled and may still show a
     * previous item's state. The tag image is the exception when a tag exists: it becomes visible
     * only once its load succeeds.
     */
    public void update(final TemplateItemEntity itemData) {
        String name = itemData.getName();
        if (!TextUtils.isEmpty(name)) {
            smallTitle.setText(name);
        } else {
            smallTitle.setText(ivTemplate.getResources().getText(R.string.MubuNative_List_Untitled));
        }
        if (itemData.isDataChanged()) {
            this.ivTemplateChange.setVisibility(View.VISIBLE);
        } else {
            this.ivTemplateChange.setVisibility(View.GONE);
        }
        // With source 3 the counts are not rewritten, so the hidden text keeps the previous
        // binding's values until the section is shown again.
        if (itemData.getSource() == 3L) {
            //来源为 3 时隐藏下方介绍
            this.templateDesRL.setVisibility(View.GONE);
        } else {
            this.templateDesRL.setVisibility(View.VISIBLE);
            beViewedCount.setText(getViewedCountStr(itemData.getViewCount()));
            useCount.setText(getUseCountStr(itemData.getUseCount()));
        }
        setIcon(ivTemplate, isDefaultAppTheme ? itemData.getDefaultImage() : itemData.getDarkImage(),
                R.drawable.list_ic_template_default, false);
        if (!TextUtils.isEmpty(itemData.getTag())) {
            setIcon(ivTemplateTag, itemData.getTag(), R.drawable.list_ic_template_default, true);
        } else {
            this.ivTemplateTag.setVisibility(View.GONE);
        }

        ivTemplateDesShadow.setBackgroundResource(R.drawable.list_ic_template_item_shadow);
        // Sizes are reapplied on every bind; both size methods set the same properties, so the
        // result depends only on `type`.
        updateUI();
    }

    private void updateUI() {
        if (type == 0) {
            updateMainNewUI();
        } else {
            updateTemplateCenterUI();
        }
    }

    /**
     * The casts require `templateDesContainer` and `ivTemplateDesShadow` to sit in a LinearLayout
     * and `ivTemplateTag` to sit in a FrameLayout; any other parent throws ClassCastException.
     */
    private void updateTemplateCenterUI() {
        Resources resources = itemView.getResources();
        ivTemplate.setPadding(resources.getDimensionPixelOffset(R.dimen.space_kit_len_8),
                resources.getDimensionPixelOffset(R.dimen.space_kit_len_14),
                resources.getDimensionPixelOffset(R.dimen.space_kit_len_10), 0);
        // `getDimension` already returns pixels, so the unit must be PX; passing SP would scale
        // the size a second time.
        smallTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.space_kit_font_16));

        ViewGroup.LayoutParams layoutParams1 = beViewedIcon.getLayoutParams();
        layoutParams1.width = resources.getDimensionPixelOffset(R.dimen.space_kit_len_14);
        layoutParams1.height = resources.getDimensionPixelOffset(R.dimen.space_kit_len_14);
        beViewedIcon.setLayoutParams(layoutParams1);

        beViewedCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.space_kit_font_12));
        useCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.space_kit_font_12));

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) templateDesContainer.getLayoutParams();
        layoutParams4.height = resources.getDimensionPixelOffset(R.dimen.space_kit_len_63);
        templateDesContainer.setLayoutParams(layoutParams4);
        templateDesContainer.setPadding(resources.getDimensionPixelOffset(R.dimen.space_kit_len_12),
                0, resources.getDimensionPixelOffset(R.dimen.space_kit_len_12), 0);

        FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) ivTemplateTag.getLayoutParams();
        layoutParams5.width = resources.getDimensionPixelOffset(R.dimen.space_kit_len_50);
        layoutParams5.height = resources.getDimensionPixelOffset(R.dimen.space_kit_len_50);
        ivTemplateTag.setLayoutParams(layoutParams5);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivTemplateDesShadow.getLayoutParams();
        // Here the shadow spans the full card width, whereas the main layout gives it a fixed
        // width.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        ivTemplateDesShadow.setLayoutParams(layoutParams);
    }

    private void updateMainNewUI() {
        Resources resources = itemView.getResources();
        ivTemplate.setPadding(resources.getDimensionPixelOffset(R.dimen.space_kit_len_10),
                resources.getDimensionPixelOffset(R.dimen.space_kit_len_14),
                resources.getDimensionPixelOffset(R.dimen.space_kit_len_12), 0);
        smallTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.space_kit_font_14));

        // Unlike the template-center method, this one requires `beViewedIcon`'s parent to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) beViewedIcon.getLayoutParams();
        layoutParams1.width = resources.getDimensionPixelOffset(R.dimen.space_kit_len_13);
        layoutParams1.height = resources.getDimensionPixelOffset(R.dimen.space_kit_len_13);
        beViewedIcon.setLayoutParams(layoutParams1);

        beViewedCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.space_kit_font_11));
        useCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.space_kit_font_11));

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) templateDesContainer.getLayoutParams();
        layoutParams4.height = resources.getDimensionPixelOffset(R.dimen.space_kit_len_56);
        templateDesContainer.setLayoutParams(layoutParams4);
        templateDesContainer.setPadding(resources.getDimensionPixelOffset(R.dimen.space_kit_len_10),
                0, resources.getDimensionPixelOffset(R.dimen.space_kit_len_10), 0);

        FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) ivTemplateTag.getLayoutParams();
        layoutParams5.width = resources.getDimensionPixelOffset(R.dimen.space_kit_len_40);
        layoutParams5.height = resources.getDimensionPixelOffset(R.dimen.space_kit_len_40);
        ivTemplateTag.setLayoutParams(layoutParams5);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivTemplateDesShadow.getLayoutParams();
        layoutParams.width = resources.getDimensionPixelOffset(R.dimen.space_kit_len_136);
        ivTemplateDesShadow.setLayoutParams(layoutParams);
    }

    /**
     * An empty source loads the placeholder drawable directly, with no listener, so visibility is
     * left unchanged. Otherwise a string matching `Patterns.WEB_URL` is loaded as a
     * `CommonGlideUrl`, and anything else is loaded as a parsed Uri. `holdErr` ties the view's
     * visibility to the load result: INVISIBLE on failure, which keeps its space, and VISIBLE on
     * success.
     */
    private void setIcon(ImageView imageView, String bucket, int placeHolder, boolean holdErr) {
        if (TextUtils.isEmpty(bucket)) {
            Glide.with(itemView.getContext())
                    .asBitmap()
                    .load(ContextCompat.getDrawable(itemView.getContext(), placeHolder))
                    .into(imageView);
        } else {
            Glide.with(itemView.getContext())
                    .asBitmap()
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .load(Patterns.WEB_URL.matcher(bucket).matches() ?
                            new CommonGlideUrl(bucket) : Uri.parse(bucket))
                    .downsample(DownsampleStrategy.CENTER_OUTSIDE)
                    .transform(new PreviewBitmapTransformation())
                    .addListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                Target<Bitmap> target, boolean isFirstResource) {
                            Log.e(TAG, "onLoadFailed err:" + bucket, e);
                            if (holdErr) {
                                imageView.setVisibility(View.INVISIBLE);
                            }
                            // Returning false lets Glide go on updating the target itself after
                            // this callback.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                DataSource dataSource, boolean isFirstResource) {
                            Log.i(TAG, "onResourceReady suc");
                            if (holdErr) {
                                imageView.setVisibility(View.VISIBLE);
                            }
                            return false;
                        }
                    })
                    .placeholder(ContextCompat.getDrawable(itemView.getContext(), placeHolder))
                    .into(imageView);
        }

    }


    /**
     * Keeps one decimal by truncation, not rounding. For 12345 with scale 10000: 1.2345 * 10 =
     * 12.345, truncated to 12, and 12 % 10 is non-zero, so the result is "1.2". For 20000: 20 % 10
     * == 0, so the result is "2" with no decimal.
     */
    public static String calculationCountStr(long count, int scale) {
        long total = (long) ((count / (double) scale) * 10);
        if (total % 10 == 0) {
            return Long.toString(total / 10);
        } else {
            return Double.toString(total / 10.0);
        }
    }

    /**
     * Appends the localized usage label to the shortened count.
     */
    public String getUseCountStr(long useCount) {
        return getMuBuCountStr(useCount) + itemView.getResources().getString(R.string.MubuNative_List_Use);
    }

    public String getViewedCountStr(long viewedCount) {
        return getMuBuCountStr(viewedCount);
    }

    /**
     * Zero and negatives show "0", values below 10000 are shown as is, and values below 1000000
     * get one decimal plus "W". For example, 19999 gives "1.9W" because the helper truncates.
     */
    public String getMuBuCountStr(long count) {
        String useCountStr;
        if (count <= 0) {
            useCountStr = "0";
        } else if (count < 10000) {
            useCountStr = String.valueOf(count);
        } else if (count < 1000000) {
            useCountStr = calculationCountStr(count, 10000) + "W";
        } else {
            // Integer division drops the fraction at this size: 1234567 / 10000 = 123, giving
            // "123W".
            useCountStr = count / 10000 + "W";
        }
        return useCountStr;
    }
}
