/*
 * A pill-shaped label asking the user to drop a dragged item here to cancel, which gains a drop
 * shadow while activated. Each constructor builds the single text child. setActivated then swaps
 * that child's background between a lazily built ShadowDrawable and the background it had before.
 */
package com.evtedor.app.list.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtedor.app.list.R;
import com.evtedor.app.util.ScreenUtil;

import androidx.core.content.ContextCompat;

/**
 * 拖动到这里可取消拖动的按钮
 */
public class DragCancelButtonLayout extends FrameLayout {

    private TextView textView;

    private ShadowDrawable shadowDrawable;

    public DragCancelButtonLayout(@NonNull Context context) {
        super(context);
        setupViews();
    }

    private void setupViews() {
        // Inflated with no parent, so its size comes only from the layout params built below.
        textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.basewidgets_bold_text, null);
        textView.setTextColor(0xFF5755D3);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.space_kit_font_16));
        textView.setText(R.string.MubuNative_List_DragHereToCancel);
        textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        int height = ScreenUtil.dp2px(30);
        int padding = ScreenUtil.dp2px(10);
        textView.setPadding(ScreenUtil.dp2px(12), 0, ScreenUtil.dp2px(12), 0);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        // The 10 dp margin on every side matches the 10 dp shadow radius used in setActivated,
        // leaving room for the shadow around the text.
        layoutParams.setMargins(padding, padding, padding, padding);
        addView(textView, layoutParams);
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        if (activated) {
            // Built once and reused. The 15 dp corner radius is half the 30 dp height, so both
            // ends are fully rounded.
            if (shadowDrawable == null) {
                ShadowDrawable.ShadowDrawableBuilder builder = new ShadowDrawable.ShadowDrawableBuilder();
                builder.addLayer(0, 0, ScreenUtil.dp2px(10), 0x33000000);
                builder.setColorAndRadius(ContextCompat.getColor(getContext(), R.color.colorTitleBarBackground),
                    ScreenUtil.dp2px(15));
                shadowDrawable = builder.build();
            }
            // Spread 0 keeps the drawable's bounds equal to the text view's. Passing this as the
            // parent turns off child clipping, so the shadow can extend past the text view.
            shadowDrawable.attachTo(textView, this, 0);
        } else {
            ShadowDrawable.restoreBackground(textView);
        }
    }

    public DragCancelButtonLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public DragCancelButtonLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }
}
