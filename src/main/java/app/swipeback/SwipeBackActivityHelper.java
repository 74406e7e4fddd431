/*
 * Sets up swipe-back for a FragmentActivity. initSwipeBack clears the window backgrounds and
 * creates a full-size SwipeBackLayout, and attachSwipeBack then hands the activity to that layout.
 * isAtRootFragment reports whether the back stack holds at most one entry.
 */
package app.swipeback;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.evtedor.fragmentation.SwipeBackLayout;

/**
 * Activity侧滑返回实现辅助类
 */
public class SwipeBackActivityHelper {

    private FragmentActivity    activity;
    private SwipeBackLayout     swipeBackLayout;

    public SwipeBackActivityHelper(SwipeBackCapable capable) {

        // The SwipeBackCapable passed in must itself be a FragmentActivity, or this cast throws.
        activity = (FragmentActivity) capable;
    }

    /**
     * 初始化侧滑返回
     */
    public void initSwipeBack() {

        // The window and decor view backgrounds are both made transparent, so nothing opaque is
        // drawn behind the layout's content.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

        swipeBackLayout = new SwipeBackLayout(activity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        swipeBackLayout.setLayoutParams(params);
    }

    /**
     * 添加侧滑返回view
     */
    public void attachSwipeBack() {

        // Needs initSwipeBack first; before it runs the layout is null and this call throws.
        swipeBackLayout.attachToActivity(activity);
    }

    /**
     * 是否是根fragment，true时不能再pop回上一个fragment了
     *
     * @return true代表是根fragment
     */
    public boolean isAtRootFragment() {
        // Returns true when the fragment manager's back stack holds 1 entry or less.
        return activity.getSupportFragmentManager().getBackStackEntryCount() <= 1;
    }
}
