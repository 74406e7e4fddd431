/*
 * Static helper that shows a one-button alert with the tutorial-skip hint and a got-it label; it
 * keeps no state.
 */
package com.evtedor.app.main.guide;

import android.app.Activity;

import com.evtedor.app.main.R;
import com.evtedor.app.widgets.CommonAlertDialog;

public class SkipTutorialDialog {

    public static void show(Activity activity) {
        new CommonAlertDialog.Builder(activity)
                .setNeedManage(true)
                .setMessage(activity.getString(R.string.MubuNative_Editor_TutorialSkipHint))
                .setRightBtnText(activity.getString(R.string.MubuNative_Common_GotIt))
                .build().show();
    }
}
