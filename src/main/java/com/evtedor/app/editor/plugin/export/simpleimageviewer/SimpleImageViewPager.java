/*
 * Image pager that builds its adapter once in init, over a list that showImages later replaces in
 * place. init must run before showImages, because showImages calls getAdapter() and depends on it.
 * Each page is created fresh with the drag listener held at that moment. A listener set later
 * reaches only pages created afterwards.
 */
package com.evtedor.app.editor.plugin.export.simpleimageviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pager of the exported images shown by SimpleImageViewerManager: one SimpleDragImageLayout a
 * file, each handing its drags to the listener set here.
 */
public class SimpleImageViewPager extends ViewPager {

    /**
     * Backs the adapter. showImages replaces its contents, never the list itself.
     */
    private final List<File> files = new ArrayList<>();
    private SimpleDragImageLayout.DragListener dragListener;

    public SimpleImageViewPager(@NonNull Context context) {
        super(context);
    }

    public SimpleImageViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return files.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page view itself is the key object that instantiateItem returns.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are not recycled. Each one is built here and dropped from the container in
                // destroyItem.
                SimpleDragImageLayout page = new SimpleDragImageLayout(container.getContext());
                page.setDragListener(dragListener);
                page.loadImage(files.get(position).getAbsolutePath());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // pages of an earlier showImages are rebuilt
                return POSITION_NONE;
            }
        });
    }

    public void showImages(List<File> images) {
        files.clear();
        files.addAll(images);
        // Because every page answers POSITION_NONE, this drops and rebuilds all pages for the new
        // files.
        getAdapter().notifyDataSetChanged();
        // Goes to the first image without the scroll animation.
        setCurrentItem(0, false);
    }

    public void setDragListener(SimpleDragImageLayout.DragListener dragListener) {
        this.dragListener = dragListener;
    }
}
