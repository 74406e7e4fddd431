/*
 * Builds and shows a popup that lets the user switch the export image preview between a long image
 * and multiple images. A Builder gathers the context, the current mode, an analytics reporter and
 * a listener, and build() hands the builder to the private constructor. The constructor inflates
 * the layout, marks the row for the current mode as selected and wires the clicks. Tapping the row
 * that is not selected calls the listener and reports an analytics event. Any click dismisses the
 * popup. The listener and analytic must be set before a row is tapped, since onClick calls both
 * directly.
 */
package com.evtedor.app.editor.plugin.export.imagetype;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.evtedor.app.editor.R;
import com.evtedor.app.editor.plugin.export.ExportAnalytic;

/**
 * 导出图片设置菜单
 *
 */
public class ExportImageSettingMenu extends PopupWindow implements View.OnClickListener {

    private static final String TAG = "ExportImageSettingMenu";
    private Builder mBuilder;
    private FrameLayout mFlContainer;
    private LinearLayout mLlLongImage;
    private LinearLayout mLlMultipleImages;

    /**
     * The builder must be stored before init, because initView reads its preview mode.
     */
    private ExportImageSettingMenu(Context context, Builder builder) {
        super(context);
        mBuilder = builder;
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.editor_export_setting_menu, null);
        initView(view);
        setClippingEnabled(false);
        setContentView(view);
        setWidth(FrameLayout.LayoutParams.WRAP_CONTENT);
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        // Outside-touchable, focusable and a background drawable together let a tap outside the
        // popup dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context,
                R.color.space_kit_trans)));
        initListener();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The anchor only supplies its window here; the popup is placed at that window's top-end
        // corner with no offset, not below the anchor.
        showAtLocation(anchor, Gravity.END | Gravity.TOP, 0, 0);
    }

    private void initView(View contentView) {
        mFlContainer = contentView.findViewById(R.id.fl_container);
        mLlLongImage = contentView.findViewById(R.id.ll_long_image);
        mLlMultipleImages = contentView.findViewById(R.id.ll_multiple_images);
        // Mode 1 selects the long-image row and mode 2 the multiple-images row. Any other value
        // leaves neither row selected, so both rows then react to taps.
        if (mBuilder.mImagePreviewMode == 1) {
            mLlLongImage.setSelected(true);
        } else if (mBuilder.mImagePreviewMode == 2) {
            mLlMultipleImages.setSelected(true);
        }
    }

    private void initListener() {
        mLlLongImage.setOnClickListener(this);
        mLlMultipleImages.setOnClickListener(this);
        // The container matches no branch in onClick, so tapping it only dismisses the popup.
        mFlContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tapping the row that is already selected skips the callback and the report, and only
        // dismisses.
        if (v.getId() == R.id.ll_long_image && !mLlLongImage.isSelected()) {
            mBuilder.mExportSettingMenuListener.setLongMode();
            mBuilder.mExportAnalytic.reportClick(
                    "to_whole", "", "split_outline_preview");
        } else if (v.getId() == R.id.ll_multiple_images && !mLlMultipleImages.isSelected()) {
            mBuilder.mExportSettingMenuListener.setSegmentedMode();
            mBuilder.mExportAnalytic.reportClick(
                    "to_split", "", "outline_preview");
        }
        dismiss();
    }

    /**
     * 监听器
     *
     */
    public interface ExportSettingMenuListener {
        /**
         * 设置长图显示模式
         */
        void setLongMode();

        /**
         * 设置分段长图显示模式
         */
        void setSegmentedMode();
    }

    /**
     * Builder
     *
     */
    @SuppressWarnings("UnusedReturnValue")
    public static class Builder {
        private Context mContext;
        /** 图片展示模式 长图-1 分段长图-2 */
        private int mImagePreviewMode;
        private ExportAnalytic mExportAnalytic;
        private ExportSettingMenuListener mExportSettingMenuListener;

        /**
         * The type is kept as the preview mode, which initView compares against 1 and 2.
         */
        public Builder(Context context, int type) {
            mContext = context;
            mImagePreviewMode = type;
        }

        public Builder setExportAnalytic(ExportAnalytic analytic) {
            mExportAnalytic = analytic;
            return this;
        }

        public Builder setExportSettingMenuListener(ExportSettingMenuListener listener) {
            mExportSettingMenuListener = listener;
            return this;
        }

        public ExportImageSettingMenu build() {
            return new ExportImageSettingMenu(mContext, this);
        }
    }
}
