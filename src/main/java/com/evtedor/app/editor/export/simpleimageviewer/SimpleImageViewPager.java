/*
 * Shows one SimpleImageView for each entry of the public imagePaths list. The pages are built by
 * the inner adapter, which reads that list and the drag listener straight from the enclosing
 * pager. The adapter returns POSITION_NONE, so every notifyDataSetChanged rebuilds all pages.
 * Touch handling logs and swallows IllegalArgumentException from the base pager.
 */
package com.evtedor.app.editor.export.simpleimageviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evtedor.app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class SimpleImageViewPager extends ViewPager {

    /**
     * Filled by callers and read by position, so its size must stay in step with what the pager
     * was last told through the adapter's notifyDataSetChanged.
     */
    public List<String> imagePaths = new ArrayList<>();
    /**
     * Not assigned in this class; the adapter's constructor is package-private.
     */
    public SimpleImagePagerAdapter adapter;
    private SimpleImageView.SimpleImageViewDragListener dragListener;

    public SimpleImageViewPager(@NonNull Context context) {
        super(context);
    }

    public SimpleImageViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Each page copies the listener when it is created, so pages already built keep the old one;
     * the click handler reads this field at click time.
     */
    public void setDragListener(SimpleImageView.SimpleImageViewDragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * An IllegalArgumentException from the base class is logged and the event reported as not
     * intercepted, so the exception goes no further.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger.error("editor->ImageViewPager", "onInterceptTouchEvent", e);
            return false;
        }
    }

    /**
     * Same guard for the pager's own touch handling: the failing event is logged and reported as
     * not consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger.error("editor->ImageViewPager", "onTouchEvent", e);
            return false;
        }
    }

    public final class SimpleImagePagerAdapter extends PagerAdapter {

        private SimpleImageView currentView;

        SimpleImagePagerAdapter() {
        }

        @Override
        public final int getCount() {
            return imagePaths.size();
        }

        @Override
        public final boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as its key, so identity is the whole
            // test.
            return view == o;
        }

        @Override
        public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public final Object instantiateItem(@NonNull ViewGroup container, int position) {
            SimpleImageView imageView = new SimpleImageView(container.getContext());
            Logger.info("editor->ImageViewPager", "instantiateItem");
            String imagePath = imagePaths.get(position);
            imageView.setPath(imagePath);
            imageView.setDragListener(dragListener);
            // A tap on any page asks the drag listener, if one is set, to dismiss.
            imageView.setOnClickListener(v->this.onImageClick(v));
            container.addView(imageView);
            return imageView;
        }

        private void onImageClick(View view) {
            if (dragListener != null) {
                dragListener.onDismiss();
            }
        }

        /**
         * Keeps the view that ViewPager last marked primary; notifyDataSetChanged clears it again.
         */
        public final void a(Object object) {
            currentView = (SimpleImageView) object;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            a(object);
        }

        @Override
        public final void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            // Reset because every page is about to be rebuilt; setPrimaryItem sets it again once
            // the pager repopulates.
            currentView = null;
        }

        @Override
        public final int getItemPosition(Object object) {
            // Marking every page as gone makes the pager destroy and recreate all of them on each
            // data change, so a page never keeps a stale path.
            return POSITION_NONE;
        }
    }
}
