/*
 * Applies the thumb and track drawables named in a SwitchCompat's XML attributes.
 * loadFromAttributes reads both resource ids from the view's styled attributes and then calls
 * initView. initView resolves those ids through ContextCompat and sets them on the wrapped switch;
 * calling it again reapplies the same ids.
 */
package com.evtedor.app.widgets.skin;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.evtedor.app.widgets.R;

/**
 * Switch 皮肤切换辅助类
 *
 * <p>服务于皮肤切换的 view
 */
public class SkinSwitchHelper {

    /**
     * Resource ids for the thumb and track; both stay 0 until loadFromAttributes runs.
     */
    private int thumbId = 0;
    private int trackId = 0;

    private SwitchCompat mView;

    @SuppressLint("RestrictedApi")
    public SkinSwitchHelper(SwitchCompat view) {
        this.mView = view;
    }

    @SuppressLint("RestrictedApi")
    public void initView() {
        mView.setThumbDrawable(ContextCompat.getDrawable(mView.getContext(), thumbId));
        mView.setTrackDrawable(ContextCompat.getDrawable(mView.getContext(), trackId));
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = mView.getContext().obtainStyledAttributes(attrs, R.styleable.SwitchCompat, defStyleAttr, 0);
        thumbId = a.getResourceId(R.styleable.SwitchCompat_android_thumb, 0);
        trackId = a.getResourceId(R.styleable.SwitchCompat_track, 0);
        a.recycle();

        initView();
    }

}
