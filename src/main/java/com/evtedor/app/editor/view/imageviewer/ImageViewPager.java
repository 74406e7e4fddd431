/*
 * Shows one ImageView for each path, and each view is filled by an ImageLoader passed in with the
 * paths. It also reports the path of the page currently in front. setImages replaces the paths and
 * the loader together, then tells the inner adapter, which rebuilds all pages because
 * getItemPosition returns POSITION_NONE. The adapter reads the path list, the loader and the drag
 * listener straight from the enclosing pager when it builds a page. Touch handling logs and
 * swallows IllegalArgumentException from the base class.
 */
package com.evtedor.app.editor.view.imageviewer;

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

public class ImageViewPager extends ViewPager {

    /**
     * Package-private and not assigned here; setImages and getCurrentShowImageUrl dereference it,
     * so it must be set before either runs.
     */
    ImagePagerAdapter adapter;
    private List<String> imagePaths = new ArrayList<>();
    private ImageLoader imageLoader;
    private ImageView.ImageViewDragListener dragListener;

    public ImageViewPager(@NonNull Context context) {
        super(context);
    }

    public ImageViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setImages(List<String> imagePaths, ImageLoader imageLoader) {
        this.imagePaths.clear();
        // A null list or a null loader leaves the list empty, so getCount is 0 and instantiateItem
        // never reaches a null loader; setImages(paths, null) simply clears the pager.
        if (imagePaths != null && imageLoader != null) {
            this.imagePaths.addAll(imagePaths);
        }
        this.imageLoader = imageLoader;
        // Keeps the pager's page count in step with getCount after the list changed, and also
        // clears currentView.
        adapter.notifyDataSetChanged();
    }

    public void setDragListener(ImageView.ImageViewDragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Nullable
    public String getCurrentShowImageUrl() {
        // currentView stays null from setImages until the pager marks a page primary again, so
        // this returns null in that gap.
        if (adapter.currentView != null) {
            return adapter.currentView.getFilePath();
        }
        return null;
    }

    /**
     * An IllegalArgumentException from the base class is logged and the event reported as not
     * intercepted.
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
     * Same guard for the pager's own handling: the event is logged and reported as not consumed.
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

    final class ImagePagerAdapter extends PagerAdapter {

        ImageView currentView;

        @Override
        public final int getCount() {
            return imagePaths.size();
        }

        @Override
        public final boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public final Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            Logger.info("editor->ImageViewPager", "instantiateItem");
            String imagePath = imagePaths.get(position);
            ImageLoader imageLoader = ImageViewPager.this.imageLoader;
            // Schedules the view's loadingRunnable 300 ms ahead, before the load is requested.
            imageView.postDelayed(imageView.loadingRunnable, 300L);
            imageLoader.load(imageView, imagePath, new ImageLoader.ImageLoadListener() {
                @Override
                public void onLoadStart(ImageView view, String path) {
                    Logger.info("editor->ImageViewPager", "onLoadStart");
                }

                @Override
                public void onLoadSucceed(ImageView view, String path) {
                    Logger.info("editor->ImageViewPager", "onLoadSucceed");
                    // Only a successful load calls begin on the view; failures and cancels are
                    // only logged.
                    view.begin();
                }

                @Override
                public void onLoadFailed(ImageView view, String path) {
                    Logger.info("editor->ImageViewPager", "onLoadFailed");
                }

                @Override
                public void onLoadCancel(ImageView view, String path) {
                    Logger.info("editor->ImageViewPager", "onLoadCancel");
                }

            });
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
         * Stores the front page for getCurrentShowImageUrl; setPrimaryItem calls this each time
         * the pager picks one.
         */
        public final void a(Object object) {
            currentView = (ImageView) object;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            a(object);
        }

        @Override
        public final void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            currentView = null;
        }

        @Override
        public final int getItemPosition(Object object) {
            // Every page counts as gone on a data change, so all pages are destroyed, rebuilt and
            // reloaded through the current loader.
            return POSITION_NONE;
        }
    }
}
