/*
 * Wraps a fragment's root view in a SwipeBackLayout for edge-swipe back. initSwipeBackLayout
 * creates the layout, and attachToView wraps the fragment view and returns the layout to use as
 * root. The other methods forward hide, reset, parallax and gesture settings to the layout, while
 * setScrollTarget gives the fragment's support delegate the actual content view.
 */
package app.swipeback;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.fragment.app.Fragment;

import com.evtedor.fragmentation.ISupportFragment;
import com.evtedor.fragmentation.SwipeBackLayout;

/**
 * Fragment侧滑返回实现辅助类
 */
public class SwipeBackFragmentHelper {

    private Fragment              fragment;
    private ISupportFragment supportFragment;
    private SwipeBackLayout       swipeBackLayout;

    /**
     * The argument must be both a Fragment and an ISupportFragment; both fields point to the same
     * object.
     */
    public SwipeBackFragmentHelper(ISwipeBackFragment capable) {
        this.fragment = (Fragment) capable;
        this.supportFragment = (ISupportFragment) capable;
    }

    /**
     * 添加侧滑返回view
     *
     * @param view fragment根view
     */
    public View attachToView(View view) {
        // Must follow a successful initSwipeBackLayout; while the layout is null this call throws.
        swipeBackLayout.attachToFragment(supportFragment, view);
        return swipeBackLayout;
    }

    /**
     * 获取侧滑返回view
     *
     * @return 侧滑返回view
     */
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /**
     * 初始化侧滑返回view
     */
    public void initSwipeBackLayout() {

        // Without a context no layout is made and swipeBackLayout stays null. attachToView,
        // resetSwipeBack, setParallax and setGestureEnabled would then throw, while handleHidden
        // checks for null.
        if (fragment.getContext() != null) {
            swipeBackLayout = new SwipeBackLayout(fragment.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );

            swipeBackLayout.setLayoutParams(params);
            swipeBackLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * 重置侧滑返回view的状态
     */
    public void resetSwipeBack() {

        swipeBackLayout.reset();
    }

    /**
     * Fragment的隐藏或显示
     *
     * @param hidden true表示隐藏，false表示显示
     */
    public void handleHidden(boolean hidden) {

        // Only hiding is forwarded; showing does nothing.
        if (hidden) {
            if (swipeBackLayout != null) {
                swipeBackLayout.onFragmentHidden();
            }
        }
    }

    /**
     * 把fragment的内容view交给support delegate，
     * 若为侧滑返回view则取其第一个子view
     *
     * @param view fragment的view
     */
    public void setScrollTarget(View view) {
        // When the view is the swipe layout, its first child becomes the scroll target instead of
        // the layout itself.
        if (view instanceof SwipeBackLayout) {
            ViewGroup viewGroup = (ViewGroup) view;
            View child = viewGroup.getChildAt(0);
            supportFragment.getSupportDelegate().setScrollTarget(child);
        }
        else {
            supportFragment.getSupportDelegate().setScrollTarget(view);
        }
    }

    /**
     * 设置带有视差的手势左边缘滑动返回效果。
     *
     * @param parallaxOffset 0 ~ 1
     */
    public void setParallax(@FloatRange(from = 0f, to = 1f) float parallaxOffset) {
        // The annotation limits the offset to the range 0 through 1.
        swipeBackLayout.setParallaxOffset(parallaxOffset);
    }

    /**
     * 设置本Fragment是否处理手势左滑边缘返回.
     *
     * @param enable 是否启用左边缘返回手势.
     */
    public void setGestureEnabled(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }
}
