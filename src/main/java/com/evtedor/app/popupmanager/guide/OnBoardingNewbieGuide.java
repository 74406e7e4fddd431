/*
 * Static entry point that wraps an Activity or Fragment in a new BaseNewbieBuilder, and resets a
 * label by writing 0 for it in the private "NewbieGuide" preferences file.
 */
package com.evtedor.app.popupmanager.guide;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

/**
 * 创建 BaseNewbieBuilder 的入口类
 * 设置了标签后可以保证同一个页面只会被引导一次
 */
public class OnBoardingNewbieGuide {
    public static final int FAILED = -1;
    public static final int SUCCESS = 1;
    public static final String TAG = "NewbieGuide";

    public static BaseNewbieBuilder with(Activity activity) {
        return new BaseNewbieBuilder(activity);
    }

    public static BaseNewbieBuilder with(Fragment fragment) {
        return new BaseNewbieBuilder(fragment);
    }

    /**
     * 重置 之后该标签的引导又可以出现了
     *
     * @param label 设置的标签
     */
    public static void resetLabel(Context context, String label) {
        // Stores 0 rather than removing the key; apply() writes to disk asynchronously, so this
        // returns before the change is persisted.
        context.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit().putInt(label, 0).apply();
    }
}
