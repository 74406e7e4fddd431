package com.evtedor.app.guide.core;

import android.app.Activity;
import android.text.TextUtils;

import com.evtedor.app.guide.listener.OnGuideChangedListener;
import com.evtedor.app.guide.listener.OnPageChangedListener;
import com.evtedor.app.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/** Collects a guide's label, pages and listeners, and builds its {@link Controller}. */
@SuppressWarnings("unchecked")
public class Builder<T extends Builder<T>> {

    final Activity activity;
    protected android.app.Fragment fragment;
    protected androidx.fragment.app.Fragment androidXFragment;
    String label;
    boolean alwaysShow;
    /**
     * Default 1: the guide shows once per label.
     */
    int showCounts = 1;
    /**
     * Handed to the Controller without a copy, so pages added after build also show.
     */
    final List<GuidePage> guidePages = new ArrayList<>();
    OnGuideChangedListener onGuideChangedListener;
    OnPageChangedListener onPageChangedListener;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    /** The key under which the guide counts how often it was shown. */
    public T setLabel(String label) {
        this.label = label;
        return (T) this;
    }

    /** Shows the guide every time instead of up to showCounts times. */
    public T alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return (T) this;
    }

    /**
     * A value of 0 or less never shows the guide unless alwaysShow is set, since a stored count of
     * 0 is already at least that.
     */
    public T setShowCounts(int showCounts) {
        this.showCounts = showCounts;
        return (T) this;
    }

    public T addGuidePage(GuidePage page) {
        guidePages.add(page);
        return (T) this;
    }

    public T setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.onGuideChangedListener = listener;
        return (T) this;
    }

    public T setOnPageChangedListener(OnPageChangedListener listener) {
        this.onPageChangedListener = listener;
        return (T) this;
    }

    public Controller build() {
        check();
        return new Controller(this);
    }

    /** Builds the controller and shows the guide. */
    public Controller show() {
        Controller controller = build();
        controller.show();
        return controller;
    }

    /** A guide needs a label. */
    protected void check() {
        // Only the label is checked; a guide without pages builds, and show then does nothing.
        if (TextUtils.isEmpty(label)) {
            throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
        }
    }
}
