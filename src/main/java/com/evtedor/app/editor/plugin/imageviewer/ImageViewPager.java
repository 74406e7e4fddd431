/*
 * ViewPager that pages through a list of preview images, building a fresh ImageViewerPlugin per
 * page that loads its image through the shared ImageLoader and reports drags to the shared
 * DragListener. initAdapter must run before setPreviewData or getCurrentShowImageUrl, since both
 * use the adapter. Every data change rebuilds all pages, and the adapter remembers the primary
 * page so the shown file path can be read. Touch handling swallows IllegalArgumentException from
 * ViewPager, logging it and reporting the event as unhandled.
 */
package com.evtedor.app.editor.plugin.imageviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImageViewPager extends ViewPager {
    /**
     * The pager's own copy of the caller's list; the adapter indexes into it by position.
     */
    private final List<ImageViewerManager.PreviewImageMessage.PreviewImageBean> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private PreviewPagerAdapter previewAdapter;

    ImageViewerPlugin.DragListener dragListener;

    public ImageViewPager(@NonNull Context context) {
        super(context);
    }

    public void initAdapter() {
        previewAdapter = new PreviewPagerAdapter();
        setAdapter(previewAdapter);
    }

    public void setPreviewData(List<ImageViewerManager.PreviewImageMessage.PreviewImageBean> images, ImageLoader imageLoader) {
        this.images.clear();
        // Images are kept only when both the list and the loader are given, so
        // setPreviewData(null, null) empties the pager; the loader is stored either way.
        if (images != null && imageLoader != null) {
            this.images.addAll(images);
        }
        this.imageLoader = imageLoader;
        previewAdapter.notifyDataSetChanged();
    }


    @Nullable
    public String getCurrentShowImageUrl() {
        // Null before the first setPrimaryItem after a data change, and a page's path stays null
        // until its image has been shown.
        if (previewAdapter.getCurrentView() != null) {
            return previewAdapter.getCurrentView().getFilePath();
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try{
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.e("editor->ImageViewPager", "onInterceptTouchEvent", e);
            return false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try{
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.e("editor->ImageViewPager", "onTouchEvent", e);
            return false;
        }
    }

    public void setDragListener(ImageViewerPlugin.DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public ImageViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    class PreviewPagerAdapter extends PagerAdapter {

        final ImageViewPager outer = ImageViewPager.this;
        private ImageViewerPlugin currentView;

        @Override
        public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
            // Pages are not reused: each call creates a new plugin and starts its load, and
            // destroyItem removes it, which runs its detach cleanup.
            final ImageViewerPlugin imageViewerPlugin = new ImageViewerPlugin(container.getContext());
            Log.d("editor->ImageViewPager", "instantiateItem");
            final ImageViewerManager.PreviewImageMessage.PreviewImageBean previewImageBean = images.get(position);
            imageViewerPlugin.loadImage(imageLoader,previewImageBean.url, previewImageBean.fileId);
            imageViewerPlugin.setDragListener(dragListener);
            imageViewerPlugin.setOnClickListener(new ViewerClickListener(this));
            container.addView(imageViewerPlugin);
            return imageViewerPlugin;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            // Clears the remembered page so a page from the old data is not reported before
            // ViewPager picks a new primary item.
            currentView = null;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            currentView = (ImageViewerPlugin) object;
        }

        public ImageViewerPlugin getCurrentView() {
            return currentView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager destroy and re-instantiate every page on each
            // notifyDataSetChanged.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
