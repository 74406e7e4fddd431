/*
 * Runs a guide built by Builder over the activity's content frame, using one GuideLayout per page.
 * show() checks the label's count in the preferences, adds the first page and raises the count.
 * Each page's dismiss moves on to the next page, and after the last page finish() clears showing
 * and calls the listeners. remove() ends the guide from any page without moving on.
 */
package com.evtedor.app.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evtedor.app.guide.NewbieGuide;
import com.evtedor.app.guide.listener.OnGuideChangedListener;
import com.evtedor.app.guide.listener.OnPageChangedListener;
import com.evtedor.app.guide.model.GuidePage;

import java.util.List;

/**
 * Shows a guide's pages one after the other over the activity's content. Each label is shown at
 * most showCounts times (kept in the "NewbieGuide" preferences) unless alwaysShow is set.
 */
public class Controller {

    private final Activity activity;
    private final String label;
    private final boolean alwaysShow;
    private final int showCounts;
    private final List<GuidePage> guidePages;
    private final OnGuideChangedListener onGuideChangedListener;
    private final OnPageChangedListener onPageChangedListener;
    /**
     * Null only when the activity is null, and in that case show() returns before using it.
     */
    private final SharedPreferences sp;
    private FrameLayout mParentView;
    private GuideLayout currentLayout;
    private int current;
    /**
     * Blocks a second show() while the guide is on screen, and makes remove() do nothing once the
     * guide has ended.
     */
    private boolean showing;

    public Controller(Builder<?> builder) {
        this.activity = builder.activity;
        this.label = builder.label;
        this.alwaysShow = builder.alwaysShow;
        this.showCounts = builder.showCounts;
        this.guidePages = builder.guidePages;
        this.onGuideChangedListener = builder.onGuideChangedListener;
        this.onPageChangedListener = builder.onPageChangedListener;
        this.sp = activity == null ? null
                : activity.getSharedPreferences(NewbieGuide.TAG, Context.MODE_PRIVATE);
    }

    /** Shows the first page, unless the label was shown enough times or the activity is gone. */
    public void show() {
        if (activity == null || activity.isFinishing() || guidePages.isEmpty() || showing) {
            return;
        }
        // The count is read before showing and stored as shown + 1 at the end. With showCounts 1,
        // the first call reads 0, shows and stores 1, and the next call reads 1 and returns. With
        // alwaysShow set, the count still grows.
        int shown = sp.getInt(label, 0);
        if (!alwaysShow && shown >= showCounts) {
            return;
        }
        // Pages are added to the activity's content frame, so each one covers the whole content.
        mParentView = activity.findViewById(android.R.id.content);
        if (mParentView == null) {
            return;
        }
        showing = true;
        current = 0;
        showGuidePage();
        if (onGuideChangedListener != null) {
            onGuideChangedListener.onShowed(this);
        }
        sp.edit().putInt(label, shown + 1).apply();
    }

    public boolean isShowing() {
        return showing;
    }

    private void showGuidePage() {
        GuidePage page = guidePages.get(current);
        GuideLayout layout = new GuideLayout(activity, page, this);
        // When this page dismisses itself, the next page is added or the guide finishes.
        layout.setOnGuideLayoutDismissListener(guideLayout -> showNextOrRemove());
        mParentView.addView(layout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentLayout = layout;
        if (onPageChangedListener != null) {
            onPageChangedListener.onPageChanged(current);
        }
    }

    private void showNextOrRemove() {
        currentLayout = null;
        // With 3 pages, dismissing index 0 shows index 1, dismissing index 1 shows index 2, and
        // dismissing index 2 finishes.
        if (current < guidePages.size() - 1) {
            current++;
            showGuidePage();
        } else {
            finish();
        }
    }

    /** Closes the guide, whatever page it is on. */
    public void remove() {
        if (!showing) {
            return;
        }
        if (currentLayout != null) {
            // The view is removed directly, without its dismiss listener, so no next page is
            // shown.
            GuideLayout layout = currentLayout;
            currentLayout = null;
            if (layout.getParent() instanceof ViewGroup) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
        }
        finish();
    }

    private void finish() {
        // Cleared before the callbacks run, so a listener may call show() again.
        showing = false;
        if (onGuideChangedListener != null) {
            onGuideChangedListener.onRemoved(this);
        }
        onRemoved();
    }

    /** Called after the guide has left the screen. */
    protected void onRemoved() {
    }

    /** Lets the label's guide show again. */
    public void resetLabel() {
        if (sp != null && !TextUtils.isEmpty(label)) {
            sp.edit().putInt(label, 0).apply();
        }
    }
}
