/*
 * A skin-aware LinearLayout that also re-resolves its divider drawable when the skin changes. The
 * constructor reads the divider resource id from the XML attributes and applies it once; applySkin
 * reapplies the base skin and then the divider. Both methods first ask PatchProxy whether the call
 * is handled elsewhere and return early if so.
 */
package com.evtedor.app.widgets.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import skin.support.content.res.SkinCompatVectorResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatLinearLayout;

public class SkinLinearLayout extends SkinCompatLinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A one-entry array, so index 0 of the TypedArray always refers to the divider attribute.
     */
    private static final int[] dividerAttrs = new int[] {
            android.R.attr.divider
    };

    private int dividerRes = 0;

    public SkinLinearLayout(Context context) {
        this(context, null);
    }

    public SkinLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, dividerAttrs, defStyleAttr, 0);
        if (a.hasValue(0)) {
            this.dividerRes = a.getResourceId(0, 0);
        }
        // The TypedArray is recycled once the id is copied out, since nothing else reads it.
        a.recycle();
        applyDivider();
    }

    private void applyDivider() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5700).isSupported) {
            return;
        }
        // dividerRes is overwritten with the checked id, so a 0 result skips setting any drawable.
        dividerRes = SkinCompatHelper.checkResourceId(dividerRes);
        if (dividerRes != 0) {
            Drawable drawable = SkinCompatVectorResources.getDrawableCompat(getContext(), dividerRes);
            // A null drawable leaves the current divider in place.
            if (drawable != null) {
                setDividerDrawable(drawable);
            }
        }
    }

    @Override
    public final void applySkin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5701).isSupported) {
            return;
        }
        // The base skin is applied first so the divider set afterwards is not overwritten.
        super.applySkin();
        applyDivider();
    }
}
